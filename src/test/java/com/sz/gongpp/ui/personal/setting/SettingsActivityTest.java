/*
 * Covers two settings paths: logging out behind a confirm dialog, and the version screen, which
 * shows the installed version and asks the server for a newer one. The second test changes the
 * version the server offers and puts it back in a finally block, so later tests see no update
 * offered.
 */
package com.sz.gongpp.ui.personal.setting;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.widget.UpdateDialog;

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
        // Cancel leaves the account in place and keeps the settings screen open.
        tap(dialog.findViewById(R.id.dlg_btn_cancel));
        assertNotNull(App.getInstance().getAccount());
        assertFalse(settings.isFinishing());

        tap(settings.findViewById(R.id.tvLogout));
        // The dialog is shown again by the second tap; its ok button clears the account and closes
        // settings.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_ok));
        assertNull(App.getInstance().getAccount());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void versionScreenShowsTheInstalledVersionAndChecksForAHigherOne() throws PackageManager.NameNotFoundException {
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.layoutUpdate));
        UpdateActivity update = open(UpdateActivity.class, started(settings, UpdateActivity.class));
        // The version name comes from the package manager, so the check holds for whatever version
        // is built.
        String versionName = update.getPackageManager().getPackageInfo(update.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, text(update, R.id.tvVersion));

        // Nothing higher offered: the screen says so.
        tap(update.findViewById(R.id.layoutUpdate));
        waitFor(() -> "当前已是最新版本".equals(toast()));
        // The server now offers version 9 with its second argument set; the dialog shown must have
        // its force-update button visible.
        server.setOfferedVersion(9, true, null);
        try {
            tap(update.findViewById(R.id.layoutUpdate));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btnForceUpdate).getVisibility());
        } finally {
            // Restored even when the assertions fail, so the offer cannot leak into other tests.
            server.setOfferedVersion(0, false, null);
        }
    }
}
