package com.sz.gongpp;

import android.app.NotificationManager;
import android.content.Intent;

import com.mob.MobSDK;
import com.sz.gongpp.push.PushCore;
import com.umeng.commonsdk.UMConfigure;
import com.zaltatra.commonlib.common.CrashHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    @Test
    public void startSetsUpAppDataSdksLocationPushAndCrashReports() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertEquals(1, app.getAppData().getmVersionCode());
        assertEquals("1.0.0", app.getAppData().getmVersionName());
        // xUtils keeps the first Application of the JVM (AppTest does not forget it yet).
        assertTrue(x.app() instanceof App);
        assertSame(app, MobSDK.getContext());
        // Umeng took its app key from the manifest, so the pages are counted.
        assertTrue(UMConfigure.getInitStatus());
        // The location client started its service.
        Intent[] location = {null};
        waitFor(() -> (location[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals("com.amap.api.location.APSService", location[0].getComponent().getClassName());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(PushCore.NOTIFICATION_CHANNEL_ID));

        // A crash in any thread is written down before the process goes. (The JVM's crash handler
        // outlives each test's App and Umeng chained it to the earlier ones: start it afresh, as
        // a new process would.)
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(app);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom at start");
        }, "worker");
        worker.start();
        worker.join();
        File[] reports = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("versionName=1.0.0"));
        assertTrue(report, report.contains("thread=worker"));
        assertTrue(report, report.contains("IllegalStateException: boom at start"));
    }
}
