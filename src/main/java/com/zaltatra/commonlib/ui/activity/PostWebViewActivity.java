/*
 * Abstract activity that loads the intent's url extra into a WebView with an HTTP POST, sending
 * the params extra as the body and showing the title extra in the title bar. A progress HUD opens
 * when each page starts and closes when it finishes, and followed links load in the same WebView.
 */
package com.zaltatra.commonlib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.widget.ProgressHUD;
import com.zaltatra.commonlib.widget.TitleBar;

import org.apache.http.util.EncodingUtils;

public abstract class PostWebViewActivity extends BaseActivity {


    protected WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, so the web layout sits in the frame's content
        // area below the title bar.
        setContentView(R.layout.web);

        mProgressHUD=ProgressHUD.getInstance();
        mTitleBar=new TitleBar(this);

        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String params=intent.getStringExtra("params");
        AppLog.LogD("webview url-->"+url);
        AppLog.LogD("webview params-->" + params);
        setTitleName(title);

        mWebView=(WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressHUD.waiting(mContext, "加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressHUD.close();
            }
        });

        try{
            // postUrl sends a POST with these bytes as the body, and an exception is only printed,
            // leaving the page unloaded.
            mWebView.postUrl(url, EncodingUtils.getBytes(params, "Base64"));
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    protected TitleBar mTitleBar;
    protected ProgressHUD mProgressHUD;

}
