/*
 * Runs phone-number login in two modes, password or SMS code, plus a WeChat login through
 * ShareSDK. Both paths end in a UserViewModel call, and the account observer set up in onCreate
 * finishes the screen once a reply arrives. The flags isPwdLogin, isLogin and isWechatLogin are
 * shared state. The click handler and the WeChat callback set them, and the observer and the form
 * reader read them. A separate SmsViewModel sends login codes, and each reply restarts a 60-second
 * countdown on the get-code button.
 */
package com.sz.gongpp.ui.personal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.MD5;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.setting.ChangePwdActivity;
import com.sz.gongpp.vm.SmsViewModel;
import com.sz.gongpp.vm.UserViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.HashMap;

public class LoginActivity extends AppBaseActivity {

    @BindView(R.id.etInputAccount)
    EditText etInputAccount;
    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvForgotPwd)
    TextView tvForgotPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvReg)
    TextView tvReg;
    @BindView(R.id.tvWechatLogin)
    TextView tvWechatLogin;
    @BindView(R.id.tvCodeLogin)
    TextView tvCodeLogin;

    private UserViewModel mVM;
    private SmsViewModel mSmsVM;
    /**
     * Starts true to match the password layout. tvCodeLogin flips it and swithPwdLogin redraws the
     * form from it. btnLogin reads it to decide whether the second field is hashed as a password
     * or sent as an SMS code.
     */
    private boolean isPwdLogin = true;
    /**
     * isLogin gates the account observer, so account data that arrives before any login request
     * does not close the screen. isWechatLogin is set only in the WeChat callback and decides
     * whether an empty phone number leads to BindPhoneActivity.
     */
    private boolean isLogin = false, isWechatLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setCustomTitle();

        // The forgot-password entry is hidden here, although its click case stays wired in
        // onViewClicked.
        tvForgotPwd.setVisibility(View.GONE);

        mVM = ViewModelProviders.of(this).get(UserViewModel.class);
        mVM.getAccountData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                if (isLogin) {
                    App.getInstance().reloadAccount(account);

                    // A WeChat account without a phone number opens BindPhoneActivity before this
                    // screen finishes.
                    if (isWechatLogin && TextUtils.isEmpty(account.getUserPhone())) {
                        gotoActivity(BindPhoneActivity.class, null, false);
                    }
                    mContext.finish();
                }
            }
        });

        mSmsVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        mSmsVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Each send reply restarts the countdown from 60 seconds on the get-code button.
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
            }
        });

        addErrorTip(mVM);
        addErrorTip(mSmsVM);
    }

    /**
     * Rebuilds the form for one mode. Password mode shows registration and masks input, and code
     * mode shows the get-code button and visible characters. Clearing the field keeps text typed
     * in one mode from being submitted as the other.
     */
    private void swithPwdLogin(boolean isPwdLogin){
        tvGetCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        tvReg.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        tvCodeLogin.setText(isPwdLogin ? "短信验证登录" : "账号密码登录");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_login_codeauth);
        tvCodeLogin.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        etInputPwd.setHint(isPwdLogin ? "请输入密码" : "验证码");
        Drawable drawableLeft = getResources().getDrawable(isPwdLogin ? R.mipmap.icon_login_pwd : R.mipmap.icon_login_code);
        etInputPwd.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        etInputPwd.setInputType(isPwdLogin ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etInputPwd.setText("");
    }

    @OnClick({R.id.btnLogin, R.id.tvWechatLogin, R.id.tvReg, R.id.tvForgotPwd, R.id.tvGetCode, R.id.tvCodeLogin})
    public void onViewClicked(View view) {
        String account, pwd;
        switch (view.getId()) {
            case R.id.btnLogin:
                account = etInputAccount.getText().toString();
                pwd = etInputPwd.getText().toString();
                // Only the length is checked, so any 11 characters pass, digits or not.
                if (TextUtils.isEmpty(account) || account.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }

                // The 6 to 12 length rule applies in both modes, so an SMS code must also be 6 to
                // 12 characters long.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 12) {
                    showMsg("密码应为6-12位数字/字母");
                    return;
                }

                // One of these always stays empty. Password mode sends a hash of a fixed prefix
                // plus the password, and code mode sends the code as typed. RegPwdActivity hashes
                // with the same prefix, so the two must change together.
                String userPwd = "";
                String userCode = "";

                // The same input field holds either the password or the SMS code
                if (isPwdLogin)
                    userPwd = MD5.md5("gongpaipai" + pwd);
                else
                    userCode = pwd;

                // Set before the request so that the account observer acts on the reply.
                isLogin = true;
                mVM.doLogin(account, userPwd, userCode);
                break;
            case R.id.tvWechatLogin:
                wechatLogin();
                break;
            case R.id.tvForgotPwd:
                gotoActivity(ChangePwdActivity.class, null, false);
                break;
            case R.id.tvGetCode:
                account = etInputAccount.getText().toString();
                // The number's length is checked before a code is requested, unlike in
                // RegActivity.
                if (TextUtils.isEmpty(account) || account.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                mSmsVM.sendCode(account, Url.USER_LOGIN_SMS);
                break;
            case R.id.tvCodeLogin:
                isPwdLogin = !isPwdLogin;
                swithPwdLogin(isPwdLogin);
                break;
            case R.id.tvReg:
                gotoActivity(RegActivity.class, null, false);
                break;
        }
    }

    //第三方--微信登录
    public void wechatLogin() {
        // Requests the WeChat user profile with SSO enabled. The result arrives in onComplete,
        // which passes the profile to the view model and sets the same isLogin flag as a password
        // login.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);

        ShareSDK.setActivity(mContext);
        platform.SSOSetting(true);

        platform.showUser(null);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                AppLog.LogD(hashMap);
                // String.valueOf turns a missing entry into the text "null" rather than a null
                // reference.
                String unionid = String.valueOf(hashMap.get("unionid"));
                String openid = String.valueOf(hashMap.get("openid"));
                String nickName = String.valueOf(hashMap.get("nickname"));
                String headIco = String.valueOf(hashMap.get("headimgurl"));
                // The platform's sex value is shifted by one before sending, so 1 becomes 2.
                int sex = ((Integer) hashMap.get("sex")).intValue() + 1;

                isLogin = true;
                isWechatLogin = true;
                mVM.wechatLogin(unionid, openid, nickName, headIco, sex);
            }

            // Errors and cancels set no flags and call nothing.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }
}
