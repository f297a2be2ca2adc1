/*
 * First step of phone registration. It collects a phone number, an SMS code and an optional
 * invitation code, then hands them to RegPwdActivity to finish. Tapping the get-code button asks
 * SmsViewModel to send a registration code, and each reply restarts a 60-second countdown on that
 * button. The next step is started for a result with request code 1, and a RESULT_OK reply closes
 * this screen as well. The policy line is styled text with two bracketed titles that open
 * WebActivity when tapped.
 */
package com.sz.gongpp.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.vm.SmsViewModel;

import io.dcloud.H54B04E4F.R;

public class RegActivity extends AppBaseActivity {

    @BindView(R.id.etInputAccount)
    EditText etInputAccount;
    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etInputYaoqingma)
    EditText etInputYaoqingma;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvRegPolice)
    TextView tvRegPolice;
    SmsViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        setCustomTitle();
        mVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        addErrorTip(mVM);
        mVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
            }
        });

        // The span offsets below are character positions in this exact text, so any rewording
        // requires recounting them.
        SpannableString spanString = new SpannableString("未注册该平台账号的手机号，注册时即代表您已同意《用户协议》和《隐私政策》");
        // Highlight the two agreement titles and make them open the web pages
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_tag));
        RegUserClickableSpan clickUserableSpan = new RegUserClickableSpan();
        // Offsets 23 to 29 (end exclusive) cover the first bracketed title with its brackets. The
        // color span and the click span share this range.
        spanString.setSpan(userColorSpan, 23,29, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(clickUserableSpan, 23,29, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan privateColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_tag));
        RegPrivateClickableSpan clickPrivateableSpan = new RegPrivateClickableSpan();
        // Offsets 30 to 36 cover the second bracketed title and end at the text's last character,
        // since the text is 36 characters long.
        spanString.setSpan(privateColorSpan, 30,36, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(clickPrivateableSpan, 30,36, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvRegPolice.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegPolice.setText(spanString);
    }

    @OnClick({R.id.btnNext, R.id.tvGetCode})
    public void onViewClicked(View view) {
        String account,smsCode;
        switch (view.getId()) {
            case R.id.btnNext:
                account = etInputAccount.getText().toString();
                smsCode = etInputPwd.getText().toString();
                // Any 11-character number passes, and the code is checked only for being
                // non-empty.
                if (TextUtils.isEmpty(account) || account.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    showMsg("请输入验证码");
                    return;
                }

                // The invitation code may be empty and is forwarded as typed.
                String invitationCode = etInputYaoqingma.getText().toString();
                Intent intent = new Intent(mContext, RegPwdActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("smsCode", smsCode);
                intent.putExtra("invitationCode", invitationCode);
                // Request code 1 must match the check in onActivityResult.
                mContext.startActivityForResult(intent, 1);
                break;
            case R.id.tvGetCode:
                account = etInputAccount.getText().toString();
                // There is no length check here, so an empty or short number still reaches
                // sendCode.
                mVM.sendCode(account, Url.USER_REG_SMS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results, such as the user backing out of RegPwdActivity with RESULT_CANCELED,
        // leave this screen open so the entries can be corrected.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Inner (non-static) so that onClick can use RegActivity.this to start WebActivity.
     */
    class RegUserClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default drawing without calling super, so the span only removes the
            // underline. The color comes from the separate ForegroundColorSpan.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(RegActivity.this, WebActivity.class);
            intent.putExtra("url", "https://web.example/appwebview/#/agreement");
            startActivity(intent);
        }
    }

    /**
     * Works like the span above and differs only in the url extra it passes to WebActivity.
     */
    class RegPrivateClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(RegActivity.this, WebActivity.class);
            intent.putExtra("url", "https://web.example/appwebview/#/privacy");
            startActivity(intent);
        }
    }
}
