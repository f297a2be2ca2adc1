/*
 * Hosts a web page whose script can drive native actions along two paths. The first is the
 * "android" JavaScript interface, where postMessage parses a JSON message and switches on its
 * eventName. The second is the JSBridge, where invoke switches on an api name. Both paths handle
 * same-host navigation, closing, user info, maps and mini-program sharing, and invoke also handles
 * login. After a successful load, onFinished hands the optional param string to the WebView.
 */
package com.sz.gongpp.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.StringUtil;
import com.zaltatra.commonlib.utils.XGsonUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseWebViewActivity;
import com.sz.gongpp.base.jsbridge.JSBridge;
import com.sz.gongpp.request.HttpRequestUrl;
import com.sz.gongpp.util.MapUtil;
import com.sz.gongpp.util.ShareUtil;

import java.util.Map;

import org.json.JSONObject;

public class WebActivity extends BaseWebViewActivity {

    /**
     * Returned by getApiNames; invoke has a case for each of these names, and any other api
     * matches no case and does nothing.
     */
    public static final String[] APIS = new String[]{"LoginEvent", "PushEvent", "CloseEvent", "UserInfoEvent", "MapEvent","ShareMinProgramEvent"};


    @Override
    public String[] getApiNames() {
        return APIS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exposes this activity to page script as the object "android", so a page calls
        // android.postMessage(json) to reach postMessage.
        webView.addJavascriptInterface(this, "android");
        // Read once at creation. The two-argument startWeb stores an empty string here, and the
        // longer variants store the caller's value.
        param = getIntent().getStringExtra("param");
    }

    String param;

    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("param", "");
        context.startActivity(intent);
    }

    public static void startWeb(Context context, String url, String param) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        context.startActivity(intent);

    }

    public static void startWeb(Context context, String url, String param,String title){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onFinished(boolean success) {
        super.onFinished(success);
        //加载完成后，传一些参数给H5
        if (!success) {
            return;
        }

        // Goes through loadUrl only after a successful load, so the page already exists when this
        // second load takes effect.
        if (!StringUtil.isEmpty(param))
            webView.loadUrl(param);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    protected boolean showWebTitle() {
        // Returns true only when no title extra was passed, which is the case with the two- and
        // three-argument startWeb.
        if(TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected boolean needCache() {
        return true;
    }

    @JavascriptInterface
    public void postMessage(final String msg) {
        try {
            final JSONObject msgObj = new JSONObject(msg);
            String eventName = msgObj.getString("eventName");

            switch (eventName) {
                case "PushEvent":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing arg or url throws inside this runnable and is only
                                // printed. A url on another host is dropped without notice.
                                String url = msgObj.getJSONObject("arg").getString("url");
                                if (isOwnPage(url)) {
                                    webView.loadUrl(url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case "CloseEvent":
                    finish();
                    //关闭本
                    break;
                case "UserInfoEvent":
                    userInfoEventResult();
                    break;
                case "MapEvent":
                    // arg must carry name, latitude and longitude. If any is missing, a
                    // JSONException reaches the outer catch and no map opens.
                    JSONObject jsonObject = msgObj.getJSONObject("arg");
                    final String name = jsonObject.getString("name");
                    final double latitude = jsonObject.getDouble("latitude");
                    final double longitude = jsonObject.getDouble("longitude");

                    MapUtil.autoOpenMap(this, name, latitude, longitude);
                    break;
                case "ShareMinProgramEvent":
                    // Shares a mini-program page path carrying the invitation code, with a
                    // description led by the account's user name (null becomes "").
                    String shareUrl = "pages/index/index?invite=" + App.getInstance().getInvitationCode();
                    String userName = App.getInstance().getAccount().getUserName();
                    userName = userName == null ? "" : userName;
                    String desc = userName + "邀请您上工友帮找高薪工作啦～";
                    String imgUrl = "https://upload.app.example/u01/app/img/other/activity.png";
                    ShareUtil.share2WxProgram(mContext, desc, "", imgUrl, shareUrl);
                    break;
            }
        } catch (Exception e) {
            AppLog.LogE("xyw", "invoke Exception-->" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Whether the page is on the app's own host: only such pages are opened with the native bridge.
     */
    public static boolean isOwnPage(String url) {
        // Compares the host of HttpRequestUrl.getUrl("") with the url's host, ignoring case.
        // Scheme, path and query play no part, and a different subdomain fails the match.
        return Uri.parse(HttpRequestUrl.getUrl("")).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void userInfoEventResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same XGsonUtil serialization as the bridge's UserInfoEvent
                    // callback, so both paths give the page identical account JSON.
                    String userStr = XGsonUtil.object2json(App.getInstance().getAccount());
                    // 以JS字符串字面量传入，避免特殊字符破坏脚本
                    webView.loadUrl("javascript:userInfoEventResult(" + JSONObject.quote(userStr) + ")");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }


    /*
    外部调用原生事件
     */
    @Override
    public void invoke(JSBridge jsBridge, String api, Map<String, Object> data, String callbackCode) {
        // Replaced on every call, so the UserInfoEvent callback below answers through the bridge
        // that asked.
        mJsBridge = jsBridge;
        try {
            AppLog.LogD("xyw", "js invoke-->api:" + api + "; code:" + callbackCode);
            switch (api) {
                case "LoginEvent":
                    gotoActivity(LoginActivity.class, null, false);
                    break;
                case "PushEvent": {
                    // Unlike postMessage, a same-host url opens in a new WebActivity with an empty
                    // param instead of replacing the current page.
                    String url = data.get("url").toString();
                    if (isOwnPage(url)) {
                        startWeb(mContext, url, "");
                    }

                }
                break;
                case "CloseEvent":
                    //关闭本
                    finish();
                    break;
                case "UserInfoEvent":
                    // Answers through callbackCode directly, whereas postMessage calls the page's
                    // userInfoEventResult function.
                    mJsBridge.callback(callbackCode, XGsonUtil.object2json(App.getInstance().getAccount()));
                    break;
                case "MapEvent":
                    String name = data.get("name").toString();
                    // The casts expect the bridge to deliver Double values. A missing value or
                    // another number type throws, the outer catch logs it, and no map opens.
                    double latitude = (Double) data.get("latitude");
                    double longitude = (Double) data.get("longitude");

                    MapUtil.autoOpenMap(mContext, name, latitude, longitude);
                    break;
                case "ShareMinProgramEvent":
                    // Differs from postMessage's version: this one shares a web link with a fixed
                    // description and image, and no user name.
                    String shareUrl = "http://share.app.example/?invitationCode=" + App.getInstance().getInvitationCode();
                    String desc = "工友帮";
                    String imgUrl = "https://upload.app.example/u01/app/img/other/gpp.png";
                    ShareUtil.share2WxProgram(mContext, desc, "", imgUrl, shareUrl);
                    break;
            }
        } catch (Exception e) {
            AppLog.LogE("xyw", "invoke Exception-->" + e.getMessage());
            e.printStackTrace();
        }


    }

    @Override
    public void loadData() {

    }
}
