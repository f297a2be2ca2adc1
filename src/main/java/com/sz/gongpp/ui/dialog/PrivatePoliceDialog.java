/*
 * Shows the privacy-policy consent dialog over MainActivity and records the user's choice in
 * preferences. newInstance must be called first: it builds the web view in a static field and
 * loads a bundled asset page when emphasised or a remote page otherwise. The fragment adds that
 * view to its layout in onActivityCreated. OK stores consent and asks MainActivity's handler to
 * continue after 500 ms; refuse notifies the listener, and back is swallowed, so the two buttons
 * are the way out. MyWebviewClient retries a failed load once.
 */
package com.sz.gongpp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltatra.commonlib.utils.DensityUtils;
import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.zaltatra.commonlib.widget.LollipopFixedWebView;
import com.sz.gongpp.ui.main.MainActivity;

import io.dcloud.H54B04E4F.R;

/**
 * 隐私政策签署对话框
 */
public class PrivatePoliceDialog extends DialogFragment{
    private final static String url ="https://app.example/appwebview/#/privacy";
    /**
     * Set by a cast in onAttach, so the dialog can only be attached to MainActivity; any other
     * host throws ClassCastException.
     */
    private MainActivity mActivity;
    private OnclickDialogListener mDialogListener;
    /**
     * Set by setIsEmphasizeDiloag, apart from the flag given to newInstance, which only picks the
     * page; this flag changes the refuse label and hides the title and divider.
     */
    private boolean mIsEmphasize = false;
    private static PrivatePoliceDialog mDialogFragment;
    /**
     * Static: each newInstance overwrites this field and mDialogFragment, so only the latest
     * dialog and its web view are reachable, and MyWebviewClient reloads through this field.
     */
    private static LollipopFixedWebView mWebView;

    @BindView(R.id.view_privacy_line)
    View viewLine;
    @BindView(R.id.tv_privacy_title)
    TextView tvPrivacyTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.flayout_webview)
    FrameLayout flayoutWebView;

    private Unbinder unBinder;

    public static PrivatePoliceDialog newInstance(Context context, boolean isEmphasize){
        mDialogFragment = new PrivatePoliceDialog();
        // Built with the caller's context before the fragment is attached, so the page starts
        // loading before the dialog is shown.
        mWebView = new LollipopFixedWebView(context);
        if (isEmphasize){
            mWebView.loadUrl("file:///android_asset/yszcts.html");
        }else {
            mWebView.loadUrl("https://app.example/appwebview/#/private");
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client gets the same flag, so its retry loads the same page as here.
        PrivatePoliceDialog.MyWebviewClient webViewClient = new PrivatePoliceDialog.MyWebviewClient(isEmphasize);
        mWebView.setWebViewClient(webViewClient);

        return mDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BulletBoxDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.private_police_dialog, container,false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning true for KEYCODE_BACK consumes the back key; other keys return false and are
        // handled normally.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 80% of the screen width, for example 864 px on a 1080 px screen; the height keeps the
        // window's current value.
        layoutParams.width = (int) (0.8 * DensityUtils.getScreenW(getContext()));
        window.setAttributes(layoutParams);
        getDialog().getWindow().setLayout(layoutParams.width,layoutParams.height);
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    private void initData(){
        // The static web view must have no parent yet, because addView rejects a child that is
        // already attached, so each newInstance supports one showing.
        flayoutWebView.addView(mWebView);

        if (mIsEmphasize){
            tvRefuse.setText("残忍拒绝");
            tvPrivacyTitle.setVisibility(View.GONE);
            viewLine .setVisibility(View.GONE);
        }

        tvOk.setOnClickListener(v -> {
                dismiss();
                // Consent is stored after dismiss; the delayed HANLDER_MSG_GETACT message reaches
                // MainActivity's handler 500 ms later.
                PreferencesUtils.putBoolean(mActivity, "isAgreePrivacy", true);
                mActivity.mHandler.sendEmptyMessageDelayed(MainActivity.HANLDER_MSG_GETACT, 500);
        });

        tvRefuse.setOnClickListener(v -> {
            dismiss();
            // The refusal is written only when a listener is set; without one, refuse just closes
            // the dialog and stores nothing.
            if (mDialogListener != null){
                mDialogListener.onClickDisagree();
                PreferencesUtils.putBoolean(mActivity, "isAgreePrivacy", false);
            }
        });
    }

    /**
     * Returns the static mDialogFragment, not this; the two are the same object when the call is
     * chained right after newInstance.
     */
    public PrivatePoliceDialog setIsEmphasizeDiloag(boolean isEmphasize) {
        mIsEmphasize = isEmphasize;
        return mDialogFragment;
    }
    public PrivatePoliceDialog setOnClickDialogListener(OnclickDialogListener listener) {
        mDialogListener = listener;
        return this;
    }

    public interface OnclickDialogListener{
        void onClickDisagree();
    }

    /**
     * It reaches the web view through the static mWebView field, not through the view argument.
     */
    static class MyWebviewClient extends WebViewClient {
        private boolean isEmphasizeDialog;
        private boolean reloaded;
        public MyWebviewClient(boolean isEmphasize) {
            isEmphasizeDialog = isEmphasize;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The page is loaded once more only: offline it would fail and reload without end.
            if (reloaded) {
                return;
            }
            // The flag belongs to this client instance, so each newInstance allows one retry.
            reloaded = true;
            if (isEmphasizeDialog){
                mWebView.loadUrl("file:///android_asset/yszcts.html");
            }else {
                mWebView.loadUrl("https://app.example/appwebview/#/private");
            }
        }

    }
}
