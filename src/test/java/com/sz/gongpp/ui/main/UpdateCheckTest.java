/*
 * Tests the update check on start. An offered higher version is downloaded through the file
 * downloader's service and handed to the installer through a content provider. A forced update
 * hides the bottom row and shows its own button, and the installed version shows no dialog. Each
 * test sets what the server offers, and offerNothing clears it afterwards. startAndWaitForTheCheck
 * resets the shown dialogs first, so updateDialog finds only a dialog from that start.
 */
package com.sz.gongpp.ui.main;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.vm.UpdateViewModel;
import com.sz.gongpp.widget.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckTest extends AppTest {

    @After
    public void offerNothing() {
        server.setOfferedVersion(0, false, null);
    }

    private static UpdateDialog updateDialog() {
        // Returns the first UpdateDialog among the dialogs shown since the last reset, showing or
        // not, or null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) return (UpdateDialog) dialog;
        }
        return null;
    }

    /** Starts the home screen and runs its looper, clock included, until the update check answered. */
    private static UpdateDialog startAndWaitForTheCheck() {
        ShadowDialog.reset();
        open(MainActivity.class);
        waitFor(() -> {
            // Advancing the clock on each poll runs main-thread work posted with a delay, which
            // would otherwise stay queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return updateDialog() != null;
        });
        return updateDialog();
    }

    @Test
    public void higherVersionIsDownloadedCheckedAndHandedToTheInstaller() {
        // Robolectric starts no services: bind the downloader's service the way the system would.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        // Registering the service's binder for this intent lets the downloader's bindService call
        // connect inside the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));

        server.setOfferedVersion(7, false, null);
        UpdateDialog dialog = startAndWaitForTheCheck();
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("后台更新中", toast());

        // A one-element array lets the lambda keep the intent it finds.
        Intent[] install = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started activities other than ACTION_VIEW are skipped while polling.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The uri must name the provider authority from the app's resources, and the read grant
        // lets the installer open it.
        assertEquals(app.getString(R.string.authorities_value), install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider hands the installer the downloaded file, the release offered.
        File apk = new File(app.getExternalCacheDir(), "mdb_7");
        try (Cursor cursor = app.getContentResolver().query(install[0].getData(), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(apk.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Parsing the archive checks that it is this app's package at version 7, not just a file
        // of the right size.
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        assertEquals(app.getPackageName(), info.packageName);
        assertEquals(7, info.versionCode);
    }

    @Test
    public void forcedUpdateOffersNoCancelAndTheSameVersionNoDialog() {
        server.setOfferedVersion(8, true, null);
        UpdateDialog dialog = startAndWaitForTheCheck();
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutBottom).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnForceUpdate).getVisibility());

        // Version 1 is the installed one.
        server.setOfferedVersion(1, false, null);
        // Reset again so the forced dialog from above is not mistaken for one from this start.
        ShadowDialog.reset();
        MainActivity activity = open(MainActivity.class);
        UpdateViewModel vm = ViewModelProviders.of(activity).get(UpdateViewModel.class);
        // Waiting for the data shows the check has answered, so a missing dialog is not just a
        // check still pending.
        waitFor(() -> vm.getData().getValue() != null);
        assertEquals(1, vm.getData().getValue().getVersion());
        assertNull(updateDialog());
    }
}
