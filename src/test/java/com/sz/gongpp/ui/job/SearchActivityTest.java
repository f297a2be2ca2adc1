package com.sz.gongpp.ui.job;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<JobItemBean> jobs(RecyclerView list) {
        return ((BaseQuickAdapter<JobItemBean, ?>) list.getAdapter()).getData();
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aHotTagFindsItsJobsAndAResultOpensInDetail() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout tags = activity.findViewById(R.id.tfHotList);
        waitFor(() -> tags.getChildCount() == 8);
        int forklift = 0;
        while (!((TextView) ((ViewGroup) tags.getChildAt(forklift)).getChildAt(0)).getText().toString().equals("叉车")) {
            forklift++;
        }

        Tap.view(tags.getChildAt(forklift));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutHotTag).getVisibility());
        assertEquals("叉车", ((EditText) activity.findViewById(R.id.tvSearch)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvSearchList);
        waitFor(() -> !jobs(list).isEmpty());
        settle();
        // The stand-in has 3 forklift jobs in Shenzhen.
        assertEquals(3, jobs(list).size());
        assertTrue(jobs(list).stream().allMatch(j -> j.getPositionName().contains("叉车")));

        Tap.row(list, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(jobs(list).get(1).getPositionId(),
                ((JobItemBean) detail.getSerializableExtra("push_data")).getPositionId());
    }

    @Test
    public void aTypedKeywordPagesThroughItsResultsAndNoMatchShowsTheRecommendedJobs() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.tvSearch);
        RecyclerView list = activity.findViewById(R.id.rvSearchList);
        box.setText("深圳");
        waitFor(() -> jobs(list).size() == 20);
        settle();

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> jobs(list).size() > 20);
        settle();
        // All 24 jobs with an address in Shenzhen, each once.
        assertEquals(24, jobs(list).size());
        assertEquals(24, jobs(list).stream().map(JobItemBean::getPositionId).distinct().count());

        // A new keyword pages from its own first page.
        box.setText("深圳市");
        waitFor(() -> jobs(list).size() == 20);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> jobs(list).size() > 20);
        assertEquals(24, jobs(list).stream().map(JobItemBean::getPositionId).distinct().count());

        box.setText("潜水员");
        waitFor(() -> activity.findViewById(R.id.layoutRecommendJob).getVisibility() == View.VISIBLE);
        // Shenzhen's 3 fine jobs take the results' place.
        assertEquals(3, jobs(list).size());
    }
}
