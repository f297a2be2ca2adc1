/*
 * Tests the login screen against the server: password login, input checks, code login, and WeChat
 * login. Unusable password-login answers are expected to show a generic tip before a real answer
 * signs in. A new WeChat user goes on to phone binding, and that step is skipped once a phone is
 * bound. Each test starts signed out, either by signing in and out or by setting a fresh device
 * id.
 */
package com.sz.gongpp.ui.personal;

import android.provider.Settings;
import android.view.View;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void passwordLoginSignsInAndAnswersThatAreNoResultShowTheGenericTip() {
        Account account = signIn();
        signOut();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etInputAccount, account.getUserPhone());
        type(login, R.id.etInputPwd, PASSWORD);
        // not JSON; an HTTP error; a failure without a message
        Object[][] answers = {{200, "<html><body>系统维护中</body></html>"}, {502, "<html>Bad Gateway</html>"}, {200, "{\"code\":500}"}};
        for (Object[] answer : answers) {
            server.answerNextRaw("/api/user/loginWithPwd", (Integer) answer[0], (String) answer[1]);
            // Resetting makes toast() null until this tap's answer shows one, so the wait targets
            // that answer.
            ShadowToast.reset();
            tap(login.findViewById(R.id.btnLogin));
            waitFor(() -> toast() != null);
            assertEquals("网络异常，请重试", toast());
            assertNull(App.getInstance().getAccount());
        }
        assertFalse(login.isFinishing());

        // With no raw answer queued, this tap reaches the server's real login.
        tap(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertEquals(account.getUserPhone(), App.getInstance().getAccount().getUserPhone());
        assertEquals(account.getUserId(), App.getInstance().getAccount().getUserId());
        // A different token shows the login issued a new session.
        assertFalse(App.getInstance().getToken().equals(account.getToken().getToken()));
    }

    @Test
    public void loginChecksPhonePasswordAndCodeThenSignsInByCode() {
        Account account = signIn();
        signOut();
        String phone = account.getUserPhone();
        LoginActivity login = open(LoginActivity.class);
        // Dropping the first digit leaves ten digits, so the phone check fails before the password
        // is looked at.
        type(login, R.id.etInputAccount, phone.substring(1));
        type(login, R.id.etInputPwd, PASSWORD);
        tap(login.findViewById(R.id.btnLogin));
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.etInputAccount, phone);
        // Five characters fall below six to twelve. abc1234 then passes the format check but is
        // the wrong password.
        type(login, R.id.etInputPwd, "abc12");
        tap(login.findViewById(R.id.btnLogin));
        assertEquals("密码应为6-12位数字/字母", toast());
        type(login, R.id.etInputPwd, "abc1234");
        tap(login.findViewById(R.id.btnLogin));
        waitFor(() -> "账号或密码错误".equals(toast()));

        // by code: a code the backend never sent is refused, the one it sent signs in
        assertEquals(View.GONE, login.findViewById(R.id.tvGetCode).getVisibility());
        tap(login.findViewById(R.id.tvCodeLogin));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvGetCode).getVisibility());
        // In code mode the password field carries the code.
        type(login, R.id.etInputPwd, "000000");
        tap(login.findViewById(R.id.btnLogin));
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(App.getInstance().getAccount());
        assertFalse(login.isFinishing());
        enterSmsCode(login, phone, R.id.btnLogin);
        waitFor(login::isFinishing);
        assertEquals(account.getUserId(), App.getInstance().getAccount().getUserId());
    }

    @Test
    public void wechatLoginWithoutPhoneGoesOnToBindPhoneWhichSignsInWithThePhone() {
        // a device of its own, so its WeChat user is new to the backend
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device" + newPhone());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        tap(login.findViewById(R.id.tvWechatLogin));
        waitFor(login::isFinishing);
        // The login screen is taken through to destroyed before the bind screen it started is
        // opened.
        controller.pause().stop().destroy();
        Account wechat = App.getInstance().getAccount();
        assertEquals("", wechat.getUserPhone());
        assertFalse(wechat.getToken().getToken().isEmpty());

        BindPhoneActivity bind = open(BindPhoneActivity.class, started(login, BindPhoneActivity.class));
        String phone = newPhone();
        enterSmsCode(bind, phone, R.id.btnDone);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(wechat.getUserId(), App.getInstance().getAccount().getUserId());
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());

        // the next WeChat login finds the phone: no binding asked for
        signOut();
        LoginActivity again = open(LoginActivity.class);
        tap(again.findViewById(R.id.tvWechatLogin));
        waitFor(again::isFinishing);
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());
        // No activity started after the second WeChat login, so no binding was asked for.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
