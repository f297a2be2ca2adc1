package com.sz.gongpp.vm;


import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Job;
import com.sz.gongpp.bean.JobItemBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JobViewModelTest extends AppTest {

    /** Longgang, Shenzhen: the phone's position for the distance sort. */
    private static final double LAT = 22.72, LNG = 114.25;

    private static List<JobItemBean> page(JobViewModel vm, String shownPage, int type) {
        vm.getData().setValue(null);
        vm.queryJobList(shownPage, LAT, LNG, "深圳", "", type);
        waitFor(() -> vm.getData().getValue() != null);
        return vm.getData().getValue().getRecommList().getRecords();
    }

    private static double km(JobItemBean job) {
        return Double.parseDouble(job.getDist().replace("km", ""));
    }

    @Test
    public void pagingAsksForThePageAfterTheShownOneAndStopsAfterTheLast() {
        JobViewModel vm = new JobViewModel();
        List<JobItemBean> first = page(vm, "0", JobViewModel.TYPE_JOB_DEFAULT);
        // Page one: 20 recommended jobs, then the 3 fine ones, the first of them marked.
        assertEquals(23, first.size());
        assertTrue(first.get(20).isFine());
        assertFalse(first.get(21).isFine());
        assertEquals(2, vm.getData().getValue().getRecommList().getPages());

        List<JobItemBean> second = page(vm, "1", JobViewModel.TYPE_JOB_DEFAULT);
        assertEquals(1, second.size());
        assertTrue(first.stream().noneMatch(j -> j.getPositionId().equals(second.get(0).getPositionId())));

        // Past the last page: null at once, and no request that could answer later.
        Job shown = vm.getData().getValue();
        vm.queryJobList("2", LAT, LNG, "深圳", "", JobViewModel.TYPE_JOB_DEFAULT);
        assertEquals(shown, vm.getData().getValue());
        idle();
        assertNull(vm.getData().getValue());
        settle();
        assertNull(vm.getData().getValue());

        // A search without results has no pages: the next first page still loads.
        server.answerNextRaw("/api/job/list", 200, "{\"code\":200,\"data\":{\"recommList\":{\"records\":[],\"pages\":0}}}");
        assertEquals(0, page(vm, "0", JobViewModel.TYPE_JOB_DEFAULT).size());
        assertEquals(23, page(vm, "0", JobViewModel.TYPE_JOB_DEFAULT).size());
    }

    @Test
    public void distanceSortsNearestFirstWhileRecommendedPutsUrgentJobsFirst() {
        JobViewModel vm = new JobViewModel();
        List<JobItemBean> near = page(vm, "0", JobViewModel.TYPE_DISTANCE);
        for (int i = 1; i < 20; i++) {
            assertTrue(km(near.get(i - 1)) <= km(near.get(i)));
        }

        List<JobItemBean> recommended = page(vm, "0", JobViewModel.TYPE_JOB_DEFAULT);
        // The stand-in has 4 urgent jobs among Shenzhen's recommended ones.
        for (int i = 0; i < 4; i++) {
            assertEquals(1, recommended.get(i).getUrgent());
        }
        assertEquals(0, recommended.get(4).getUrgent());
    }
}
