package com.sz.gongpp.ui.job;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void pickingAHotCityReloadsTheHomeListForIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView jobs = main.findViewById(R.id.rvJobList);
        waitFor(() -> !rows(jobs).isEmpty());

        shadowOf(main).clearNextStartedActivities();
        Tap.view(main.findViewById(R.id.tvHomeLoc));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        RecyclerView cities = location.findViewById(R.id.rvCityList);
        waitFor(() -> rows(cities).size() == 8);
        List<RecommCity> hot = rows(cities);
        int dongguan = 0;
        while (!hot.get(dongguan).getCity().equals("东莞")) {
            dongguan++;
        }

        Tap.row(cities, dongguan);
        assertTrue(location.isFinishing());
        assertEquals("东莞", App.getInstance().getShowCity());
        TextView shown = main.findViewById(R.id.tvHomeLoc);
        waitFor(() -> shown.getText().toString().equals("东莞") && !rows(jobs).isEmpty()
                && rows(jobs).stream().allMatch(j -> ((JobItemBean) j).getAddress().startsWith("东莞")));
    }
}
