/*
 * Binds a phone number to the current account using the activity_bind_phone_rect layout and a
 * fixed title. The user first asks for an SMS code through SmsViewModel, then submits the number
 * and code through UserViewModel. Both buttons go through onViewClicked, which checks the fields
 * before making either call. When UserViewModel publishes an account that has a phone, that
 * account replaces App's copy and the activity finishes. Request errors from either view model are
 * shown by addErrorTip.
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

public class BindPhoneRectActivity extends AppBaseActivity {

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
        setContentView(R.layout.activity_bind_phone_rect);
        // Binding has to follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleName("绑定手机号");
        mVM = ViewModelProviders.of(this).get(UserViewModel.class);
        mSmsVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        addErrorTip(mVM);
        addErrorTip(mSmsVM);

        mSmsVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {

            }
        });
        // Success means a non-null account with a non-empty phone; anything else is ignored and
        // the screen stays open.
        mVM.getAccountData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                if (account != null && !TextUtils.isEmpty(account.getUserPhone())){
                    // The global account is updated first so the bound phone is in place before
                    // the screen finishes.
                    App.getInstance().reloadAccount(account);
                    showMsg("绑定成功");
                    mContext.finish();
                }
            }
        });
    }

    @OnClick({R.id.btnDone, R.id.tvGetCode})
    public void onViewClicked(View view) {
        // Shared by both branches, so each validates the same text in its own way.
        String phone = etInputAccount.getText().toString();
        switch (view.getId()) {
            case R.id.btnDone:
                String code = etInputPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                // Submitting does not check the length; only a request for a code does.
                if (TextUtils.isEmpty(code)) {
                    showMsg("请输入验证码");
                    return;
                }
                mVM.bindPhone(phone, code);
                break;
            case R.id.tvGetCode:
                // Exactly 11 characters are required here; for example, 12 characters show the
                // error and no SMS is sent.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                // Starts the button's countdown and then sends the code request to the bind-phone
                // SMS endpoint.
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
                mSmsVM.sendCode(phone, Url.USER_BIND_PHONE_SMS);
                break;
        }
    }
}
