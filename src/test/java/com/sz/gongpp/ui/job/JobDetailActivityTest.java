/*
 * Opens JobDetailActivity for a job from the list and checks the screen once the backend's detail
 * has filled it. It also checks the map tap's route when the AMap package is installed. The
 * sign-up test walks the personal button through three account states: signed out starts
 * LoginActivity, signed in without an identity check shows AuthTipDialog, and identified places an
 * order. The order is then read back through a fresh JobViewModel.
 */
package com.sz.gongpp.ui.job;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.widget.AuthTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailActivityTest extends AppTest {

    @Test
    public void theDetailFromTheBackendFillsTheListedJobAndTheMapNavigatesThere() {
        JobItemBean job = listedJob();
        JobDetailActivity activity = openDetail(job);
        // The page tip turning to "1/3" is the sign that the detail answer has been applied.
        waitFor(() -> text(activity, R.id.tvPageTip).equals("1/3"));
        assertEquals(job.getFactoryName(), text(activity, R.id.tvCompanyName));
        assertTrue(text(activity, R.id.tvCompanyIntro).startsWith(job.getFactoryName()));
        // The salary block holds five rows for this job.
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.layoutXinzi)).getChildCount());
        assertEquals("个人报名", text(activity, R.id.tvPersonal));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once a package named com.autonavi.minimap is known to the package manager, the map tap
        // builds an AMap route URI with the job's coordinates as destination.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        tap(activity.findViewById(R.id.layoutMap));
        // The map tap must start exactly one activity; with none, getData throws on null.
        String route = shadowOf(activity).getNextStartedActivity().getData().toString();
        assertTrue(route, route.startsWith("androidamap://route"));
        assertTrue(route, route.contains("dlat=" + job.getLatitude() + "&dlon=" + job.getLongitude()));
    }

    @Test
    public void personalSignUpNeedsALoginThenTheIdentityCheckThenMakesTheOrder() throws Exception {
        JobItemBean job = listedJob();
        JobDetailActivity activity = openDetail(job);
        TextView personal = activity.findViewById(R.id.tvPersonal);

        tap(personal);
        started(activity, LoginActivity.class);

        signIn();
        tap(personal);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof AuthTipDialog && tip.isShowing());
        assertEquals("完善个人信息，才能申请工作哦～", text(tip, R.id.tvMsg));
        // The tip only informs: no screen is started while it shows.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        tip.dismiss();

        signInIdentified();
        tap(personal);
        waitFor(() -> personal.getText().toString().equals("个人已报名"));
        started(activity, JobReportSuccessActivity.class);
        // A new view model reads the job record from the backend on its own, so the order number
        // proves the server stored the sign-up.
        JobViewModel detail = new JobViewModel();
        detail.getDetail(job.getPositionId());
        waitFor(() -> detail.getJobRecord().getValue() != null);
        assertFalse(detail.getJobRecord().getValue().getOrderPersonNo().isEmpty());
    }
}
