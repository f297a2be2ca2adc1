package com.zaltatra.commonlib.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sz.gongpp.AppTest;
import com.zaltatra.commonlib.common.Callback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AndroidUtilTest extends AppTest {

    @Test
    public void moneyHasTwoDecimalsAndABrokenDownloadIsNoApk() throws Exception {
        assertEquals("12.50", AndroidUtil.moneyFormat(12.5));
        assertEquals("3.00", AndroidUtil.moneyFormat(" 3 "));
        assertEquals("0.00", AndroidUtil.moneyFormat(""));
        assertEquals("面议", AndroidUtil.moneyFormat("面议"));

        File download = File.createTempFile("gpp", ".apk");
        Files.write(download.toPath(), "<html>502 Bad Gateway</html>".getBytes());
        assertFalse(AndroidUtil.checkApkCorrect(RuntimeEnvironment.getApplication(), download.getPath(), 2));
    }

    @Test
    public void codeButtonCountsDownThenComesBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        AndroidUtil.showCutDownTime(button, "获取验证码", "%ds", 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void datePickerHandsOverTheMonthCountedFromOne() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calendar start = Calendar.getInstance();
        start.set(2023, Calendar.DECEMBER, 31);
        int[][] picked = new int[1][];
        AndroidUtil.showDatePickerDialog(false, activity, 3, start, new Callback<Object>() {
            @Override
            public void onSuccess(Object date) {
                picked[0] = (int[]) date;
            }
        });
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {2023, 12, 31}, picked[0]);
    }
}
