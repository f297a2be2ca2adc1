package com.sz.gongpp.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.vm.UserCenterViewModel;
import com.sz.gongpp.vm.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegActivityTest extends AppTest {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the frame pass, so the next tap is not taken for a double tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void signOut() {
        new UserViewModel().logout();
        waitFor(() -> App.getInstance().getAccount() == null);
    }

    /** Fills the first step with a phone and the code the backend sent it, and goes on. */
    private static Intent firstStep(String phone, String invitationCode) {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.etInputAccount, phone);
        click(reg.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(reg, R.id.etInputPwd, server.lastSmsCode(phone));
        type(reg, R.id.etInputYaoqingma, invitationCode);
        click(reg.findViewById(R.id.btnNext));
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegPwdActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void registerWithCodeAndInvitationSignsInAndOpensMain() {
        Account inviter = signIn();
        signOut();
        String phone = newPhone();
        RegPwdActivity pwd = Robolectric.buildActivity(RegPwdActivity.class, firstStep(phone, inviter.getInvitationCode())).setup().get();
        type(pwd, R.id.etInputPwd, "pass5678");
        type(pwd, R.id.etInputPwdAgain, "pass5678");
        click(pwd.findViewById(R.id.btnDone));
        waitFor(() -> App.getInstance().getAccount() != null);
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());

        // the inviter now counts the new account
        App.getInstance().reloadAccount(inviter);
        UserCenterViewModel center = new UserCenterViewModel();
        center.getMyInfo(inviter.getUserId());
        waitFor(() -> center.getData().getValue() != null);
        UserCenterInfo info = center.getData().getValue();
        assertEquals("1", info.getInvitationNum());
    }

    @Test
    public void registerChecksPhoneCodePasswordsAndInvitationCode() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.etInputAccount, "1390000000");
        type(reg, R.id.etInputPwd, "123456");
        click(reg.findViewById(R.id.btnNext));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etInputAccount, newPhone());
        type(reg, R.id.etInputPwd, "");
        click(reg.findViewById(R.id.btnNext));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());

        RegPwdActivity pwd = Robolectric.buildActivity(RegPwdActivity.class, firstStep(newPhone(), "NOSUCH")).setup().get();
        String[][] refused = {{"abc12", "abc12"}, {"abcdef1234567", "abcdef1234567"}, {"abc123", "abc124"}};
        String[] tips = {"设置密码须6-12位数字/字母", "设置密码须6-12位数字/字母", "两次输入的密码不一致"};
        for (int i = 0; i < refused.length; i++) {
            type(pwd, R.id.etInputPwd, refused[i][0]);
            type(pwd, R.id.etInputPwdAgain, refused[i][1]);
            click(pwd.findViewById(R.id.btnDone));
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
        }
        type(pwd, R.id.etInputPwd, "abc123");
        type(pwd, R.id.etInputPwdAgain, "abc123");
        click(pwd.findViewById(R.id.btnDone));
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.getInstance().getAccount());
        assertFalse(pwd.isFinishing());
    }
}
