package com.zaltatra.commonlib.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sz.gongpp.AppTest;
import com.zaltatra.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostWebViewActivityTest extends AppTest {

    public static class PayPage extends PostWebViewActivity {
        @Override
        public void loadData() {
        }
    }

    @Test
    public void pageOpensUnderItsTitleAndShowsTheHudWhileLoading() {
        String url = server.baseUrl() + "/pay";
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "工资条").putExtra("params", "month=6");
        PayPage page = Robolectric.buildActivity(PayPage.class, intent).setup().get();
        assertEquals("工资条", page.getTitleBar().getTitleName());
        WebView web = page.findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals("加载中...", ((TextView) hud.findViewById(R.id.text)).getText().toString());
        client.onPageFinished(web, url);
        assertFalse(hud.isShowing());
        assertTrue(client.shouldOverrideUrlLoading(web, url + "/detail"));
        assertEquals(url + "/detail", shadowOf(web).getLastLoadedUrl());
    }
}
