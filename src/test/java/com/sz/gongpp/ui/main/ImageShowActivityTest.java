/*
 * Drives the home screen's banner through Robolectric, one page at a time, and checks what each
 * tap starts: nothing, the web page, or the image viewer with the picture's url. It then opens the
 * image viewer with that intent and checks the shape of the drawable it loads. swipeAndTap expects
 * the banner's first child to be its ViewPager, so it can only run once the pager's adapter is
 * set.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.personal.WebActivity;
import com.zaltatra.commonlib.widget.ImageCycleView;

import org.junit.Test;

import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageShowActivityTest extends AppTest {

    /** Taps the middle of the banner shown, after the user swiped it on by pages. */
    private static void swipeAndTap(ImageCycleView banner, int pages) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Setting the page without smooth scrolling, then advancing the main looper's clock by 100
        // ms, lets the pager settle before the tap lands in the middle of the banner.
        pager.setCurrentItem(pager.getCurrentItem() + pages, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(banner, banner.getWidth() / 2f, banner.getHeight() / 2f, 0);
    }

    @Test
    public void pictureBannerOpensInTheImageViewerOthersInTheWebPageOrNowhere() {
        MainActivity activity = open(MainActivity.class);
        ImageCycleView banner = activity.findViewById(R.id.icvBanner);
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // Every home query answered: a later answer would load the banner again from its first page.
        settle();

        // With steps of 0, +1 and +1, the three taps land on the first, second and third pages.
        swipeAndTap(banner, 0);
        assertNull(nextScreen(activity));
        swipeAndTap(banner, 1);
        assertTrue(started(activity, WebActivity.class).getStringExtra("url").endsWith("/appwebview/#/activity"));
        swipeAndTap(banner, 1);
        Intent picture = started(activity, ImageShowActivity.class);
        assertEquals(server.baseUrl() + "/img/poster_3.png", picture.getStringExtra("url"));

        ImageView image = open(ImageShowActivity.class, picture).findViewById(R.id.ivImage);
        waitFor(() -> image.getDrawable() != null);
        Drawable drawable = image.getDrawable();
        // The backend's 400 x 300 picture, scaled to the screen's width.
        assertTrue(drawable.getIntrinsicWidth() > 0);
        // Cross-multiplying avoids integer division and holds exactly when the ratio is 4:3. For
        // example, 1080 wide gives 810 high, and 400*810 = 300*1080.
        assertEquals(400 * drawable.getIntrinsicHeight(), 300 * drawable.getIntrinsicWidth());
    }
}
