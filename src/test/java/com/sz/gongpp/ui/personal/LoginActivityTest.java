package com.sz.gongpp.ui.personal;

import android.content.Intent;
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

import static com.sz.gongpp.ui.personal.RegActivityTest.signOut;
import static com.sz.gongpp.ui.personal.RegActivityTest.click;
import static com.sz.gongpp.ui.personal.RegActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void passwordLoginSignsIn() {
        Account account = signIn();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etInputAccount, account.getUserPhone());
        type(login, R.id.etInputPwd, PASSWORD);
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertEquals(account.getUserId(), App.getInstance().getAccount().getUserId());
        assertFalse(App.getInstance().getToken().equals(account.getToken().getToken()));
    }

    @Test
    public void smsCodeLoginSignsIn() {
        Account account = signIn();
        signOut();
        String phone = account.getUserPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.tvGetCode).getVisibility());
        click(login.findViewById(R.id.tvCodeLogin));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvGetCode).getVisibility());
        type(login, R.id.etInputAccount, phone);
        click(login.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(login, R.id.etInputPwd, server.lastSmsCode(phone));
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertEquals(account.getUserId(), App.getInstance().getAccount().getUserId());
    }

    @Test
    public void loginChecksPhoneAndPasswordAndShowsTheServersRefusal() {
        String phone = signIn().getUserPhone();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etInputAccount, phone.substring(1));
        type(login, R.id.etInputPwd, PASSWORD);
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etInputAccount, phone);
        type(login, R.id.etInputPwd, "abc12");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("密码应为6-12位数字/字母", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etInputPwd, "abc1234");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // by code: a code the backend never sent is refused
        click(login.findViewById(R.id.tvCodeLogin));
        type(login, R.id.etInputPwd, "000000");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.getInstance().getAccount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginWithoutPhoneGoesOnToBindPhoneWhichSignsInWithThePhone() {
        // a device of its own, so its WeChat user is new to the backend
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device" + newPhone());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login.findViewById(R.id.tvWechatLogin));
        waitFor(login::isFinishing);
        controller.pause().stop().destroy();
        Account wechat = App.getInstance().getAccount();
        assertEquals("", wechat.getUserPhone());
        assertFalse(wechat.getToken().getToken().isEmpty());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        String phone = newPhone();
        type(bind, R.id.etInputAccount, phone);
        click(bind.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(bind, R.id.etInputPwd, server.lastSmsCode(phone));
        click(bind.findViewById(R.id.btnDone));
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(wechat.getUserId(), App.getInstance().getAccount().getUserId());
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());

        // the next WeChat login finds the phone: no binding asked for
        signOut();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.tvWechatLogin));
        waitFor(again::isFinishing);
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
