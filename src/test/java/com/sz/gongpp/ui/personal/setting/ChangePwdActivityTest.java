/*
 * Changes the password through the SMS code screen and the new password screen, then proves the
 * change by logging in through the login screen with the new and the old password. logsIn signs
 * out first and goes through the real login form, so the password is sent as the app sends it, and
 * success is read from whether an account is held afterwards.
 */
package com.sz.gongpp.ui.personal.setting;

import android.app.Activity;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.personal.LoginActivity;

import org.junit.Test;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePwdActivityTest extends AppTest {

    /** Logs in on the login screen, which sends the password the way the app keeps it. */
    private static boolean logsIn(String phone, String password) {
        signOut();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etInputAccount, phone);
        type(login, R.id.etInputPwd, password);
        tap(login.findViewById(R.id.btnLogin));
        // Settles so the login answer has arrived before the account is read; a failed login
        // leaves it null.
        settle();
        return App.getInstance().getAccount() != null;
    }

    @Test
    public void newPasswordLogsInAndTheOldNoLonger() {
        String phone = signIn().getUserPhone();
        ChangePwdActivity change = open(ChangePwdActivity.class);
        // The code must be accepted before the screen starts the step that sets the new password.
        enterSmsCode(change, phone, R.id.btnDone);
        ChangePwdNextActivity set = open(ChangePwdNextActivity.class, started(change, ChangePwdNextActivity.class));
        type(set, R.id.etInputPwd, "newpw789");
        type(set, R.id.etInputPwdConfirm, "newpw789");
        tap(set.findViewById(R.id.btnDone));
        waitFor(set::isFinishing);
        assertEquals("修改成功", toast());
        // Success also closes the step with RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        assertTrue(logsIn(phone, "newpw789"));
        assertFalse(logsIn(phone, PASSWORD));
    }
}
