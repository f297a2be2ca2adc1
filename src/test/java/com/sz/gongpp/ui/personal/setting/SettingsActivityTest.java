package com.sz.gongpp.ui.personal.setting;

import android.app.Dialog;
import android.content.pm.PackageManager;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppTest {

    @Test
    public void logoutAsksFirstThenSignsOut() {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.tvLogout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", text(dialog, R.id.dlg_tv_msg));
        tap(dialog.findViewById(R.id.dlg_btn_cancel));
        assertNotNull(App.getInstance().getAccount());
        assertFalse(settings.isFinishing());

        tap(settings.findViewById(R.id.tvLogout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_ok));
        assertNull(App.getInstance().getAccount());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void versionScreenShowsTheInstalledVersion() throws PackageManager.NameNotFoundException {
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.layoutUpdate));
        UpdateActivity update = open(UpdateActivity.class, started(settings, UpdateActivity.class));
        String versionName = update.getPackageManager().getPackageInfo(update.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, text(update, R.id.tvVersion));
    }
}
