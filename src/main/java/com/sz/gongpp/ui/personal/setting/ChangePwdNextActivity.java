/*
 * Second step of a password change: validates a new password and its confirmation, then calls
 * UserPwdViewModel.changePwd with the phone and SMS code received from ChangePwdActivity. When the
 * view model publishes a result, the observer shows a success message, sets RESULT_OK and
 * finishes, which makes ChangePwdActivity finish as well.
 */
package com.sz.gongpp.ui.personal.setting;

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
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.vm.UserPwdViewModel;

import io.dcloud.H54B04E4F.R;

public class ChangePwdNextActivity extends AppBaseActivity {

    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.etInputPwdConfirm)
    EditText etInputPwdConfirm;
    @BindView(R.id.btnDone)
    Button btnDone;

    UserPwdViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_next);
        ButterKnife.bind(this);
        setTitleName("设置密码");

        mVM = ViewModelProviders.of(this).get(UserPwdViewModel.class);
        addErrorTip(mVM);
        // Any value posted to getData is handled as success here.
        mVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                showMsg("修改成功");
                setResult(RESULT_OK);
                mContext.finish();
            }
        });
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        String pwd = etInputPwd.getText().toString();
        String pwdConfirm = etInputPwdConfirm.getText().toString();

        // Length must be 6 to 12 inclusive: 5 or 13 characters are rejected; which characters are
        // used is not checked.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 12) {
            showMsg("设置密码须6-12位数字/字母");
            return;
        }
        if (!pwd.equals(pwdConfirm)) {
            showMsg("两次输入的密码不一致");
            return;
        }
        // Extras set by ChangePwdActivity; they are null if this screen is started without them.
        String phone = getIntent().getStringExtra("phone");
        String smsCode = getIntent().getStringExtra("smsCode");
        // The raw password is not sent: changePwd gets the MD5 of a fixed prefix followed by the
        // password.
        mVM.changePwd(phone, MD5.md5("gongpaipai" + pwd), smsCode);
    }
}
