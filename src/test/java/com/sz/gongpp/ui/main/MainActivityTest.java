package com.sz.gongpp.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.zaltatra.commonlib.widget.NoSlideViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<JobItemBean> jobs(RecyclerView list) {
        return ((BaseQuickAdapter<JobItemBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void startShowsThreeTabsOverTheJobsOfTheCity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoSlideViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("深圳", ((TextView) activity.findViewById(R.id.tvHomeLoc)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rvJobList);
        waitFor(() -> !jobs(list).isEmpty());
        for (JobItemBean job : jobs(list)) {
            assertTrue(job.getAddress(), job.getAddress().startsWith("深圳"));
        }
        assertTrue(jobs(list).stream().anyMatch(JobItemBean::isFine));
    }

    @Test
    public void sortBySalaryReloadsTheListHighestFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvJobList);
        waitFor(() -> !jobs(list).isEmpty());
        View salary = activity.findViewById(R.id.layoutSalary);
        jobs(list).clear();
        salary.performClick();
        assertTrue(salary.isSelected());
        assertFalse(activity.findViewById(R.id.layoutRecommendJob).isSelected());
        waitFor(() -> !jobs(list).isEmpty());
        int first = Integer.parseInt(jobs(list).get(0).getSalary().split("[-元]")[0]);
        int second = Integer.parseInt(jobs(list).get(1).getSalary().split("[-元]")[0]);
        assertTrue(first >= second);
    }
}
