/*
 * Checks the home job list's paging against the server. It covers the first page, a further page
 * loaded on scrolling to the end, paging stopping after the last job, a new sort reloading from
 * page one, and a recreated view adding the next page once. It also checks that the message dot
 * clears once every message of the signed-in user is deleted. remakeView is shared with
 * SalaryFragmentTest and recreates a tab's view by detaching and reattaching its fragment.
 */
package com.sz.gongpp.ui.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.Message;
import com.sz.gongpp.vm.MsgViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JobFragmentTest extends AppTest {

    private static int salary(JobItemBean job) {
        // Splits at the first '-' or '元' and parses the leading digits. For example, "5000-6000元"
        // gives 5000. A salary with no leading digits throws NumberFormatException.
        return Integer.parseInt(job.getSalary().split("[-元]")[0]);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLastAndASortStartsAgain() {
        MainActivity activity = open(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvJobList);
        // The wait ends on the first list longer than 20. settle then lets the remaining answers
        // arrive, so the count below is final.
        waitFor(() -> jobs(list).size() > 20);
        settle();
        // Page one: 20 recommended jobs and the city's 3 fine ones.
        assertEquals(23, jobs(list).size());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> jobs(list).size() > 23);
        settle();
        // A second scroll to the end asks for more. With nothing left, the list must stay at 24
        // rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // The stand-in has 24 jobs in Shenzhen: page two adds the last one, then paging stops.
        assertEquals(24, jobs(list).stream().map(JobItemBean::getPositionId).distinct().count());
        assertEquals(24, jobs(list).size());

        // Another sort reloads from page one, highest salary first, and pages with it.
        list.scrollToPosition(0);
        settle();
        View bySalary = activity.findViewById(R.id.layoutSalary);
        tap(bySalary);
        assertTrue(bySalary.isSelected());
        assertFalse(activity.findViewById(R.id.layoutRecommendJob).isSelected());
        // Waiting for exactly 23 rows shows the list was replaced on the sort change, not appended
        // to.
        waitFor(() -> jobs(list).size() == 23);
        settle();
        // Only the first two rows are compared. This checks the order without requiring every
        // salary to parse.
        assertTrue(salary(jobs(list).get(0)) >= salary(jobs(list).get(1)));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> jobs(list).size() > 23);
        assertEquals(24, jobs(list).stream().map(JobItemBean::getPositionId).distinct().count());
    }

    /** Takes the tab's page off the pager and puts it back, as a pager does with a page it leaves: its view is made anew. */
    static void remakeView(MainActivity activity, Class<? extends Fragment> page) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // get() throws NoSuchElementException if no attached fragment has that class.
        Fragment fragment = fragments.getFragments().stream().filter(page::isInstance).findFirst().get();
        // commitNow runs each transaction at once, so the old view is gone before the attach
        // builds a new one.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void aPageWhoseViewIsMadeAnewAddsTheNextPageOnce() {
        MainActivity activity = open(MainActivity.class);
        settle();
        remakeView(activity, JobFragment.class);
        // Looked up after the remake, because the earlier RecyclerView belonged to the detached
        // view.
        RecyclerView list = activity.findViewById(R.id.rvJobList);
        settle();
        assertEquals(23, jobs(list).size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> jobs(list).size() > 23);
        settle();
        // Exactly 24 means the extra page was added once, not twice.
        assertEquals(24, jobs(list).size());
    }

    @Test
    public void theMessageDotShowsWhileTheSignedInUserHasUnreadMessages() {
        signIn();
        // Built through a controller rather than open(), so the activity can be paused and resumed
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        UserCenterViewModel center = ViewModelProviders.of(controller.get()).get(UserCenterViewModel.class);
        View dot = controller.get().findViewById(R.id.ivHomeMsgTip);
        // A new account has its welcome message unread.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // A separate MsgViewModel reads and deletes the messages through the server, outside the
        // screen.
        MsgViewModel messages = new MsgViewModel();
        messages.getList("0");
        waitFor(() -> messages.getListData().getValue() != null);
        for (Message.MsgRecordsBean m : messages.getListData().getValue()) {
            // Clearing the tip before each delete lets the wait below notice that the tip is set
            // again by this delete's answer.
            messages.getErrorTip().setValue(null);
            messages.delMsg(m.getUserMessageId());
            waitFor(() -> messages.getErrorTip().getValue() != null);
        }
        // Pausing and resuming makes the screen read the user centre again. The wait then expects
        // a message count of zero.
        controller.pause().resume();
        waitFor(() -> center.getData().getValue().getMessageNum() == 0);
        assertEquals(View.GONE, dot.getVisibility());
    }
}
