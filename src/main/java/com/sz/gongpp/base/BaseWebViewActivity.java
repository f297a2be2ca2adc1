/*
 * Base screen that loads a web page or an HTML string into a ScrollWebView and drives the
 * surrounding UI from intent extras. onCreate reads the extras, sets up the title bar and reload
 * view, then calls config to set up the WebView, its clients and the JSBridge, and finally sets
 * cookies and loads the content. Page start hides the web view and posts a loading message to the
 * handler; page finish hides the loading indicator, shows the view and calls onFinished. Load
 * errors reveal a reload layout whose tap posts a reload. Subclasses decide URL interception and
 * may override the cache, title, config, share and more-action hooks.
 */
package com.sz.gongpp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.widget.ScrollWebView;
import com.zaltatra.commonlib.widget.SimpleHUD;
import com.sz.gongpp.base.jsbridge.JSBridge;

import io.dcloud.H54B04E4F.R;

import java.util.Map;

public abstract class BaseWebViewActivity extends AppBaseActivity implements JSBridge.WebViewApi {

    /**
     * Intent extra keys read by onCreate and by the page client; callers use them to choose the
     * URL, title, title bar, loading indicator, pull-to-refresh and cookies.
     */
    public static final String LOAD_URL = "url";
    public static final String TITLE = "title";
    public static final String SHOW_LOADING = "showLoading";
    public static final String SHOW_REFRESH = "showRefresh";
    public static final String NEW_INSTANCE = "newInstance";
    public static final String SHOW_TITLE_BAR = "showTitleBar";
    public static final String SHOW_TITLE_BACK = "showTitleBarBack";
    public static final String SHOW_CANCEL = "showCancel";
    public static final String SET_MORE = "setMore";
    public static final String SET_COOKIE = "set_cookie";
    public static final String PULL_DOWN_REFRESH = "pullDownRefresh";
    /**
     * URL from the LOAD_URL extra; it is also the address cookies are set for and the first share
     * parameter.
     */
    protected String url;

    @BindView(R.id.tvWebviewTip)
    protected TextView tvWebviewTip;

    @BindView(R.id.web)
    protected ScrollWebView webView;

    @BindView(R.id.layoutReload)
    protected View layoutReload;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    protected JSBridge mJsBridge;

    /**
     * True only while the page sits at the top; it is updated by the scroll listener installed in
     * config.
     */
    protected boolean isScrollTop = true;
    /**
     * Last title reported by the page, kept even when showWebTitle is false so it can still be
     * shared.
     */
    protected String webTitle;
    protected Activity activity;

    private boolean isShowCancel;
    private boolean isShowRefresh;
    private boolean isSetMore;
    private String cookieParams;

    /**
     * Declaring mContext here hides the inherited field of the same name within this class; it is
     * set to this in onCreate, while AppBaseActivity's methods keep reading the inherited one.
     */
    protected Context mContext;

    /**
     * Maximum title length before setTitleBarName shortens it.
     */
    private static final int TITLE_LENGTH = 8;

    /**
     * These message codes only need to differ from each other; the handler maps them to reload,
     * show loading and hide loading.
     */
    private static final int MSG_SHOW_LOADING = 2;
    private static final int MSG_HIDE_LOADING = 3;
    private static final int MSG_RELOAD_PAGE = 301;
    private XZWebChromeClient chromeClient;

    /**
     * Created with no looper argument, so it runs messages on the looper of the thread that
     * constructs the activity, and requests can be posted to it from other threads; errors while
     * handling are printed and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_RELOAD_PAGE:
                        reload();
                        break;

                    case MSG_SHOW_LOADING:
                        SimpleHUD.showLoadingCircle(activity, true);
                        break;

                    case MSG_HIDE_LOADING:
                        SimpleHUD.dismiss();
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so the bound views exist; binding throws if
        // any required view is missing.
        setContentView(R.layout.base_web_layout);

        mContext = this;

        ButterKnife.bind(this);

        try {
            // Defaults are off for cancel, refresh and more, and on for the title bar and its back
            // button.
            isShowCancel = getIntent().getBooleanExtra(SHOW_CANCEL, false);
            isShowRefresh = getIntent().getBooleanExtra(SHOW_REFRESH, false);
            isSetMore = getIntent().getBooleanExtra(SET_MORE, false);
            cookieParams = getIntent().getStringExtra(SET_COOKIE);
            boolean showTitleBar = getIntent().getBooleanExtra(SHOW_TITLE_BAR, true);
            boolean showTitleBarBack = getIntent().getBooleanExtra(SHOW_TITLE_BACK, true);


            if (showTitleBar) {
                getTitleBar().show();
            } else {
                getTitleBar().hide();
            }

            if (showTitleBarBack) {
                getTitleBar().getLeftBack().setVisibility(View.VISIBLE);
            } else {
                getTitleBar().getLeftBack().setVisibility(View.GONE);
            }

            // setMoreAction is an empty hook unless a subclass overrides it.
            if (isSetMore) {
                setMoreAction();
            }



            // activity must be set before config, which hands it to the chrome client; the loading
            // handler also uses it.
            activity = this;
            showWebView(View.VISIBLE);
            showReloadView(View.GONE);

            // A tap on the reload layout goes through the handler rather than calling reload
            // directly.
            layoutReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReloadMsg();
                }
            });


            // Its result is read again inside config; the value returned by this call is
            // discarded.
            needCache();

            config();


            url = getIntent().getStringExtra(LOAD_URL);
            if (TextUtils.isEmpty(url)) {
                AppLog.LogD("需要设置加载网页链接");
            }

            String title = getIntent().getStringExtra(TITLE);
            // The intent title is used only when the page title is not shown; otherwise the chrome
            // client supplies the title.
            if (!showWebTitle()) {
                setTitleName(title);
            }
            // Cookies are written for the URL before loading, so the first request can carry them.
            if(!TextUtils.isEmpty(cookieParams)){
                synCookies(BaseWebViewActivity.this, url, cookieParams);
            }
            String description = getIntent().getStringExtra("description");
            // A non-empty description extra wins over the URL: it is rendered as UTF-8 HTML with
            // no base URL.
            if (TextUtils.isEmpty(description)) {
                webView.loadUrl(url);
            } else {
                webView.loadDataWithBaseURL(null, description, "text/html; charset=UTF-8", "utf-8", null);
            }
        } catch (Exception e) {
            // Any failure in setup is logged and onCreate continues, so pull-to-refresh is still
            // initialised.
            AppLog.LogE("BaseWebViewActivity-->" + e.toString());
        }

        initRefresh(getIntent().getBooleanExtra(PULL_DOWN_REFRESH, false));

    }

    /**
     * A pull calls refresh, which reloads by default; the layout stays disabled unless the
     * PULL_DOWN_REFRESH extra is true.
     */
    private void initRefresh(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.red);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Teardown runs in order: drop the chrome client, stop loading, detach the view from
            // its parent, then destroy it; exceptions are printed so super.onDestroy is still
            // reached.
            chromeClient =null;
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            SimpleHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    protected void config() {
        // Mixed content mode exists from API 21; on that level and later, compatibility mode lets
        // a secure page load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // needCache returns false by default, so pages bypass the cache unless a subclass opts in.
        if (!needCache()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setDatabaseEnabled(true);
        // The geolocation permissions database is kept under the app's private "database"
        // directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // customConfig runs after the defaults above, so it can override them, but before the
        // clients below are installed, which replace any client it sets.
        customConfig();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Reject pages with invalid certificates
                handler.cancel();
                AppLog.LogE("webview onReceivedSslError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.LogE("shouldOverrideUrlLoading-->" + url);
                // Every navigation inside the page goes to the subclass's shouldOverrideUrl;
                // returning true stops the WebView from loading it itself.
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLog.LogE("webview onPageFinished");
                // This hides the loading indicator and shows the view that onPageStarted hid;
                // onFinished is only ever given true here.
                dismissProgressLayout();
                showWebView(View.VISIBLE);
                if (webView != null) {
                    refreshViews();
                }

                onFinished(true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator appears unless the SHOW_LOADING extra is false, and the
                // web view stays hidden until the page finishes.
                if (getIntent().getBooleanExtra(SHOW_LOADING, true)) {
                    showProgressLayout();
                }
                showWebView(View.GONE);
                showReloadView(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AppLog.LogE("webview onReceivedError-->description:" + description + "=====failingUrl:" + failingUrl);
                // Only the reload layout is shown here; nothing hides it until the next page
                // start.
                showReloadView(View.VISIBLE);
            }
        });

        // The bridge wraps the web view and registers this activity, whose getApiNames and invoke
        // are defined below.
        mJsBridge = new JSBridge(webView);
        mJsBridge.addWebViewApi(this);

        chromeClient = new XZWebChromeClient(activity);

        // Every page title is stored in webTitle, but it is shown only when showWebTitle is true.
        chromeClient.setOnReceivedTitleListener(new XZWebChromeClient.OnReceivedTitleListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                webTitle = title;
                if (showWebTitle()) {
                    setTitleName(title);
                }
            }
        });

        webView.setWebChromeClient(chromeClient);

        // isScrollTop follows whichever callback fired last: true at the page top, and false after
        // any other scroll or at the end.
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                isScrollTop = false;
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                isScrollTop = true;
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                isScrollTop = false;
            }
        });

    }

    private void showWebView(int vis) {
        if (webView != null) {
            webView.setVisibility(vis);
        }
    }

    private void showReloadView(int vis) {
        if (layoutReload != null) {
            layoutReload.setVisibility(vis);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are passed to the chrome client only while it exists; onDestroy clears it.
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the WebView's own pause state in step with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Loading is stopped whenever the activity leaves the screen; onResume does not restart
        // it.
        webView.stopLoading();
    }

    /**
     * Called for each URL the page navigates to; return true to handle it in the app instead of
     * the WebView.
     */
    protected abstract boolean shouldOverrideUrl(WebView view, String url);

    @Override
    public void invoke(JSBridge jsBridge, String api, Map<String, Object> args, String callbackId) {
        // Logs the call, then keeps the bridge it came through in mJsBridge.
        if (args != null) {
            AppLog.LogD("invoke js-->api:" + api + "====args:" + args.toString());
        } else {
            AppLog.LogD("invoke js-->api:" + api + "====args:null");
        }
        try {
            this.mJsBridge = jsBridge;

        } catch (Exception e) {
            AppLog.LogD("invoke-->" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public String[] getApiNames() {
        // The only api name this activity offers to the page bridge.
        return new String[]{"check_good_detail"};
    }

    protected void refresh() {
        reload();
    }

    protected void setTitleBarName(String name) {
        // Names over 8 characters become their first 6 plus "...", so "ABCDEFGHIJ" shows as
        // "ABCDEF..."; names of 8 or fewer stay as they are, and empty names leave the title
        // unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > TITLE_LENGTH) {
            name = name.substring(0, TITLE_LENGTH - 2) + "...";
        }

        if (getTitleBar() != null && !TextUtils.isEmpty(name)) {
            setTitleName(name);
        }
    }


    /**
     * These three only post messages, so bridge or client callbacks on any thread can call them.
     */
    public void showProgressLayout() {
        handler.sendEmptyMessage(MSG_SHOW_LOADING);
    }

    public void dismissProgressLayout() {
        handler.sendEmptyMessage(MSG_HIDE_LOADING);
    }

    public void sendReloadMsg() {
        handler.sendEmptyMessage(MSG_RELOAD_PAGE);
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Hook: true keeps the WebView's default cache mode, while false, the default, makes config
     * force LOAD_NO_CACHE.
     */
    protected boolean needCache() {
        return false;
    }

    protected void customConfig() {
    }

    protected boolean getScrollOther() {
        return true;
    }


    protected void onFinished(boolean success) {
    }

    /**
     * Hook: true shows the page's own title instead of the intent title.
     */
    protected boolean showWebTitle() {
        return false;
    }

    /**
     * 设置cookie
     *
     * @param context
     * @param url
     * @param cookie
     */
    public void synCookies(Context context, String url, String cookie) {
        AppLog.LogD("setcookie url-->" + url);
        // createInstance must come before getInstance, which throws otherwise; sync then flushes
        // the new cookie to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 获取cookie
     * @param context
     * @param url
     * @return
     */
    public String getCookies(Context context, String url) {
        AppLog.LogD("getcookie url-->" + url);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Returns null when no cookie is stored for the URL.
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }

    /**
     * 删除cookie
     * @param context
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears the cookies of every site, not just this page's.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    protected void setMoreAction() {

    }

    protected void invokeJs(final String api, final String params, final boolean callback) {
        // Builds a javascript: URL that calls the page's js_invoke with the api and params escaped
        // by JSBridge and the callback flag as a bare true or false; this local url hides the
        // field.
        String url = "javascript:js_invoke('" + JSBridge.escape(api) + "', '" + JSBridge.escape(params) + "', " + callback + ")";


        // WebView methods must be called on the UI thread, so the load is posted there and this
        // method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    protected String[] getShareParams(){
        // Share values come in order: url, page title, message, icon; getShareListener reads
        // exactly these four positions, so overrides must keep at least four elements.
        return new String[]{url, webTitle,"",""};
    }

    protected View.OnClickListener getShareListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params[] = getShareParams();
                showSharePop(params[0], params[1], params[2], params[3]);
            }
        };
    }

    /**
     * Empty hook; subclasses show their own share UI.
     */
    protected void showSharePop(String url, String title, String msg, String icon) {

    }

    private void refreshViews(){
    }
}
