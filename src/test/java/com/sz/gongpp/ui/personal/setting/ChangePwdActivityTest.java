package com.sz.gongpp.ui.personal.setting;

import android.app.Activity;
import android.content.Intent;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.vm.UserViewModel;
import com.zaltatra.commonlib.utils.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H54B04E4F.R;

import static com.sz.gongpp.ui.personal.RegActivityTest.click;
import static com.sz.gongpp.ui.personal.RegActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePwdActivityTest extends AppTest {

    private static boolean logsIn(String phone, String password) {
        UserViewModel vm = new UserViewModel();
        vm.getAccountData().setValue(null);
        vm.doLogin(phone, MD5.md5("gongpaipai" + password), "");
        waitFor(() -> vm.getAccountData().getValue() != null || vm.getErrorTip().getValue() != null);
        return vm.getAccountData().getValue() != null;
    }

    @Test
    public void newPasswordLogsInAndTheOldNoLonger() {
        String phone = signIn().getUserPhone();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.etInputAccount, phone);
        click(change.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(change, R.id.etInputPwd, server.lastSmsCode(phone));
        click(change.findViewById(R.id.btnDone));
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(ChangePwdNextActivity.class.getName(), next.getComponent().getClassName());

        ChangePwdNextActivity set = Robolectric.buildActivity(ChangePwdNextActivity.class, next).setup().get();
        type(set, R.id.etInputPwd, "newpw789");
        type(set, R.id.etInputPwdConfirm, "newpw789");
        click(set.findViewById(R.id.btnDone));
        waitFor(set::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        assertTrue(logsIn(phone, "newpw789"));
        assertFalse(logsIn(phone, PASSWORD));
    }
}
