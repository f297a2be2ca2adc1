package com.sz.gongpp.ui.job;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.widget.AuthTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailActivityTest extends AppTest {

    /** A job as the home list hands it on: without the detail's texts and pictures. */
    static JobItemBean listedJob() {
        JobViewModel vm = new JobViewModel();
        vm.queryJobList("0", 0, 0, "深圳", "", JobViewModel.TYPE_JOB_DEFAULT);
        waitFor(() -> vm.getData().getValue() != null);
        return vm.getData().getValue().getRecommList().getRecords().get(0);
    }

    static JobDetailActivity open(JobItemBean job) {
        Intent intent = new Intent().putExtra("push_data", job);
        return Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
    }

    private static String startedClass(JobDetailActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theDetailFromTheBackendFillsTheListedJobAndTheMapNavigatesThere() {
        JobItemBean job = listedJob();
        JobDetailActivity activity = open(job);
        TextView pictures = activity.findViewById(R.id.tvPageTip);
        waitFor(() -> pictures.getText().toString().equals("1/3"));
        assertEquals(job.getFactoryName(), ((TextView) activity.findViewById(R.id.tvCompanyName)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvCompanyIntro)).getText().toString().startsWith(job.getFactoryName()));
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.layoutXinzi)).getChildCount());
        assertEquals("个人报名", ((TextView) activity.findViewById(R.id.tvPersonal)).getText().toString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(amap);
        Tap.view(activity.findViewById(R.id.layoutMap));
        String route = shadowOf(activity).getNextStartedActivity().getData().toString();
        assertTrue(route, route.startsWith("androidamap://route"));
        assertTrue(route, route.contains("dlat=" + job.getLatitude() + "&dlon=" + job.getLongitude()));
    }

    @Test
    public void personalSignUpNeedsALoginThenTheIdentityCheckThenMakesTheOrder() throws Exception {
        JobItemBean job = listedJob();
        JobDetailActivity activity = open(job);
        TextView personal = activity.findViewById(R.id.tvPersonal);

        Tap.view(personal);
        assertEquals(LoginActivity.class.getName(), startedClass(activity));

        signIn();
        Tap.view(personal);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof AuthTipDialog && tip.isShowing());
        assertEquals("完善个人信息，才能申请工作哦～", ((TextView) tip.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        tip.dismiss();

        signInIdentified();
        Tap.view(personal);
        waitFor(() -> personal.getText().toString().equals("个人已报名"));
        assertEquals(JobReportSuccessActivity.class.getName(), startedClass(activity));
        JobViewModel detail = new JobViewModel();
        detail.getDetail(job.getPositionId());
        waitFor(() -> detail.getJobRecord().getValue() != null);
        assertFalse(detail.getJobRecord().getValue().getOrderPersonNo().isEmpty());
    }
}
