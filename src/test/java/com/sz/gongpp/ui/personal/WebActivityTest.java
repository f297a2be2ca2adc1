/*
 * Tests WebActivity, the screen that hosts a page in a WebView, through Robolectric's WebView
 * shadow. The shadow's last loaded URL, its registered clients and its JavaScript interfaces take
 * the place of a browser. The first test feeds the load, title and error callbacks by hand. The
 * second test calls the page's two script entry points: "android", which takes a JSON event
 * message, and "JsBridge", which takes an event, an argument and a callback id. It then reads the
 * javascript: URL each answer loads back into the page.
 */
package com.sz.gongpp.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import com.sz.gongpp.AppTest;
import com.sz.gongpp.base.jsbridge.JSBridge;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

import io.dcloud.H54B04E4F.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTest {

    /**
     * Both screens read the page from the url extra. Plain WebActivity also gets the param script
     * to run once the page has loaded. Any subclass, such as WebActActivity, is opened with
     * showTitleBar set to false instead.
     */
    private static WebActivity openPage(Class<? extends WebActivity> screen, String url, String param) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        if (screen == WebActivity.class) {
            intent.putExtra("param", param);
        } else {
            intent.putExtra("showTitleBar", false);
        }
        return open(screen, intent);
    }

    @Test
    public void pageLoadsTakesItsTitleGetsItsParametersAndReloadsAfterAnError() {
        String url = Url.getWebpageUrl("paydetail");
        String param = "javascript:getBasicData('{}')";
        WebActivity activity = openPage(WebActivity.class, url, param);
        WebView web = activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A secure page takes no plain-HTTP script.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        // What the browser reports while it loads the page.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted hides the WebView, and onPageFinished shows it again.
        client.onPageStarted(web, url, null);
        assertEquals(View.GONE, web.getVisibility());
        // The title reported by the chrome client becomes the title bar's text. After
        // onPageFinished, the last URL loaded is the param script, so it runs after the page
        // rather than before it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "工资明细");
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("工资明细", activity.getTitleBar().getTitleName());
        assertTrue(activity.getTitleBar().getMidTitle().isShown());
        assertEquals(param, shadowOf(web).getLastLoadedUrl());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The failed load shows the reload layout, and one
        // tap on it reloads the WebView exactly once.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        View reload = activity.findViewById(R.id.layoutReload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        tap(reload);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The subclass opened without a title bar keeps its middle title hidden.
        WebActivity act = openPage(WebActActivity.class, Url.getWebpageUrl("activity"), null);
        assertFalse(act.getTitleBar().getMidTitle().isShown());
    }

    @Test
    public void scriptCallsOfThePageReachTheApp() throws Exception {
        // UserInfoEvent answers with the signed-in user's data, so the account's id must appear in
        // the returned script.
        Account account = signIn();
        WebActivity activity = openPage(WebActivity.class, Url.getWebpageUrl("inviteperson"), "");
        WebView web = activity.findViewById(R.id.web);
        ShadowActivity screen = shadowOf(activity);

        // The "android" interface is the activity itself. postMessage takes {eventName, arg} JSON,
        // and the answer is loaded as a javascript: URL once idle() runs the main looper.
        WebActivity android = (WebActivity) shadowOf(web).getJavascriptInterface("android");
        android.postMessage("{\"eventName\":\"UserInfoEvent\",\"arg\":{}}");
        idle();
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:userInfoEventResult(\"") && script.contains(account.getUserId()));

        JSBridge bridge = (JSBridge) shadowOf(web).getJavascriptInterface("JsBridge");
        // Through JsBridge the same event is answered via native_callback, with the callback id
        // cb1 as its first argument.
        bridge.invoke("UserInfoEvent", "{}", "cb1");
        idle();
        script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:native_callback(cb1, \"") && script.contains(account.getUserId()));

        // LoginEvent opens the login screen. The empty callback id asks for no answer.
        bridge.invoke("LoginEvent", "{}", "");
        idle();
        started(activity, LoginActivity.class);

        // Pages of the app open in the app; a page of another site gets no bridge.
        String own = Url.getWebpageUrl("Recommend");
        // Through postMessage, PushEvent loads a page of the app's own site in the same WebView.
        android.postMessage("{\"eventName\":\"PushEvent\",\"arg\":{\"url\":\"" + own + "\"}}");
        idle();
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // A foreign URL sent through either entry point is neither loaded nor opened as a new
        // screen, so the last URL is still the app's own page.
        android.postMessage("{\"eventName\":\"PushEvent\",\"arg\":{\"url\":\"https://www.example.org/\"}}");
        bridge.invoke("PushEvent", "{\"url\":\"https://www.example.org/\"}", "");
        idle();
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertNull(nextScreen(activity));
        // Through JsBridge, an own-site URL opens a new WebActivity that carries it as the url
        // extra, instead of loading it in place.
        bridge.invoke("PushEvent", "{\"url\":\"" + own + "\"}", "");
        assertEquals(own, started(activity, WebActivity.class).getStringExtra("url"));

        // The app's calls into the page keep an apostrophe of their text.
        String call = "javascript:js_invoke('showTip', 'it\\'s done', false)";
        bridge.jsInvoke("showTip", "it's done", false);
        idle();
        assertEquals(call, shadowOf(web).getLastLoadedUrl());
        // invokeJs is reached by reflection. It must produce exactly the same script as
        // JSBridge.jsInvoke does for the same arguments.
        ReflectionHelpers.callInstanceMethod(activity, "invokeJs", ClassParameter.from(String.class, "showTip"),
                ClassParameter.from(String.class, "it's done"), ClassParameter.from(boolean.class, false));
        idle();
        assertEquals(call, shadowOf(web).getLastLoadedUrl());

        // Numbers come from the page as JSON numbers; with no map app there is only a message.
        bridge.invoke("MapEvent", "{\"name\":\"华强厂\",\"latitude\":22.54,\"longitude\":114.05}", "");
        idle();
        assertEquals("您尚未安装百度地图或高德地图", toast());

        // A file input of the page: the picker's answer goes back to the page.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // A one-element array lets the lambda store the answer the picker hands to the page.
        Uri[][] chosen = {null};
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        // onShowFileChooser must return true, meaning the activity takes the request. It must also
        // start an ACTION_GET_CONTENT request for result, the same kind createIntent describes.
        assertTrue(chrome.onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        }));
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.fromFile(photo());
        // Robolectric has no browser engine: stand in for its reading of the picker's answer.
        WebViewFactoryProvider.Statics statics = (WebViewFactoryProvider.Statics) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[]{((Intent) args[1]).getData()} : null);
        // The provider proxy returns statics for every method, so getStatics yields the proxy
        // above. The finally block clears the static field again, so later tests never see the
        // proxy.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
        try {
            screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        }
        // The picked file's Uri reaches the page's callback unchanged.
        assertArrayEquals(new Uri[]{picture}, chosen[0]);

        // CloseEvent finishes the screen immediately; no idle() is needed.
        android.postMessage("{\"eventName\":\"CloseEvent\",\"arg\":{}}");
        assertTrue(activity.isFinishing());
    }
}
