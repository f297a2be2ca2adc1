package com.sz.gongpp.ui.personal.jobrecord;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.vm.JobTeamViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static com.sz.gongpp.ui.personal.Steps.TEAM_CONTACT;
import static com.sz.gongpp.ui.personal.Steps.rows;
import static com.sz.gongpp.ui.personal.Steps.settle;
import static com.sz.gongpp.ui.personal.Steps.signUp;
import static com.sz.gongpp.ui.personal.Steps.tap;
import static com.sz.gongpp.ui.personal.Steps.tapRow;
import static com.sz.gongpp.ui.personal.Steps.teamSignUp;
import static com.sz.gongpp.ui.personal.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JobRecordActivityTest extends AppTest {

    private JobRecordActivity records;

    private RecyclerView openRecords(int rows) throws Exception {
        records = Robolectric.buildActivity(JobRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rvList);
        settle();
        assertEquals(rows, rows(list).size());
        return list;
    }

    private Intent openRow(RecyclerView list, int position) {
        tapRow(list, position);
        return shadowOf(records).getNextStartedActivity();
    }

    private static UserCenterViewModel myInfo() {
        UserCenterViewModel center = new UserCenterViewModel();
        center.getMyInfo(App.getInstance().getUserId_2());
        waitFor(() -> center.getData().getValue() != null);
        return center;
    }

    @Test
    public void runningTabListsBothSignUpsAndOpensTheScreenOfEach() throws Exception {
        signInIdentified();
        signUp("201", "1001");
        teamSignUp("202", "1005");
        RecyclerView list = openRecords(2);
        List<JobItemBean> shown = rows(list);
        assertEquals("华星光电组件厂", shown.get(0).getFactoryName());
        Intent team = openRow(list, 0);
        assertEquals(JobTeamDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(shown.get(0).getOrderNo(), ((JobItemBean) team.getSerializableExtra("push_data")).getOrderTeamNo());
        Intent personal = openRow(list, 1);
        assertEquals(JobPersonalDetailActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(shown.get(1).getOrderNo(), ((JobItemBean) personal.getSerializableExtra("push_data")).getOrderPersonNo());

        tap(records.findViewById(R.id.layoutDone));
        waitFor(() -> rows(list).isEmpty());
    }

    @Test
    public void myJobShowsTheFactoryAndLeavingEndsTheJob() throws Exception {
        signInIdentified();
        signUp("201", "1002");
        // As the user centre's company entry opens it.
        Intent intent = new Intent(App.getInstance(), JobPersonalDetailActivity.class)
                .putExtra("isShowApply", true).putExtra("employeeId", myInfo().getData().getValue().getEmployeeId());
        JobPersonalDetailActivity activity = Robolectric.buildActivity(JobPersonalDetailActivity.class, intent).setup().get();
        View leave = activity.findViewById(R.id.btnDone);
        waitFor(() -> leave.getVisibility() == View.VISIBLE);
        assertEquals("鹏程精密电子有限公司", text(activity, R.id.tvCompanyName));
        assertEquals("岗位：包装工", text(activity, R.id.tvGangwei));

        tap(leave);
        waitFor(() -> leave.getVisibility() == View.GONE);
        LinearLayout steps = activity.findViewById(R.id.layoutSpeedContainer);
        assertEquals("已离职", text(steps.getChildAt(2), R.id.tvState));
        assertEquals(0, myInfo().getData().getValue().getIsWork());
    }

    @Test
    public void teamOrderIsEditedUntilTheTeamArrivesThenShowsItsMembers() throws Exception {
        signInIdentified();
        teamSignUp("203", "1009");
        RecyclerView list = openRecords(1);
        String orderNo = ((JobItemBean) rows(list).get(0)).getOrderNo();
        JobTeamDetailActivity edit = Robolectric.buildActivity(JobTeamDetailActivity.class, openRow(list, 0)).setup().get();
        JobTeamViewModel vm = ViewModelProviders.of(edit).get(JobTeamViewModel.class);
        waitFor(() -> vm.getData().getValue() != null);
        EditText name = edit.findViewById(R.id.etInputName);
        EditText count = edit.findViewById(R.id.etInputPersonCount);
        assertEquals(TEAM_CONTACT, name.getText().toString());
        assertEquals("驻场联系人：陈经理", text(edit, R.id.tvName));
        count.setText("2");
        tap(edit.findViewById(R.id.btnDone));
        assertEquals("至少3人", ShadowToast.getTextOfLatestToast());
        name.setText("李卫东");
        count.setText("8");
        tap(edit.findViewById(R.id.btnDone));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        server.confirmTeamArrival(orderNo, "王小明", "赵丽");
        Intent intent = openRow(openRecords(1), 0);
        assertEquals(JobTeamPersonDetailActivity.class.getName(), intent.getComponent().getClassName());
        JobTeamPersonDetailActivity members = Robolectric.buildActivity(JobTeamPersonDetailActivity.class, intent).setup().get();
        LinearLayout rows = members.findViewById(R.id.idPersonContainer);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("推荐人：李卫东", text(members, R.id.tvTuijianren));
        assertEquals("2", text(members, R.id.tvPersonCount));
        assertEquals("赵丽", text(rows.getChildAt(1), R.id.tvName));
    }
}
