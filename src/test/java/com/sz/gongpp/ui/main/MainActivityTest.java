/*
 * Checks the home screen at start: the application is App, the pager holds three tabs, the
 * location text shows the city, and every loaded job is in that city with at least one marked
 * fine.
 */
package com.sz.gongpp.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.zaltatra.commonlib.widget.NoSlideViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsThreeTabsOverTheJobsOfTheCity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = open(MainActivity.class);
        NoSlideViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("深圳", text(activity, R.id.tvHomeLoc));

        RecyclerView list = activity.findViewById(R.id.rvJobList);
        waitFor(() -> !jobs(list).isEmpty());
        for (JobItemBean job : jobs(list)) {
            // Passing the address as the message names the offending job when one lies outside the
            // city.
            assertTrue(job.getAddress(), job.getAddress().startsWith("深圳"));
        }
        assertTrue(jobs(list).stream().anyMatch(JobItemBean::isFine));
    }
}
