package com.sz.gongpp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.job.JobDetailActivity;
import com.sz.gongpp.ui.personal.RegPwdActivity;
import com.sz.gongpp.ui.personal.bank.AddBankActivity;
import com.sz.gongpp.vm.BankViewModel;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.vm.ResumeViewModel;
import com.sz.gongpp.vm.SmsViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;
import com.sz.gongpp.vm.UserViewModel;
import com.zaltatra.commonlib.common.httprequest.VolleyManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in backend, started once on a free loopback
 * port, with the app's address setting pointed at it before the app reads it. The steps tests
 * share live here: what a user does on a screen (open, type, tap, tapRow...) and the account
 * and job steps several tests need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("gpp.api.base", server.baseUrl());
    }

    public static final String PASSWORD = "abc123";
    public static final String TEAM_CONTACT = "张建国";
    private static int phones;

    /** A phone number no other test has used on the backend. */
    protected static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** A small picture, as the gallery would hand it over. */
    protected static File photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Registers a new account through the app's own password screen and signs it in. */
    protected static Account signIn() {
        String phone = newPhone();
        new SmsViewModel().sendCode(phone, Url.USER_REG_SMS);
        waitFor(() -> server.lastSmsCode(phone) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegPwdActivity.class)
                .putExtra("account", phone).putExtra("smsCode", server.lastSmsCode(phone))
                .putExtra("invitationCode", "");
        ActivityController<RegPwdActivity> controller = Robolectric.buildActivity(RegPwdActivity.class, intent).setup();
        RegPwdActivity screen = controller.get();
        type(screen, R.id.etInputPwd, PASSWORD);
        type(screen, R.id.etInputPwdAgain, PASSWORD);
        screen.findViewById(R.id.btnDone).performClick();
        waitFor(() -> App.getInstance().getAccount() != null && phone.equals(App.getInstance().getAccount().getUserPhone()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller.pause().stop().destroy();
        return App.getInstance().getAccount();
    }

    /** Signs in and passes the identity check through the app's own view models. */
    protected static Account signInIdentified() throws IOException {
        signIn();
        ResumeViewModel resume = new ResumeViewModel();
        resume.uploadFile(ResumeViewModel.UPLOAD_TYPE_FACE, photo().getPath());
        waitFor(() -> resume.getData().getValue() != null);
        boolean[] confirmed = {false};
        resume.getConfirmFace().observeForever(o -> confirmed[0] = true);
        confirmed[0] = false;
        resume.confirmFace();
        waitFor(() -> confirmed[0]);
        myInfo();
        return App.getInstance().getAccount();
    }

    protected static void signOut() {
        new UserViewModel().logout();
        waitFor(() -> App.getInstance().getAccount() == null);
    }

    /** The signed-in user's centre, as the backend gives it. */
    protected static UserCenterInfo myInfo() {
        UserCenterViewModel center = new UserCenterViewModel();
        center.getMyInfo(App.getInstance().getAccountUserId());
        waitFor(() -> center.getData().getValue() != null);
        return center.getData().getValue();
    }

    /** Types the phone, has the backend send it a code, types that code and taps the button. */
    protected static void enterSmsCode(Activity screen, String phone, int button) {
        type(screen, R.id.etInputAccount, phone);
        tap(screen.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(screen, R.id.etInputPwd, server.lastSmsCode(phone));
        tap(screen.findViewById(button));
    }

    /** Signs up for the position alone, as the job detail screen does. */
    protected static void signUp(String factoryId, String positionId) {
        JobViewModel vm = new JobViewModel();
        vm.personReport(factoryId, positionId);
        waitFor(() -> vm.getPersonalReport().getValue() != null);
    }

    /** Signs a team of five up, as the team sign-up screen does. */
    protected static void teamSignUp(String factoryId, String positionId) {
        JobViewModel vm = new JobViewModel();
        vm.teamReport(factoryId, positionId, TEAM_CONTACT, "13512345678", "5", "2030-3-1", "", "", "");
        waitFor(() -> vm.getPersonalReport().getValue() != null);
    }

    /** A job as the home list hands it on: without the detail's texts and pictures. */
    protected static JobItemBean listedJob() {
        JobViewModel vm = new JobViewModel();
        vm.queryJobList("0", 0, 0, "深圳", "", JobViewModel.TYPE_JOB_DEFAULT);
        waitFor(() -> vm.getData().getValue() != null);
        return vm.getData().getValue().getRecommList().getRecords().get(0);
    }

    protected static JobDetailActivity openDetail(JobItemBean job) {
        return open(JobDetailActivity.class, new Intent().putExtra("push_data", job));
    }

    /** Adds the card on its screen, with the code the backend sent to a new reserved phone. */
    protected static void addCard(String cardNo) {
        String phone = newPhone();
        AddBankActivity activity = open(AddBankActivity.class);
        enterCard(activity, cardNo);
        // The lookup shows nothing: let it answer before the card is bound with its bank.
        settle();
        bindWithCode(activity, phone);
        assertEquals("绑定成功", toast());
    }

    /** Binds the typed card with the code the backend sends to the phone; the screen closes. */
    protected static void bindWithCode(AddBankActivity activity, String phone) {
        type(activity, R.id.etInputPhone, phone);
        tap(activity.findViewById(R.id.tvGetCode));
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(activity, R.id.etInputCode, server.lastSmsCode(phone));
        tap(activity.findViewById(R.id.btnDone));
        waitFor(activity::isFinishing);
    }

    /** Types the card number and moves on to the phone field, which looks the bank up. */
    protected static void enterCard(AddBankActivity activity, String cardNo) {
        EditText account = activity.findViewById(R.id.etInputAccount);
        account.requestFocus();
        account.setText(cardNo);
        activity.findViewById(R.id.etInputPhone).requestFocus();
    }

    /** The signed-in user's cards, as the backend lists them. */
    protected static List<Bank> cards() {
        BankViewModel vm = new BankViewModel();
        vm.getList();
        waitFor(() -> vm.getListData().getValue() != null);
        return vm.getListData().getValue();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next app screen the activity started, past the system's permission requests. */
    protected static Intent nextScreen(Activity from) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The next app screen the activity started, which must be the given one. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and runs what the tap posted: ButterKnife takes no other tap until then. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    protected static List<JobItemBean> jobs(RecyclerView list) {
        return rows(list);
    }

    /** Scrolls the data row into view (negative: the last adapter position) and returns its view. */
    protected static View showRow(RecyclerView list, int position) {
        int at = position < 0 ? list.getAdapter().getItemCount() - 1
                : position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
        return list.getLayoutManager().findViewByPosition(at);
    }

    /** Taps a data row the way a finger does: the BRVAH list reports clicks only from touch events. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = showRow(list, position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    /** Puts a finger down at (x, y) on the view, moves it sideways by dx and lifts it. */
    protected static void touch(View view, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; dx != 0 && step <= 8; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 8, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    /** The screen's list once every answer has come in, which must then show so many rows. */
    protected static RecyclerView settledList(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.rvList);
        settle();
        assertEquals(rows, rows(list).size());
        return list;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request the app has sent is answered and the answer handed on. */
    protected static void settle() {
        RequestQueue queue = ReflectionHelpers.getField(VolleyManager.getInstance(App.getInstance()), "mRequestQueue");
        Set<?> inFlight = ReflectionHelpers.getField(queue, "mCurrentRequests");
        idle();
        waitFor(() -> {
            synchronized (inFlight) {
                return inFlight.isEmpty();
            }
        });
    }

    /** Runs the main looper, where Volley delivers the backend's answers, until done holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }


    /**
     * Robolectric makes a new Application for every test, but the app's singletons live as long
     * as the class loader: forget them, so the next test's App starts as a fresh process would.
     */
    @After
    public void forgetSingletons() throws Exception {
        // Answers still on their way would reach this test's screens during the next test's start.
        if (ReflectionHelpers.getStaticField(VolleyManager.class, "mInstance") != null) {
            settle();
        }
        String[][] statics = {
                {"com.sz.gongpp.request.HttpApi", "mInstance"},
                {"com.zaltatra.commonlib.common.httprequest.VolleyManager", "mInstance"},
                {"com.zaltatra.commonlib.utils.LocalPreference", "mInstance"},
                {"com.sz.gongpp.vm.UserViewModel", "mAccountData"},
                {"com.sz.gongpp.vm.HotCityViewModel", "mCurrCity"},
                {"com.sz.gongpp.push.NotificationHandler", "instance"},
                {"com.sz.gongpp.push.PushCore", "pushCore"},
                {"com.zaltatra.commonlib.common.AppMessager", "mInstance"},
                {"com.sz.gongpp.ui.dialog.PrivatePoliceDialog", "mDialogFragment"},
                {"com.sz.gongpp.ui.dialog.PrivatePoliceDialog", "mWebView"},
                {"com.zaltatra.commonlib.widget.SimpleHUD", "dialog"},
                {"com.vivo.push.PushClient", "instance"},
                {"org.xutils.x$Ext", "app"},
        };
        for (String[] s : statics) {
            Field field = Class.forName(s[0]).getDeclaredField(s[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The app's crash handler wraps the one before it: start each test from none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // ButterKnife turns clicks back on by a post that Robolectric drops between tests.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }
}
