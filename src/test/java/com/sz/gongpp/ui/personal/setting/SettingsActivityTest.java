package com.sz.gongpp.ui.personal.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H54B04E4F.R;

import static com.sz.gongpp.ui.personal.RegActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    @Test
    public void logoutAsksFirstThenSignsOut() {
        signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.tvLogout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.dlg_tv_msg)).getText().toString());
        click(dialog.findViewById(R.id.dlg_btn_cancel));
        assertNotNull(App.getInstance().getAccount());
        assertFalse(settings.isFinishing());

        click(settings.findViewById(R.id.tvLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_ok));
        assertNull(App.getInstance().getAccount());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void versionScreenShowsTheInstalledVersion() throws PackageManager.NameNotFoundException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.layoutUpdate));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        String versionName = update.getPackageManager().getPackageInfo(update.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
    }
}
