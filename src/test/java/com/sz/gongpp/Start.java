/*
 * Runs the home screen under Robolectric with native graphics, so drawing produces real pixels. It
 * polls until the job list's adapter holds rows and the banner's first page shows a drawable, then
 * runs one more second of main-looper time. Only after that does it walk the visible views and
 * render the decor view into a bitmap.
 */
package com.sz.gongpp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (README: mvn -B -ntp test -Dtest=Start): launches MainActivity the way
 * the host does, waits for the home job list and its banner picture, prints the screen's texts
 * and saves its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvJobList);
        // The banner view's first child holds the pages; the wait below casts that holder's first
        // child to ImageView, so a page of any other type ends the run with a ClassCastException.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.icvBanner)).getChildAt(0);
        waitFor(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && bannerPages.getChildCount() > 0 && ((ImageView) bannerPages.getChildAt(0)).getDrawable() != null);
        // Advances the main looper's clock by one second, so tasks posted with a delay run before
        // the texts are read and the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
        // side is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored by the compressor.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole. The rest is printed depth first in child order, and empty texts are left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
