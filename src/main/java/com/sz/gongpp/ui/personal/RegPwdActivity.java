/*
 * Final registration step. It reads the phone number, SMS code and invitation code passed by
 * RegActivity, asks for a password twice, and submits everything through UserViewModel.doReg. When
 * the view model publishes a non-null account, the account is loaded into App and MainActivity is
 * started.
 */
package com.sz.gongpp.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.MD5;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.vm.UserViewModel;

import io.dcloud.H54B04E4F.R;

public class RegPwdActivity extends AppBaseActivity {

    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.etInputPwdAgain)
    EditText etInputPwdAgain;
    @BindView(R.id.btnDone)
    Button btnDone;
    private UserViewModel mVM;
    /**
     * Set once from the intent extras in onCreate, and any missing extra stays null.
     */
    String account,smsCode,invitationCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_pwd);
        ButterKnife.bind(this);
        setCustomTitle();

        account = getIntent().getStringExtra("account");
        smsCode = getIntent().getStringExtra("smsCode");
        invitationCode = getIntent().getStringExtra("invitationCode");

        mVM = ViewModelProviders.of(this).get(UserViewModel.class);
        addErrorTip(mVM);
        mVM.getAccountData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                // A null value is ignored, so nothing happens until the view model delivers an
                // account.
                if (account != null) {
                    App.getInstance().reloadAccount(account);
                    Intent intent = new Intent(RegPwdActivity.this.mContext, MainActivity.class);
                    // If MainActivity is already in the task, CLEAR_TOP removes the screens above
                    // it, including this one and RegActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        String pwd = etInputPwd.getText().toString();
        String pwdAgain = etInputPwdAgain.getText().toString();

        // The length is checked before the two entries are compared, so a 5-character password
        // gets the length message even when both entries match.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 12) {
            showMsg("设置密码须6-12位数字/字母");
            return;
        }

        if (!pwd.equals(pwdAgain)) {
            showMsg("两次输入的密码不一致");
            return;
        }

        // Hashed with the same fixed prefix as LoginActivity's password login. Changing the prefix
        // here alone would make new passwords fail at login.
        mVM.doReg(account, MD5.md5("gongpaipai" + pwd), smsCode, invitationCode);
    }
}
