/*
 * Covers the activity dialog MainActivity shows when the server's activity check returns a link.
 * The helper marks privacy as agreed, starts the screen, runs 500 ms of delayed posts and polls
 * UpdateViewModel until the check's answer is set. The tests then look for HongBaoDialog under its
 * tag and drive the page's bridge. The @After sets the server's link back to empty, the value the
 * no-link test expects without setting it.
 */
package com.sz.gongpp.ui.dialog;

import android.os.Looper;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;

import com.sz.gongpp.App;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.main.MainActivity;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.UpdateViewModel;
import com.zaltatra.commonlib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HongBaoDialogTest extends AppTest {

    @After
    public void noActivity() {
        server.setActivityLink("");
    }

    /** Starts the home screen (privacy agreed before) and waits for the activity check's answer. */
    private static ActivityController<MainActivity> startAndWaitForTheActivityCheck() {
        // With the agreement flag already set, the start goes on as after agreeing.
        PreferencesUtils.putBoolean(App.getInstance(), "isAgreePrivacy", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        UpdateViewModel vm = ViewModelProviders.of(controller.get()).get(UpdateViewModel.class);
        // The answer may carry an empty link, so the poll waits only for the value to be set.
        waitFor(() -> vm.getActInfo().getValue() != null);
        return controller;
    }

    @Test
    public void activityLinkOpensTheRedPacketPageWhichTalksToTheApp() {
        Account account = signIn();
        String link = Url.getWebpageUrl("activity");
        server.setActivityLink(link);
        ActivityController<MainActivity> controller = startAndWaitForTheActivityCheck();
        // The tag spelling "honhbaoDialog" has to match the tag the home screen shows the dialog
        // under; on a mismatch shown is null.
        HongBaoDialog shown = (HongBaoDialog) controller.get().getSupportFragmentManager().findFragmentByTag("honhbaoDialog");
        assertTrue(shown.getDialog().isShowing());
        assertEquals(link, shadowOf((WebView) shown.getView().findViewById(R.id.coverWebView)).getLastLoadedUrl());

        // A turn of the screen makes the dialog anew from its saved state, with its page.
        controller.recreate();
        MainActivity activity = controller.get();
        HongBaoDialog dialog = (HongBaoDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HongBaoDialog).findFirst().get();
        WebView web = dialog.getView().findViewById(R.id.coverWebView);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        // The page's calls, as window.android.postMessage makes them.
        HongBaoDialog bridge = (HongBaoDialog) shadowOf(web).getJavascriptInterface("android");
        bridge.postMessage("{\"eventName\":\"UserInfoEvent\",\"arg\":{}}");
        idle();
        // The answer reaches the page as a loaded javascript: URL, so the last loaded URL is that
        // script, with the user id inside its argument.
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:userInfoEventResult(\""));
        assertTrue(script, script.contains(account.getUserId()));

        String rules = Url.getWebpageUrl("Recommend");
        // The URL is spliced into the JSON unescaped, which only holds while it contains no quote
        // or backslash.
        bridge.postMessage("{\"eventName\":\"PushEvent\",\"arg\":{\"url\":\"" + rules + "\"}}");
        idle();
        assertEquals(rules, started(activity, WebActivity.class).getStringExtra("url"));
        // After a PushEvent opens WebActivity, the dialog is removed from its activity.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noActivityLinkShowsNothing() {
        MainActivity activity = startAndWaitForTheActivityCheck().get();
        UpdateViewModel vm = ViewModelProviders.of(activity).get(UpdateViewModel.class);
        // The check's answer carries an empty string, not null, when there is no activity.
        assertEquals("", vm.getActInfo().getValue().getActivityLink());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("honhbaoDialog"));
    }
}
