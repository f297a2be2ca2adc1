package com.zaltatra.commonlib.common;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.AppTest;
import com.zaltatra.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommonPtrRecyclerRefreshTest extends AppTest {

    private static List<Integer> page(int size) {
        return new ArrayList<>(Collections.nCopies(size, 0));
    }

    /** Lets the list lay out its rows, where the load-more row asks for the next page. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pagesOfTwentyAskForMoreAndAShorterPageEndsTheList() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        BaseQuickAdapter<Integer, BaseViewHolder> adapter =
                new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.layout_line_hori, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, Integer item) {
                    }
                };
        List<Integer> asked = new ArrayList<>();
        CommonPtrRecyclerRefresh<Integer> paging = new CommonPtrRecyclerRefresh<Integer>(null, list, adapter) {
            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void getMoreData(int page) {
                asked.add(page);
            }

            @Override
            public void getRefreshData(int page) {
            }
        };

        paging.setData(true, true, page(20));
        settle();
        paging.setData(true, false, page(20));
        settle();
        assertEquals(Arrays.asList(1, 2), asked);
        paging.setData(true, false, page(13));
        settle();
        assertEquals(Arrays.asList(1, 2), asked);
        assertEquals(53 + 1, adapter.getItemCount()); // the rows and the "all loaded" footer

        paging.reSetPage();
        paging.setData(true, true, page(20));
        settle();
        assertEquals(Arrays.asList(1, 2, 1), asked);
        assertEquals(20 + 1, adapter.getItemCount()); // the rows and the load-more row
    }
}
