/*
 * Drives the message list screen end to end against the server: it fills the account with messages
 * by signing up for orders, opens the list, scrolls to load the next page, taps rows and swipes
 * one away. Each test opens the screen through openList, which keeps the activity in a field so
 * later taps can read the intents it starts, and waits until the given number of rows is shown.
 * The target helper turns each started intent back into the one value that can be compared with
 * the tapped message.
 */
package com.sz.gongpp.ui.personal.msg;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.Message;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.ui.personal.award.GetMoneyDetailActivity;
import com.sz.gongpp.ui.personal.contract.MyContractActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobPersonalDetailActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobTeamPersonDetailActivity;
import com.sz.gongpp.vm.MsgViewModel;
import com.sz.gongpp.vm.WalletViewModel;

import org.junit.Test;

import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListActivityTest extends AppTest {

    private MessageListActivity activity;

    /**
     * Replaces the stored activity each time, so started() in a test always reads from the screen
     * opened last.
     */
    private RecyclerView openList(int rows) {
        activity = open(MessageListActivity.class);
        return settledList(activity, rows);
    }

    /** What the opened screen is told to show: the record's id, or the page. */
    private static String target(Intent intent) {
        // A job bean carries the order numbers; the team number wins when set, otherwise the
        // personal one is returned. Any other extra is compared by its string form, and with no
        // push_data extra the url extra is used, as for a page.
        Object extra = intent.getExtras().get("push_data");
        if (extra instanceof JobItemBean) {
            JobItemBean bean = (JobItemBean) extra;
            return bean.getOrderTeamNo() != null ? bean.getOrderTeamNo() : bean.getOrderPersonNo();
        }
        return extra != null ? extra.toString() : intent.getStringExtra("url");
    }

    @Test
    public void listPagesByTwentyAndTappingReadsTheMessage() throws Exception {
        signInIdentified();
        for (int i = 1; i <= 10; i++) {
            // Ids run as (i + 3) / 4 with integer division: 201 for i = 1 to 4, 202 for 5 to 8 and
            // 203 for 9 and 10, with order numbers 1001 to 1010.
            signUp("20" + (i + 3) / 4, String.valueOf(1000 + i));
        }
        RecyclerView list = openList(20);
        // Showing the last row scrolls to the end of the first page of 20, which makes the list
        // fetch the next page.
        showRow(list, -1);
        waitFor(() -> rows(list).size() == 21);
        assertEquals("欢迎加入", ((Message.MsgRecordsBean) rows(list).get(20)).getTitle());

        // Before the tap the first row shows its tip image; after it, reopening shows that row
        // without the tip while the second keeps it.
        assertEquals(View.VISIBLE, showRow(list, 0).findViewById(R.id.imageViewTip).getVisibility());
        tapRow(list, 0);
        // The tap is done only once the account's message count reads 20, one below the 21 rows
        // listed, so the reopened list sees the change.
        waitFor(() -> myInfo().getMessageNum() == 20);
        RecyclerView again = openList(20);
        assertEquals(View.INVISIBLE, showRow(again, 0).findViewById(R.id.imageViewTip).getVisibility());
        assertEquals(View.VISIBLE, showRow(again, 1).findViewById(R.id.imageViewTip).getVisibility());
    }

    @Test
    public void tappingOpensTheScreenTheMessageNames() throws Exception {
        signInIdentified();
        addCard("6222020200112233445");
        signUp("201", "1003");
        teamSignUp("202", "1006");
        WalletViewModel wallet = new WalletViewModel();
        wallet.withdraw("100");
        waitFor(() -> wallet.getWithdraw().getValue() != null);

        RecyclerView list = openList(5);
        // Newest first: withdrawal (7), team order (3), contract (4), personal order (2), welcome (a page).
        Class<?>[] screens = {GetMoneyDetailActivity.class, JobTeamPersonDetailActivity.class, MyContractActivity.class,
                JobPersonalDetailActivity.class, WebActivity.class};
        for (int i = 0; i < 5; i++) {
            Message.MsgRecordsBean message = (Message.MsgRecordsBean) rows(list).get(i);
            tapRow(list, i);
            Intent opened = started(activity, screens[i]);
            // The welcome row opens a page, so its target is the guide address on the server's
            // base URL; every other row must open its record by the message's operat id.
            assertEquals(i == 4 ? server.baseUrl() + "/appwebview/#/guide" : message.getOperatId(), target(opened));
        }
    }

    @Test
    public void swipingARowAwayDeletesTheMessage() throws Exception {
        signInIdentified();
        signUp("205", "1017");
        RecyclerView list = openList(3);
        Message.MsgRecordsBean swiped = (Message.MsgRecordsBean) rows(list).get(1);
        View row = showRow(list, 1);
        // A horizontal drag from a tenth of the width across 80 percent of it, through the
        // vertical middle of the second row.
        touch(list, list.getWidth() / 10f, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.8f);
        // Idles the main looper for a second so the swipe can finish and the delete request go out
        // before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "消息已删除".equals(toast()));
        assertEquals(2, rows(list).size());

        // A fresh view model reads page 0 straight from the server, so the check covers the stored
        // messages and not just the adapter.
        MsgViewModel vm = new MsgViewModel();
        vm.getList("0");
        waitFor(() -> vm.getListData().getValue() != null);
        assertEquals(2, vm.getListData().getValue().size());
        assertTrue(vm.getListData().getValue().stream().noneMatch(m -> m.getUserMessageId().equals(swiped.getUserMessageId())));
    }
}
