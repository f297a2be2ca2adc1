/*
 * Exercises SearchActivity. The first test taps the hot tag 叉车 and checks that the tag area hides,
 * the keyword fills the box, and every result matches. It then opens a result's detail with that
 * job passed along. The second test types keywords, pages through 20 then 24 results, and shows
 * the recommended jobs when nothing matches.
 */
package com.sz.gongpp.ui.job;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends AppTest {

    @Test
    public void aHotTagFindsItsJobsAndAResultOpensInDetail() {
        SearchActivity activity = open(SearchActivity.class);
        TagFlowLayout tags = activity.findViewById(R.id.tfHotList);
        // The hot tag list is ready once all eight tags are laid out.
        waitFor(() -> tags.getChildCount() == 8);
        int forklift = 0;
        // Each tag is a group whose first child is the label's TextView; the loop throws past the
        // end if no tag reads 叉车.
        while (!((TextView) ((ViewGroup) tags.getChildAt(forklift)).getChildAt(0)).getText().toString().equals("叉车")) {
            forklift++;
        }

        tap(tags.getChildAt(forklift));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutHotTag).getVisibility());
        assertEquals("叉车", text(activity, R.id.tvSearch));
        RecyclerView list = activity.findViewById(R.id.rvSearchList);
        waitFor(() -> !jobs(list).isEmpty());
        // Letting every request finish means no late answer changes the count checked next.
        settle();
        // The stand-in has 3 forklift jobs in Shenzhen.
        assertEquals(3, jobs(list).size());
        assertTrue(jobs(list).stream().allMatch(j -> j.getPositionName().contains("叉车")));

        tapRow(list, 1);
        Intent detail = started(activity, JobDetailActivity.class);
        // The detail screen gets the whole JobItemBean as the serializable "push_data" extra, and
        // its id must be the tapped row's.
        assertEquals(jobs(list).get(1).getPositionId(),
                ((JobItemBean) detail.getSerializableExtra("push_data")).getPositionId());
    }

    @Test
    public void aTypedKeywordPagesThroughItsResultsAndNoMatchShowsTheRecommendedJobs() {
        SearchActivity activity = open(SearchActivity.class);
        EditText box = activity.findViewById(R.id.tvSearch);
        RecyclerView list = activity.findViewById(R.id.rvSearchList);
        // All 24 jobs with an address in Shenzhen, each once; a new keyword pages from its own first page.
        for (String keyword : new String[] {"深圳", "深圳市"}) {
            box.setText(keyword);
            // The first page holds 20 results.
            waitFor(() -> jobs(list).size() == 20);
            settle();
            // Scrolling to the last item asks for the next page, which brings the total from 20 to
            // 24.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(() -> jobs(list).size() > 20);
            settle();
            assertEquals(24, jobs(list).size());
            // Counting distinct ids proves the second page repeats no row from the first.
            assertEquals(24, jobs(list).stream().map(JobItemBean::getPositionId).distinct().count());
        }

        box.setText("潜水员");
        // A keyword with no match reveals the recommended-jobs block instead of an empty list.
        waitFor(() -> activity.findViewById(R.id.layoutRecommendJob).getVisibility() == View.VISIBLE);
        // Shenzhen's 3 fine jobs take the results' place.
        assertEquals(3, jobs(list).size());
    }
}
