package com.sz.gongpp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.RegPwdActivity;
import com.sz.gongpp.vm.ResumeViewModel;
import com.sz.gongpp.vm.SmsViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import io.dcloud.H54B04E4F.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in backend, started once on a free loopback
 * port, with the app's address setting pointed at it before the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("gpp.api.base", server.baseUrl());
    }

    public static final String PASSWORD = "abc123";
    private static int phones;

    /** A phone number no other test has used on the backend. */
    protected static String newPhone() {
        return String.format("139%08d", ++phones);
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
        ((EditText) screen.findViewById(R.id.etInputPwd)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.etInputPwdAgain)).setText(PASSWORD);
        screen.findViewById(R.id.btnDone).performClick();
        waitFor(() -> App.getInstance().getAccount() != null && phone.equals(App.getInstance().getAccount().getUserPhone()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller.pause().stop().destroy();
        return App.getInstance().getAccount();
    }

    /** A small picture, as the gallery would hand it over. */
    protected static File photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
        UserCenterViewModel center = new UserCenterViewModel();
        center.getMyInfo(App.getInstance().getUserId_2());
        waitFor(() -> center.getData().getValue() != null);
        return App.getInstance().getAccount();
    }

    /**
     * Robolectric makes a new Application for every test, but the app's singletons live as long
     * as the class loader: forget them, so the next test's App starts as a fresh process would.
     */
    @After
    public void forgetSingletons() throws Exception {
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

    /** Runs the main looper, where Volley delivers the backend's answers, until done holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
