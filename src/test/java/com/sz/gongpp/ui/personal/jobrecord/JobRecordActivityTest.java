/*
 * Tests the job records list and the screens its rows open. Personal and team sign-ups are both
 * listed while running. A personal job is left from the company detail, and a team order's details
 * are edited until the team's arrival is confirmed, after which its row opens the member list
 * instead. The records field holds the last opened list, and openRow starts screens from it, so
 * openRecords must come first.
 */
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

import org.junit.Test;

import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;

public class JobRecordActivityTest extends AppTest {

    /**
     * The list screen that openRecords opened last; openRow reads the started intent from it.
     */
    private JobRecordActivity records;

    private RecyclerView openRecords(int rows) {
        records = open(JobRecordActivity.class);
        // Waits until the list shows the given number of rows.
        return settledList(records, rows);
    }

    private Intent openRow(RecyclerView list, int position, Class<?> screen) {
        tapRow(list, position);
        return started(records, screen);
    }

    @Test
    public void runningTabListsBothSignUpsAndOpensTheScreenOfEach() throws Exception {
        signInIdentified();
        signUp("201", "1001");
        teamSignUp("202", "1005");
        RecyclerView list = openRecords(2);
        // The team sign-up is listed first and opens the team screen; the personal sign-up is
        // second.
        List<JobItemBean> shown = rows(list);
        assertEquals("华星光电组件厂", shown.get(0).getFactoryName());
        Intent team = openRow(list, 0, JobTeamDetailActivity.class);
        // Each row's order number travels in push_data, as orderTeamNo for a team and as
        // orderPersonNo for a personal order.
        assertEquals(shown.get(0).getOrderNo(), ((JobItemBean) team.getSerializableExtra("push_data")).getOrderTeamNo());
        Intent personal = openRow(list, 1, JobPersonalDetailActivity.class);
        assertEquals(shown.get(1).getOrderNo(), ((JobItemBean) personal.getSerializableExtra("push_data")).getOrderPersonNo());

        tap(records.findViewById(R.id.layoutDone));
        // layoutDone switches to the other tab, where neither running order appears, so the list
        // empties.
        waitFor(() -> rows(list).isEmpty());
    }

    @Test
    public void myJobShowsTheFactoryAndLeavingEndsTheJob() throws Exception {
        signInIdentified();
        signUp("201", "1002");
        // As the user centre's company entry opens it.
        Intent intent = new Intent(App.getInstance(), JobPersonalDetailActivity.class)
                .putExtra("isShowApply", true).putExtra("employeeId", myInfo().getEmployeeId());
        JobPersonalDetailActivity activity = open(JobPersonalDetailActivity.class, intent);
        View leave = activity.findViewById(R.id.btnDone);
        waitFor(() -> leave.getVisibility() == View.VISIBLE);
        assertEquals("鹏程精密电子有限公司", text(activity, R.id.tvCompanyName));
        assertEquals("岗位：包装工", text(activity, R.id.tvGangwei));

        tap(leave);
        // After leaving, the button hides, the third step (index 2) shows the left state and the
        // user's isWork drops to 0.
        waitFor(() -> leave.getVisibility() == View.GONE);
        LinearLayout steps = activity.findViewById(R.id.layoutSpeedContainer);
        assertEquals("已离职", text(steps.getChildAt(2), R.id.tvState));
        assertEquals(0, myInfo().getIsWork());
    }

    @Test
    public void teamOrderIsEditedUntilTheTeamArrivesThenShowsItsMembers() throws Exception {
        signInIdentified();
        teamSignUp("203", "1009");
        RecyclerView list = openRecords(1);
        String orderNo = ((JobItemBean) rows(list).get(0)).getOrderNo();
        JobTeamDetailActivity edit = open(JobTeamDetailActivity.class, openRow(list, 0, JobTeamDetailActivity.class));
        // ViewModelProviders.of(edit) returns the same instance the screen uses, so its data is
        // what the screen loaded.
        JobTeamViewModel vm = ViewModelProviders.of(edit).get(JobTeamViewModel.class);
        waitFor(() -> vm.getData().getValue() != null);
        EditText name = edit.findViewById(R.id.etInputName);
        EditText count = edit.findViewById(R.id.etInputPersonCount);
        // The form starts with the contact given at sign-up, TEAM_CONTACT.
        assertEquals(TEAM_CONTACT, name.getText().toString());
        assertEquals("驻场联系人：陈经理", text(edit, R.id.tvName));
        // A team needs at least 3 people, so 2 is refused before anything is saved.
        count.setText("2");
        tap(edit.findViewById(R.id.btnDone));
        assertEquals("至少3人", toast());
        name.setText("李卫东");
        count.setText("8");
        type(edit, R.id.etInputPhone, "13687654321");
        tap(edit.findViewById(R.id.btnDone));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", toast());
        // The detail is reloaded from the backend to confirm that the new phone was saved.
        vm.getTeamDetail(orderNo);
        waitFor(() -> vm.getData().getValue() != null);
        assertEquals("13687654321", vm.getData().getValue().getUserPhone());

        // Once arrival is confirmed with two members, the row opens the member screen instead of
        // the edit screen.
        server.confirmTeamArrival(orderNo, "王小明", "赵丽");
        JobTeamPersonDetailActivity members = open(JobTeamPersonDetailActivity.class,
                openRow(openRecords(1), 0, JobTeamPersonDetailActivity.class));
        LinearLayout rows = members.findViewById(R.id.idPersonContainer);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("推荐人：李卫东", text(members, R.id.tvTuijianren));
        // The count shows the 2 confirmed members, not the 8 entered, and the referrer is the
        // contact saved above.
        assertEquals("2", text(members, R.id.tvPersonCount));
        assertEquals("赵丽", text(rows.getChildAt(1), R.id.tvName));
    }
}
