package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.personal.WebActivity;
import com.zaltatra.commonlib.widget.ImageCycleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageShowActivityTest extends AppTest {

    /** The next screen the activity started, skipping the permission request. */
    private static Intent nextScreen(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Taps the middle of the banner shown, after the user swiped it on by pages. */
    private static void swipeAndTap(ImageCycleView banner, int pages) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(pager.getCurrentItem() + pages, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = banner.getWidth() / 2f, y = banner.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureBannerOpensInTheImageViewerOthersInTheWebPageOrNowhere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageCycleView banner = activity.findViewById(R.id.icvBanner);
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);

        swipeAndTap(banner, 0);
        assertNull(nextScreen(activity));
        swipeAndTap(banner, 1);
        Intent web = nextScreen(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/appwebview/#/activity"));
        swipeAndTap(banner, 1);
        Intent picture = nextScreen(activity);
        assertEquals(ImageShowActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/img/poster_3.png", picture.getStringExtra("url"));

        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, picture).setup().get();
        ImageView image = viewer.findViewById(R.id.ivImage);
        waitFor(() -> image.getDrawable() != null);
        Drawable drawable = image.getDrawable();
        // The backend's 400 x 300 picture, scaled to the screen's width.
        assertTrue(drawable.getIntrinsicWidth() > 0);
        assertEquals(400 * drawable.getIntrinsicHeight(), 300 * drawable.getIntrinsicWidth());
    }
}
