/*
 * Checks that a PostWebViewActivity opened with url, title and params extras shows its title in
 * the title bar, runs JavaScript, shows a loading HUD between page start and finish, loads
 * followed links in the same WebView, and leaves the app's list of screens once destroyed. The
 * page events are driven by hand through the client the activity installed.
 */
package com.zaltatra.commonlib.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sz.gongpp.AppTest;
import com.zaltatra.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostWebViewActivityTest extends AppTest {

    /**
     * Public and static so that Robolectric can build it as an activity without an enclosing test
     * instance.
     */
    public static class PayPage extends PostWebViewActivity {
        /**
         * An empty loadData keeps setup from running the activity's own loading, so the only page
         * events are the ones the test calls below.
         */
        @Override
        public void loadData() {
        }
    }

    @Test
    public void pageOpensUnderItsTitleAndShowsTheHudWhileLoading() {
        String url = server.baseUrl() + "/pay";
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "工资条").putExtra("params", "month=6");
        ActivityController<PayPage> controller = Robolectric.buildActivity(PayPage.class, intent).setup();
        PayPage page = controller.get();
        assertEquals("工资条", page.getTitleBar().getTitleName());
        WebView web = page.findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Robolectric's WebView loads nothing on its own, so the test calls the WebViewClient's
        // start and finish callbacks directly to see the HUD open and close.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals("加载中...", text(hud, R.id.text));
        client.onPageFinished(web, url);
        assertFalse(hud.isShowing());
        // True means the client took the link itself, and the shadow's last loaded URL shows that
        // it went into this same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, url + "/detail"));
        assertEquals(url + "/detail", shadowOf(web).getLastLoadedUrl());
        // A closed screen leaves the app's list of screens.
        assertTrue(page.getAppData().getmActivityList().contains(page));
        // Destroying through the controller runs the whole lifecycle, which removes the screen
        // from the list it joined at creation.
        controller.pause().stop().destroy();
        assertFalse(page.getAppData().getmActivityList().contains(page));
    }
}
