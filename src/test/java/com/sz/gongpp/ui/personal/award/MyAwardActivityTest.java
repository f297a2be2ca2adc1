/*
 * Tests the rewards screen against the backend's seeded rewards: one 100 reward this month and one
 * 200 reward last month. It checks the totals, this month's row with its income and expense, and a
 * month chosen through the DatePickerDialog. The second test shows that switching months replaces
 * the rows rather than appending them, even after the list has loaded a further page.
 */
package com.sz.gongpp.ui.personal.award;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.MyAwardList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.Collections;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;

public class MyAwardActivityTest extends AppTest {

    private static MyAwardList.PageBean.RecordsBean row(RecyclerView list, int position) {
        // Casts the adapter's item at that position to the reward record the screen binds.
        return (MyAwardList.PageBean.RecordsBean) rows(list).get(position);
    }

    /** Picks the month in the screen's month picker. */
    private static void pick(MyAwardActivity activity, YearMonth month) {
        tap(activity.findViewById(R.id.tvMonth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() − 1. Day 15 exists in every
        // month.
        picker.updateDate(month.getYear(), month.getMonthValue() - 1, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void awardsShowTotalsThisMonthsIncomeAndAMonthPicked() {
        signIn();
        MyAwardActivity activity = open(MyAwardActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        // The total of 300.00 is the 200.00 work count plus the 100.00 activity count. This month
        // holds a single row.
        waitFor(() -> text(activity, R.id.tvTotalMoney).equals("¥300.00") && rows(list).size() == 1);
        assertEquals("200.00", text(activity, R.id.tvWorkAwardCount));
        assertEquals("100.00", text(activity, R.id.tvActivityAwardCount));
        assertEquals("新人活动奖励", row(list, 0).getDescription());
        assertEquals("收入：¥100.00", text(activity, R.id.tvIncome));
        assertEquals("支出：¥0.00", text(activity, R.id.tvExpense));
        // A bound row shows its amount with a plus sign and one decimal, while the header lines
        // use two decimals.
        assertEquals("+100.0", text(showRow(list, 0), R.id.tvMoney));

        YearMonth last = YearMonth.now().minusMonths(1);
        pick(activity, last);
        // The month label is year, dash, then the month number without zero padding.
        assertEquals(last.getYear() + "-" + last.getMonthValue(), text(activity, R.id.tvMonth));
        // The old row stays until the new month's answer arrives, so the test waits for the
        // description to change.
        waitFor(() -> "推荐好友入职奖励".equals(row(list, 0).getDescription()));
        assertEquals(1, rows(list).size());
        assertEquals("收入：¥200.00", text(activity, R.id.tvIncome));

        tap(activity.findViewById(R.id.btnGetMoney));
        started(activity, GetMoneyActivity.class);
    }

    @Test
    public void anotherMonthReplacesTheRowsLoadedFurther() {
        signIn();
        MyAwardActivity activity = open(MyAwardActivity.class);
        // The list has settled on this month's single reward before the server answer is
        // overridden.
        RecyclerView list = settledList(activity, 1);
        // This month answers a full page of 20 rewards, and no more past it.
        server.answerNextRaw("/api/award/list", 200, "{\"code\":200,\"data\":{\"page\":{\"records\":["
                + String.join(",", Collections.nCopies(20, "{}")) + "]}}}");
        pick(activity, YearMonth.now());
        settle();
        // Reaching the end of a full 20-row page makes the screen ask for the next page, which
        // adds nothing.
        showRow(list, -1);
        settle();
        assertEquals(20, rows(list).size());
        pick(activity, YearMonth.now().minusMonths(1));
        settle();
        // Picking last month leaves only its single row, not 21, so the earlier rows were cleared.
        assertEquals(1, rows(list).size());
    }
}
