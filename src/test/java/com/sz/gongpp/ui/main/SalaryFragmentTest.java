/*
 * Tests the salary tab. It covers the month list and its order, the pay page scripts, paging after
 * the view is recreated, the prepaid apply flow with its one-time tip dialog, and how each prepaid
 * status sets the message and visibilities. openSalaryTab must run first in each test, since it
 * sets main and fragment, which the other steps read. scriptOfNextPage follows the WebActivity
 * intent the app started last.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Salary;
import com.sz.gongpp.bean.SalaryApplyStatus;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.SalaryViewModel;
import com.sz.gongpp.widget.SalaryTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalaryFragmentTest extends AppTest {

    private static final String SUBMITTED = "您的申请已提交，请耐心等待审核~";
    private MainActivity main;
    private SalaryFragment fragment;

    /** Opens the app on its second tab, through the tab strip. */
    private View openSalaryTab() {
        main = open(MainActivity.class);
        // The tab strip's first child holds the tab views, and child 1 is the second tab.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SalaryFragment) {
                fragment = (SalaryFragment) f;
                return f.getView();
            }
        }
        throw new AssertionError("no salary tab");
    }

    /** Opens the page the app asked for, lets it load and returns the script the app then ran in it. */
    private String scriptOfNextPage() {
        Intent intent = started(main, WebActivity.class);
        WebView web = open(WebActivity.class, intent).findViewById(R.id.web);
        shadowOf(web).getWebViewClient().onPageFinished(web, intent.getStringExtra("url"));
        // The greedy pattern removes everything up to the last "#/", so
        // ".../appwebview/#/paydetail" leaves "paydetail". That route is joined with the script
        // loaded after onPageFinished.
        return intent.getStringExtra("url").replaceAll(".*#/", "") + " " + shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void salaryTabListsTheMonthsNewestFirstAndOpensThePayPages() throws Exception {
        signIn();
        RecyclerView list = openSalaryTab().findViewById(R.id.rvList);
        waitFor(() -> rows(list).size() == 3);
        List<Salary.RecordsBean> months = rows(list);
        // YearMonth.toString gives the year, a dash and a two-digit month, the form belongMonth
        // uses. The newest row is last month.
        String last = YearMonth.now().minusMonths(1).toString();
        assertEquals(last, months.get(0).getBelongMonth());
        assertEquals(last + "月工资表", text(showRow(list, 0), R.id.tvMonth));
        assertEquals("待发放", text(showRow(list, 0), R.id.tvSalaryState));
        // A paid month shows four digits, a dot and two decimals ending in 0, such as 1234.50.
        assertTrue(text(showRow(list, 1), R.id.tvSalaryState).matches("\\d{4}\\.\\d0"));

        tapRow(list, 1);
        // The expected script wraps the session and the tapped row's month as JSON inside a
        // getMonthData call.
        assertEquals("paydetail javascript:getMonthData ('{\"Token\":\"" + App.getInstance().getToken() + "\",\"userId\":\""
                + App.getInstance().getAccountUserId() + "\",\"month\":\"" + months.get(1).getBelongMonth() + "\"}')", scriptOfNextPage());
        tap(main.findViewById(R.id.tvHistory));
        assertEquals("payhistory javascript:getBasicData ('{\"Token\":\"" + App.getInstance().getToken() + "\",\"userId\":\""
                + App.getInstance().getAccountUserId() + "\"}')", scriptOfNextPage());
    }

    @Test
    public void aTabWhoseViewIsMadeAnewAddsTheNextPageOnce() {
        signIn();
        openSalaryTab();
        settle();
        JobFragmentTest.remakeView(main, SalaryFragment.class);
        settle();
        RecyclerView list = fragment.getView().findViewById(R.id.rvList);
        // A first page of 20 months, then a second of one.
        SalaryViewModel vm = ViewModelProviders.of(fragment).get(SalaryViewModel.class);
        // Twenty empty records make a full first page, so showing the list's end asks for page
        // two. The raw answer queued next returns one record.
        vm.getListData().setValue(new ArrayList<>(Collections.nCopies(20, new Salary.RecordsBean())));
        server.answerNextRaw("/api/salary/list", 200, "{\"code\":200,\"data\":{\"records\":[{\"belongMonth\":\"2019-12\"}]}}");
        showRow(list, -1);
        settle();
        // 21 rows means the second page was appended once after the remake.
        assertEquals(21, rows(list).size());
    }

    @Test
    public void prepaidApplyAsksTheFirstTimeThenSubmitsStraightAway() {
        signIn();
        View salary = openSalaryTab();
        waitFor(() -> salary.findViewById(R.id.tvApply).getVisibility() == View.VISIBLE);
        assertEquals("申请后才能申请预支哦～", text(salary, R.id.tvMainMsg));
        tap(salary.findViewById(R.id.tvApply));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SalaryTipDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));
        waitFor(() -> SUBMITTED.equals(text(salary, R.id.tvMainMsg)));
        assertEquals(View.GONE, salary.findViewById(R.id.tvApply).getVisibility());

        // A second home screen after a new sign-in. Here the apply tap is expected to submit
        // without the tip.
        main.finish();
        signIn();
        View next = openSalaryTab();
        waitFor(() -> next.findViewById(R.id.tvApply).getVisibility() == View.VISIBLE);
        // Dialogs shown so far are counted, so only those shown after the tap are checked.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(next.findViewById(R.id.tvApply));
        waitFor(() -> SUBMITTED.equals(text(next, R.id.tvMainMsg)));
        // Other dialogs of the home screen may come in meanwhile, but no second tip.
        assertTrue(ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())
                .stream().noneMatch(d -> d instanceof SalaryTipDialog));
    }

    @Test
    public void prepaidStatusViewFollowsTheStatus() {
        View salary = openSalaryTab();
        // Signed out, the apply button starts login instead.
        tap(salary.findViewById(R.id.tvApply));
        started(main, LoginActivity.class);

        SalaryViewModel vm = ViewModelProviders.of(fragment).get(SalaryViewModel.class);
        // status, message, then whether the apply button and the two amount tips show
        String[] cases = {"1 " + SUBMITTED + " 000", "0 您的预支申请被拒绝 100", "5 您的预支已发放 100", "4 2400.00 011",
                "6 发放失败 100", "3 发放失败 000"};
        for (String c : cases) {
            SalaryApplyStatus status = new SalaryApplyStatus();
            // The case's first character minus '0' gives the status number, 0 to 6.
            status.setStatus(c.charAt(0) - '0');
            status.setPrepaidSalary("2400.00");
            vm.getPrepaidStatus().setValue(status);
            // The actual string is built in the case's own layout, so a mismatch shows the status,
            // message and flags together. For example, "4 2400.00 011" means status 4 shows the
            // prepaid amount, hides apply and shows both tips.
            assertEquals(c, c.charAt(0) + " " + text(salary, R.id.tvMainMsg) + " " + shown(salary, R.id.tvApply)
                    + shown(salary, R.id.tvTipTop) + shown(salary, R.id.tvTipBottom));
        }
    }

    private static int shown(View parent, int id) {
        // 1 only for VISIBLE; INVISIBLE and GONE both give 0.
        return parent.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    }
}
