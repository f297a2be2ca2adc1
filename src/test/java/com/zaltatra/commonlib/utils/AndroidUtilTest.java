/*
 * Covers two helpers: the APK check turns down a file that holds an HTML error page, and the
 * code-button countdown disables a TextView, shows the remaining seconds in the given format and
 * then restores the label and the enabled state.
 */
package com.zaltatra.commonlib.utils;

import android.os.Looper;
import android.widget.TextView;

import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AndroidUtilTest extends AppTest {

    @Test
    public void aBrokenDownloadIsNoApk() throws Exception {
        File download = File.createTempFile("gpp", ".apk");
        // An HTML error body saved under an .apk name, which is no package that can be parsed.
        Files.write(download.toPath(), "<html>502 Bad Gateway</html>".getBytes());
        assertFalse(AndroidUtil.checkApkCorrect(RuntimeEnvironment.getApplication(), download.getPath(), 2));
    }

    @Test
    public void codeButtonCountsDownThenComesBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        // With 60 seconds and the format "%ds", the first text is "60s".
        AndroidUtil.showCutDownTime(button, "获取验证码", "%ds", 60);
        idle();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // idleFor advances the paused main looper's clock by one second and runs the tick due
        // then, so 60 becomes 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        // The remaining 59 seconds make 60 in all, which ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
