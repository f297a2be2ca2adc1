/*
 * Shows a full-screen transparent dialog whose only content is a web page, and lets that page call
 * native code through a JavaScript object named "android". The page posts JSON with an eventName.
 * PushEvent opens WebActivity for an own page and closes the dialog, CloseEvent closes it, and
 * UserInfoEvent calls the page's userInfoEventResult with the account as JSON. The URL travels in
 * the fragment arguments, so it survives recreation, while the context is reset from the host
 * activity in onCreate.
 */
package com.sz.gongpp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.XGsonUtil;
import com.zaltatra.commonlib.widget.LollipopFixedWebView;
import com.sz.gongpp.App;
import com.sz.gongpp.ui.personal.WebActivity;

import io.dcloud.H54B04E4F.R;

import org.json.JSONObject;

public class HongBaoDialog extends DialogFragment {
    private static final String TAG = "CoverDialog";
    /**
     * Reset in onCreate from getActivity, so it holds the host activity, which userInfoEventResult
     * casts to Activity.
     */
    private Context context;

    @BindView(R.id.coverWebView)
    LollipopFixedWebView coverWebView;

    private Unbinder unBinder;

    private String url;

    /**
     * For the system, which makes the dialog anew after a rotation or a restored process.
     */
    public HongBaoDialog() {
    }

    /**
     * The URL is put in the arguments so that a fragment recreated through the no-argument
     * constructor still finds it in onCreate.
     */
    public HongBaoDialog(Context context,String url) {
        this.context=context;
        this.url=url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Requires arguments; only this class's two-argument constructor, or a restore of a
        // fragment made with it, supplies them.
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cover_dialog, container,false);
        unBinder = ButterKnife.bind(this, view);
        // ButterKnife must bind the web view before initView uses it.
        initView(url);
        return view;
    }

    @Override
    public void onResume() {
        // Done in onResume, once the dialog window exists: it removes the window's padding and
        // background and stretches it to fill the screen.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinder.EMPTY means nothing was bound, and a second unbind throws, so the field is
        // cleared after one call.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    private void initView(String url) {
        coverWebView.getSettings().setJavaScriptEnabled(true);
        coverWebView.getSettings().setDomStorageEnabled(true);
        // 8 MB (1024*1024*8 bytes) of app cache.
        coverWebView.getSettings().setAppCacheMaxSize(1024*1024*8);

        // Exposes this fragment's @JavascriptInterface methods, here only postMessage, to the page
        // as window.android.
        coverWebView.addJavascriptInterface(this, "android");
        coverWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        coverWebView.getSettings().setAppCacheEnabled(true);
        coverWebView.setBackgroundColor(Color.TRANSPARENT);
        coverWebView.loadUrl(url);
    }

    /**
     * H5跳转原生
     */
    @JavascriptInterface
    public void postMessage(String jsonStr) {
        // Called on the WebView's JavaScript bridge thread, not the UI thread; bad JSON or missing
        // keys are caught and logged.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String eventName = jsonObject.getString("eventName");
            switch (eventName) {

                case "PushEvent":
                    // For input like {"eventName":"PushEvent","arg":{"url":...}}, the URL opens
                    // only if WebActivity.isOwnPage accepts it, but the dialog closes either way.
                    String arg = jsonObject.getJSONObject("arg").getString("url");
                    if (WebActivity.isOwnPage(arg)) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", arg);
                        context.startActivity(intent);
                    }
                    dismiss();
                    break;
                case "CloseEvent":
                    dismiss();
                    break;
                case "UserInfoEvent":
                    userInfoEventResult();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            AppLog.LogE("xyw", "invoke Exception-->" + e.getMessage());
            e.printStackTrace();
        }
    }
    private void userInfoEventResult() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String sb = XGsonUtil.object2json(App.getInstance().getAccount());
                    // 以转义后的字符串字面量传给页面脚本
                    coverWebView.loadUrl("javascript:userInfoEventResult(" + JSONObject.quote(sb) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
