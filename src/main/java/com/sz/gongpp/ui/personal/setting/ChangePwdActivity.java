/*
 * First step of a password change: checks the phone number, requests an SMS code through
 * SmsViewModel, then hands the phone and typed code to ChangePwdNextActivity under request code 1.
 * When that activity returns RESULT_OK, this one finishes too, so both screens close together
 * after a successful change. The code itself is not verified here; it is only passed on.
 */
package com.sz.gongpp.ui.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class ChangePwdActivity extends AppBaseActivity {
    @BindView(R.id.etInputAccount)
    EditText etInputAccount;
    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * Created in onCreate; the get-code click calls sendCode on it.
     */
    SmsViewModel mSmsVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        setTitleName("修改密码");

        mSmsVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        addErrorTip(mSmsVM);
        mSmsVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {

            }
        });
    }

    @OnClick({R.id.btnDone, R.id.tvGetCode})
    public void onViewClicked(View view) {
        // The phone is read once for both buttons; each branch repeats the 11-character check
        // because either button can be pressed first.
        String phone = etInputAccount.getText().toString();
        switch (view.getId()) {
            case R.id.btnDone:
                String smsCode = etInputPwd.getText().toString();
                // Only length is checked: any 11-character text passes, while "" or a 10-character
                // entry shows the phone prompt and stops.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    showMsg("请输入验证码");
                    return;
                }

                // Phone and code go as extras "phone" and "smsCode", the keys
                // ChangePwdNextActivity reads.
                Intent intent = new Intent(mContext, ChangePwdNextActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("smsCode", smsCode);
                // Request code 1 is the value onActivityResult matches.
                mContext.startActivityForResult(intent, 1);
                break;
            case R.id.tvGetCode:
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                // Passes the code button, its idle label, a "%ds" format and 60 to
                // AndroidUtil.showCutDownTime before the request is made.
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
                // Url.USER_UPDATE_PWD_SMS is passed to sendCode along with the phone.
                mSmsVM.sendCode(phone, Url.USER_UPDATE_PWD_SMS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the next screen, keeps this screen open so the
        // user can try again.
        if (requestCode == 1 && resultCode == RESULT_OK)
            finish();
    }
}
