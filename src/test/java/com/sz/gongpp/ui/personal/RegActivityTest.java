/*
 * Drives registration through its two screens: RegActivity takes the phone, the SMS code and an
 * invitation code, and RegPwdActivity takes the password. Both tests run against the test backend
 * using the AppTest helpers. One test registers with a real inviter's code, then checks that the
 * app signs in, that the main screen opens and that the inviter's count rises. The other test
 * walks the inputs each step refuses and shows that none of them moves the flow on.
 */
package com.sz.gongpp.ui.personal;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.ui.main.MainActivity;

import org.junit.Test;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegActivityTest extends AppTest {

    /** Fills the first step with a phone and the code the backend sent it, and goes on. */
    private static RegPwdActivity firstStep(String phone, String invitationCode) {
        // The invitation code is typed before enterSmsCode taps btnNext, so it is part of what the
        // first screen passes on. The second screen is opened with the intent the first one
        // started, so it receives that data.
        RegActivity reg = open(RegActivity.class);
        type(reg, R.id.etInputYaoqingma, invitationCode);
        enterSmsCode(reg, phone, R.id.btnNext);
        return open(RegPwdActivity.class, started(reg, RegPwdActivity.class));
    }

    @Test
    public void registerWithCodeAndInvitationSignsInAndOpensMain() {
        // The inviter is signed in only to read its invitation code. It is then signed out so that
        // the new account is the one the app holds after registering.
        Account inviter = signIn();
        signOut();
        String phone = newPhone();
        RegPwdActivity pwd = firstStep(phone, inviter.getInvitationCode());
        type(pwd, R.id.etInputPwd, "pass5678");
        type(pwd, R.id.etInputPwdAgain, "pass5678");
        tap(pwd.findViewById(R.id.btnDone));
        // Sign-in after tapping done finishes asynchronously, so the test polls until the app
        // holds an account.
        waitFor(() -> App.getInstance().getAccount() != null);
        assertEquals(phone, App.getInstance().getAccount().getUserPhone());
        started(pwd, MainActivity.class);

        // the inviter now counts the new account
        App.getInstance().reloadAccount(inviter);
        assertEquals("1", myInfo().getInvitationNum());
    }

    @Test
    public void registerChecksPhoneCodePasswordsAndInvitationCode() {
        RegActivity reg = open(RegActivity.class);
        // Ten digits, one short of an 11-digit mobile number, is refused by the phone check before
        // the code is looked at.
        type(reg, R.id.etInputAccount, "1390000000");
        type(reg, R.id.etInputPwd, "123456");
        tap(reg.findViewById(R.id.btnNext));
        assertEquals("请输入正确的手机号", toast());
        type(reg, R.id.etInputAccount, newPhone());
        // On this screen etInputPwd is the SMS code field, as the message for leaving it empty
        // shows.
        type(reg, R.id.etInputPwd, "");
        tap(reg.findViewById(R.id.btnNext));
        assertEquals("请输入验证码", toast());
        // Neither refusal started the next screen.
        assertNull(shadowOf(reg).getNextStartedActivity());

        RegPwdActivity pwd = firstStep(newPhone(), "NOSUCH");
        // The pairs are: 5 characters (too short), 13 characters (too long), and two 6-character
        // entries that differ. tips[i] is the toast expected for pair i.
        String[][] refused = {{"abc12", "abc12"}, {"abcdef1234567", "abcdef1234567"}, {"abc123", "abc124"}};
        String[] tips = {"设置密码须6-12位数字/字母", "设置密码须6-12位数字/字母", "两次输入的密码不一致"};
        for (int i = 0; i < refused.length; i++) {
            type(pwd, R.id.etInputPwd, refused[i][0]);
            type(pwd, R.id.etInputPwdAgain, refused[i][1]);
            tap(pwd.findViewById(R.id.btnDone));
            assertEquals(tips[i], toast());
        }
        type(pwd, R.id.etInputPwd, "abc123");
        type(pwd, R.id.etInputPwdAgain, "abc123");
        tap(pwd.findViewById(R.id.btnDone));
        // The passwords now pass the local checks, so the request goes out. The backend refuses
        // the unknown code NOSUCH, and its message arrives asynchronously. No account is set and
        // the screen stays open.
        waitFor(() -> "邀请码不存在".equals(toast()));
        assertNull(App.getInstance().getAccount());
        assertFalse(pwd.isFinishing());
    }
}
