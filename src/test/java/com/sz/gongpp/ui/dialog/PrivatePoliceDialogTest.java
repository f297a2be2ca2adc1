/*
 * Drives the privacy dialogs MainActivity shows 500 ms after starting. Agreeing in the first one,
 * tagged "BulletBoxDialog", stores isAgreePrivacy, so the next start shows none. Refusing opens
 * "BulletBoxDialog2", which loads a bundled asset page, and refusing again finishes the activity.
 * The helpers advance the clock, find the WebView added inside the dialog's container, and read
 * the URL it last loaded.
 */
package com.sz.gongpp.ui.dialog;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.ui.main.MainActivity;
import com.zaltatra.commonlib.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivatePoliceDialogTest extends AppTest {

    /** The dialog the home screen shows 500 ms after it asked for it. */
    private static PrivatePoliceDialog shownAfterDelay(MainActivity activity, String tag) {
        // If no fragment has the tag after the 500 ms, the cast null is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (PrivatePoliceDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static WebView web(PrivatePoliceDialog dialog) {
        // The WebView is the container's first child, so anything else placed first breaks the
        // cast.
        return (WebView) ((ViewGroup) dialog.getView().findViewById(R.id.flayout_webview)).getChildAt(0);
    }

    private static String page(PrivatePoliceDialog dialog) {
        return shadowOf(web(dialog)).getLastLoadedUrl();
    }

    @Test
    public void agreeingIsRememberedSoTheNextStartAsksNoMore() {
        // A device gives the package its install time.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1717000000000L;
        MainActivity activity = open(MainActivity.class);
        PrivatePoliceDialog dialog = shownAfterDelay(activity, "BulletBoxDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.tv_privacy_title).getVisibility());
        String privacy = "https://app.example/appwebview/#/private";
        assertEquals(privacy, page(dialog));

        // Offline the page fails: it is loaded once more, then left, not reloaded without end.
        WebView web = web(dialog);
        // A proxy stands in for the request: getUrl gives the privacy page, and every other method
        // answers true, so calls such as isForMainFrame report a main-frame load.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(privacy) : true);
        // A host-lookup failure, the error a device without a connection reports.
        WebResourceError offline = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        };
        // The shadow's private lastUrl field is cleared before each error, so a missing reload
        // reads as null instead of the earlier URL. The first error must reload the privacy page;
        // the second must load nothing.
        for (String expected : new String[]{privacy, null}) {
            ReflectionHelpers.setField(shadowOf(web), "lastUrl", null);
            shadowOf(web).getWebViewClient().onReceivedError(web, request, offline);
            assertEquals(expected, page(dialog));
        }

        // Tapping agree must both remove the dialog and store the flag the next start reads.
        tap(dialog.getView().findViewById(R.id.tv_ok));
        assertFalse(dialog.isAdded());
        assertTrue(PreferencesUtils.getBoolean(activity, "isAgreePrivacy"));

        MainActivity next = open(MainActivity.class);
        // The second start shows no dialog under the tag and does not finish.
        assertNull(shownAfterDelay(next, "BulletBoxDialog"));
        assertFalse(next.isFinishing());
    }

    @Test
    public void disagreeingShowsTheEmphasisedNoticeWhoseDisagreeLeavesTheApp() throws Exception {
        MainActivity activity = open(MainActivity.class);
        shownAfterDelay(activity, "BulletBoxDialog").getView().findViewById(R.id.tv_refuse).performClick();

        PrivatePoliceDialog emphasised = shownAfterDelay(activity, "BulletBoxDialog2");
        assertTrue(emphasised.getDialog().isShowing());
        View view = emphasised.getView();
        assertEquals("残忍拒绝", text(view, R.id.tv_refuse));
        assertEquals(View.GONE, view.findViewById(R.id.tv_privacy_title).getVisibility());
        assertEquals("file:///android_asset/yszcts.html", page(emphasised));
        // Opening the asset throws if the bundled yszcts.html is missing, so the page the dialog
        // loads exists in the package.
        try (InputStream asset = activity.getAssets().open("yszcts.html")) {
            assertNotNull(asset);
        }
        assertFalse(activity.isFinishing());

        // A refusal in the emphasised dialog finishes the activity and leaves the agreement flag
        // false.
        view.findViewById(R.id.tv_refuse).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(activity, "isAgreePrivacy"));
    }
}
