/*
 * Picks a hot city and checks that the home screen follows it. After the home queries settle, the
 * location label opens LocationActivity, which lists eight hot cities. Tapping 东莞 closes it and
 * sets the shown city, and the home label and job list then change to that city.
 */
package com.sz.gongpp.ui.job;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationActivityTest extends AppTest {

    @Test
    public void pickingAHotCityReloadsTheHomeListForIt() {
        MainActivity main = open(MainActivity.class);
        RecyclerView jobs = main.findViewById(R.id.rvJobList);
        // Every home query answered, so none comes in after the new city's.
        settle();

        // Earlier starts are cleared so the next started intent is the location screen's.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.tvHomeLoc));
        LocationActivity location = open(LocationActivity.class, started(main, LocationActivity.class));
        RecyclerView cities = location.findViewById(R.id.rvCityList);
        waitFor(() -> rows(cities).size() == 8);
        List<RecommCity> hot = rows(cities);
        int dongguan = 0;
        // A linear search by name; if 东莞 is missing, get runs past the end and throws.
        while (!hot.get(dongguan).getCity().equals("东莞")) {
            dongguan++;
        }

        tapRow(cities, dongguan);
        assertTrue(location.isFinishing());
        assertEquals("东莞", App.getInstance().getShowCity());
        waitFor(() -> text(main, R.id.tvHomeLoc).equals("东莞") && !rows(jobs).isEmpty()
                && jobs(jobs).stream().allMatch(j -> j.getAddress().startsWith("东莞")));
    }
}
