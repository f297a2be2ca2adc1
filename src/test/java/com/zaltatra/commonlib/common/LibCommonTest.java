/*
 * Exercises the shared library pieces: the audio manager's recording and playback on the card or
 * in app memory, the load-more retry of both refresh lists, the handlers that decode pictures sent
 * in messages, and the repeating data task. Each test builds its own objects and drives
 * Robolectric's main looper with idle(), except the task check, which runs on real time and so
 * polls with a deadline.
 */
package com.zaltatra.commonlib.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class LibCommonTest extends AppTest {

    @Test
    public void recordingIsKeptOnTheCardAndPlaysBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the data directory block counts so free-space queries on it return figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 5000, 5000);
        File attach = new File(Environment.getExternalStorageDirectory(), "Ksmail/attach");
        // Starts at -1 so the callback reporting 0 seconds can be told apart from no call at all.
        AtomicInteger seconds = new AtomicInteger(-1);
        AudioManager audio = AudioManager.getInstance();
        audio.setmRecordCallBack(seconds::set);

        audio.record();
        // The flag is raised by the seconds counter, once its thread runs.
        waitFor(audio::isRecording);
        File recording = new File(attach, AudioManager.RECORD_TMP_FILE_NAME);
        // Recording first writes the temp file in the attach folder on the card.
        assertEquals(recording.getPath(), audio.getRecordUri().getPath());
        // Robolectric's recorder writes nothing: put down what the microphone would have given.
        byte[] sound = "#!AMR\n-recorded-".getBytes();
        Files.write(recording.toPath(), sound);
        audio.stopRecord();
        assertFalse(audio.isRecording());
        // The callback had reported 0 seconds when recording stopped.
        assertEquals(0, seconds.get());
        // After stopping, the final file holds exactly the bytes written to the temp file, and its
        // size is reported from them.
        assertArrayEquals(sound, Files.readAllBytes(new File(attach, AudioManager.RECORD_FILE_NAME).toPath()));
        assertEquals(sound.length, audio.getRecordFileSize());

        // The length is registered for the temp path, which is the source the manager plays from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()),
                new ShadowMediaPlayer.MediaInfo(4200, 0));
        // A 4200 ms recording is reported as 5.
        assertEquals(5, audio.getRecordTimeLength());
        audio.play();
        assertTrue(audio.isPlaying());
        audio.recycle();
        // recycle drops the shared instance, so the next getInstance builds a new one.
        assertNotSame(audio, AudioManager.getInstance());

        // Without a card, the recording goes to the app's own files, its memory dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The memory dir is the app's files directory with a trailing slash, which is where the
        // recording goes once the card is removed.
        assertEquals(files.getPath() + "/", App.getInstance().getAppData().getmMemoryDir());
        AudioManager memory = AudioManager.getInstance();
        memory.record();
        assertEquals(new File(files, AudioManager.RECORD_TMP_FILE_NAME).getPath(), memory.getRecordUri().getPath());
        // Cancelled and recycled so no recording or shared instance is left behind.
        memory.cancelRecord();
        memory.recycle();
    }

    /** Shows a full first page, scrolls to its end, fails that load-more and taps its row to retry. */
    private static void failAndRetry(RecyclerView list, Runnable firstPage, Runnable failure) {
        // A page of exactly PAGE_COUNT rows tells the list more may follow.
        firstPage.run();
        // Showing the last row starts the load of the next page.
        showRow(list, -1);
        failure.run();
        // After the failure, the last row is the load-more row, and clicking it retries.
        showRow(list, -1).performClick();
        idle();
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageOnRetry() {
        Activity activity = open(AppCompatActivity.class);
        // Exactly PAGE_COUNT rows, so the list treats the first page as full and allows loading
        // more.
        List<String> page = Collections.nCopies(CommonPtrRecyclerRefresh.PAGE_COUNT, "行");
        List<Integer> asked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Only getMoreData does anything here; it records each page asked for.
        CommonPtrRecyclerRefresh<String> ptr = new CommonPtrRecyclerRefresh<String>(null, list, rowsAdapter()) {
            @Override
            public void getMoreData(int page) {
                asked.add(page);
            }

            @Override
            public void getRefreshData(int page) {
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
            }
        };
        failAndRetry(list, () -> ptr.setData(true, true, page), () -> ptr.setData(false, false, null));
        // The first attempt and the retry both asked for page 1.
        assertEquals(Arrays.asList(1, 1), asked);

        asked.clear();
        // The swipe list reuses the same RecyclerView and must keep the same rule.
        CommonSwipeRecyclerRefresh<String> swipe = new CommonSwipeRecyclerRefresh<String>(null, list, rowsAdapter()) {
            @Override
            public void getMoreData(int page) {
                asked.add(page);
            }

            @Override
            public void getRefreshData(int page) {
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
            }
        };
        failAndRetry(list, () -> swipe.setData(true, true, page), () -> swipe.setData(false, false, null));
        assertEquals(Arrays.asList(1, 1), asked);
    }

    /**
     * Rows bind nothing; only their count and the load-more row matter here.
     */
    private static BaseQuickAdapter<String, BaseViewHolder> rowsAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes a black RGB picture of the given size in the JVM, with no Android codec
        // involved.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Message withBitmap(byte[] bytes) {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        // The bytes go under the _BITMAP key of the message data, where the two single-picture
        // handlers read them.
        data.putByteArray("_BITMAP", bytes);
        msg.setData(data);
        return msg;
    }

    @Test
    public void handlersDecodeTheSentPicturesAndTheTaskRepeatsUntilStopped() throws Exception {
        List<Bitmap> got = new ArrayList<>();
        new FileHandler() {
            @Override
            public void handle(Bitmap bitmap) {
                got.add(bitmap);
            }
        }.sendMessage(withBitmap(png(3, 2)));
        new BitmapHandler() {
            @Override
            public void handle(Bitmap bitmap) {
                got.add(bitmap);
            }
        }.sendMessage(withBitmap(png(5, 4)));
        BitmapArrayHandler array = new BitmapArrayHandler() {
            @Override
            public void handle(List<Bitmap> bitmaps) {
                got.addAll(bitmaps);
            }
        };
        array.add(png(7, 6));
        array.add(png(9, 8));
        // An empty message makes the array handler decode all the byte arrays added to it.
        array.sendEmptyMessage(0);
        idle();
        assertEquals(4, got.size());
        for (int i = 0; i < 4; i++) {
            // Picture i measures 3 + 2i by 2 + 2i: i = 2 gives the 7 by 6 picture added first to
            // the array handler.
            assertEquals(3 + 2 * i, got.get(i).getWidth());
            assertEquals(2 + 2 * i, got.get(i).getHeight());
        }

        AtomicInteger runs = new AtomicInteger();
        AppDataTask task = new AppDataTask(0, 10, runs::incrementAndGet);
        // Two rounds show that the task can be started again after being stopped.
        for (int round = 1; round <= 2; round++) {
            int before = runs.get();
            task.startTask();
            long end = System.currentTimeMillis() + 5000;
            // Waits up to 5 s for three more runs, polling every 5 ms.
            while (runs.get() < before + 3 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            task.stopTask();
            // The first pause lets any run already under way finish; the count must then stay
            // still through the second pause.
            Thread.sleep(100);
            int stopped = runs.get();
            assertTrue(stopped >= before + 3);
            Thread.sleep(100);
            assertEquals(stopped, runs.get());
        }
    }
}
