package com.sz.gongpp.ui.personal;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.vm.BankViewModel;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.vm.SmsViewModel;
import com.sz.gongpp.vm.UserViewModel;
import com.zaltatra.commonlib.common.httprequest.VolleyManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** What the job-record, message, resume, salary and wallet tests do the way a user does it. */
public final class Steps extends AppTest {

    public static final String TEAM_CONTACT = "张建国";

    private Steps() {
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Registers one more account: the app keeps the last account answer, so it is cleared first. */
    public static Account signInAnother() {
        new UserViewModel().getAccountData().setValue(null);
        return signIn();
    }

    /** Waits until every request the app has sent is answered and the answer handed on. */
    public static void settle() throws Exception {
        Field queue = VolleyManager.class.getDeclaredField("mRequestQueue");
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        queue.setAccessible(true);
        current.setAccessible(true);
        Set<?> inFlight = (Set<?>) current.get(queue.get(VolleyManager.getInstance(App.getInstance())));
        waitFor(() -> {
            synchronized (inFlight) {
                return inFlight.isEmpty();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Taps the view and runs what the tap posted (the click bindings ignore taps until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a data row the way a finger does: down and up on the list, at the row. */
    public static void tapRow(RecyclerView list, int position) {
        View row = showRow(list, position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    /** Moves a finger from (x, y) sideways by dx over the list, and lifts it. */
    public static void touch(RecyclerView list, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; dx != 0 && step <= 8; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 8, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the adapter position into view (negative: the last one) and returns its row. */
    public static View showRow(RecyclerView list, int position) {
        int at = position < 0 ? list.getAdapter().getItemCount() - 1
                : position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(at);
    }

    /** Signs up for the position alone, as the job detail screen does. */
    public static void signUp(String factoryId, String positionId) {
        JobViewModel vm = new JobViewModel();
        vm.personReport(factoryId, positionId);
        waitFor(() -> vm.getPersonalReport().getValue() != null);
    }

    /** Signs a team of five up, as the team sign-up screen does. */
    public static void teamSignUp(String factoryId, String positionId) {
        JobViewModel vm = new JobViewModel();
        vm.teamReport(factoryId, positionId, TEAM_CONTACT, "13512345678", "5", "2030-3-1", "", "", "");
        waitFor(() -> vm.getPersonalReport().getValue() != null);
    }

    /** Binds a bank card, as the add-card screen does; the first card is the default one. */
    public static void bindBankCard() throws Exception {
        String cardNo = "6222020200112233445";
        String phone = App.getInstance().getAccount().getUserPhone();
        BankViewModel bank = new BankViewModel();
        bank.getBankInfo(cardNo);
        // The screen asks for the bank when the number is typed, long before the code comes back.
        Field bankName = BankViewModel.class.getDeclaredField("bankName");
        bankName.setAccessible(true);
        waitFor(() -> {
            try {
                return bankName.get(bank) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        new SmsViewModel().sendCode(phone, Url.USER_BANK_GETCODE);
        waitFor(() -> server.lastSmsCode(phone) != null);
        bank.bindBank(cardNo, phone, server.lastSmsCode(phone));
        waitFor(() -> bank.getBindBank().getValue() != null);
    }
}
