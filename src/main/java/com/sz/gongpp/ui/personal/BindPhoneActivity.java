/*
 * Lets the user bind a phone number to the signed-in account in two steps: first request an SMS
 * code, then submit the number with that code. Clicks on both buttons go to onViewClicked, which
 * checks the input and then calls either SmsViewModel or UserViewModel. The result returns through
 * the account LiveData observed in onCreate, which stores the account in App and closes the
 * screen. Both view models belong to this activity, and errors from either are shown through
 * addErrorTip.
 */
package com.sz.gongpp.ui.personal;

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
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.vm.SmsViewModel;
import com.sz.gongpp.vm.UserViewModel;

import io.dcloud.H54B04E4F.R;

public class BindPhoneActivity extends AppBaseActivity {

    @BindView(R.id.etInputAccount)
    EditText etInputAccount;
    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnDone)
    Button btnDone;
    UserViewModel mVM;
    SmsViewModel mSmsVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Must run after setContentView and before any view field is read; until then the
        // annotated fields are null.
        ButterKnife.bind(this);
        setCustomTitle();
        mVM = ViewModelProviders.of(this).get(UserViewModel.class);
        mSmsVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        addErrorTip(mVM);
        addErrorTip(mSmsVM);

        mSmsVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {

            }
        });
        // Only an account with a non-empty phone counts as success; a null account, or one without
        // a phone, leaves the screen open with no message.
        mVM.getAccountData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                if (account != null && !TextUtils.isEmpty(account.getUserPhone())){
                    // App's copy of the account is replaced before the screen closes.
                    App.getInstance().reloadAccount(account);
                    showMsg("绑定成功");
                    mContext.finish();
                }
            }
        });
    }

    @OnClick({R.id.btnDone, R.id.tvGetCode})
    public void onViewClicked(View view) {
        // The phone text is read once for both buttons, and each branch checks it against its own
        // rule.
        String phone = etInputAccount.getText().toString();
        switch (view.getId()) {
            case R.id.btnDone:
                String code = etInputPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMsg("请输入验证码");
                    return;
                }
                mVM.bindPhone(phone, code);
                break;
            case R.id.tvGetCode:
                // A code request needs exactly 11 characters, so a 10-character entry stops here,
                // while submitting only needs the field to be non-empty.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                // The countdown on the code button starts before the SMS request is sent.
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
                mSmsVM.sendCode(phone, Url.USER_BIND_PHONE_SMS);
                break;
        }
    }
}
