/*
 * Base activity for the app's screens: it styles the status bar, titles the screen from the
 * intent, builds the shared title bar and exposes the logged-in account kept by App. View models
 * report failures through addErrorTip, which turns each posted error string into a message on
 * screen. initUpdate compares a server-provided ApkInfo with the installed version code and shows
 * an update dialog. On confirmation, customDownloadAPk fetches the package with FileDownloader
 * into the external cache directory, checks it, and installs it only if the check passes.
 */
package com.sz.gongpp.base;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.statusbar.StatusBarUtil;
import com.zaltatra.commonlib.ui.activity.UmengCountBaseActivity;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.DensityUtils;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.ApkInfo;
import com.sz.gongpp.widget.AuthTipDialog;
import com.sz.gongpp.widget.UpdateDialog;

import io.dcloud.H54B04E4F.R;

import java.io.File;

public abstract class AppBaseActivity extends UmengCountBaseActivity {
    protected static final int REQUESTCODE_DEFAULT = 1;
    protected AuthTipDialog mAuthTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        super.onCreate(savedInstanceState);

        // Here the loading dialog can be dismissed with back, whereas AppBaseFragment and
        // AppBaseWebActivity make theirs non-cancelable.
        mLoadingDlg.setCancelable(true);

        // The screen title comes from the "title" extra; when the caller passes none it is null
        // and goes to setTitleName unchanged.
        final String title = getIntent().getStringExtra("title");

        setTitleName(title);
    }


    /**
     * One lazily created dialog is reused for the life of the activity; this overload sets its two
     * texts before each show.
     */
    public void showAuthDlg(String infoText, String empty){
        if(mAuthTipDialog == null){
            mAuthTipDialog = new AuthTipDialog(mContext);
        }
        mAuthTipDialog.setShow(infoText,empty);
        mAuthTipDialog.show();
    }

    /**
     * Shows the same dialog with whatever text it last received, or its initial content if the
     * two-argument overload was never called.
     */
    public void showAuthDlg(){
        if(mAuthTipDialog == null){
            mAuthTipDialog = new AuthTipDialog(mContext);
        }
        mAuthTipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadData() {
    }

    @Override
    public TitleBar buildTitlebar() {
        TitleBar bar = new TitleBar(mContext);
        bar.setTitleColor(R.color.black);
        bar.setLayoutBackgroundColor(R.color.colorPrimary);
        return bar;
    }

    /**
     * Reads the account held by the App singleton on each call, so a login or logout elsewhere is
     * seen on the next call.
     */
    public Account getAccount() {
        return App.getInstance().getAccount();
    }


    /**
     * Logged in simply means App holds a non-null account; no token or expiry is checked here.
     */
    public boolean isLogin() {
        return App.getInstance().getAccount() != null;
    }

    public void setCustomTitle() {
        // Copies the back button's current layout params so its size is kept; the 4dp left margin,
        // converted to pixels for this screen's density, is set on that same object after it is
        // attached, and the back icon is swapped for a cancel icon.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getTitleBar().getLeftBack().getLayoutParams());
        int margin = DensityUtils.dipTopx(mContext, 4.0F);
        getTitleBar().getLeftBack().setLayoutParams(lp);
        lp.setMargins(margin, 0, 0, 0);
        getTitleBar().getLeftBack().setImageResource(R.mipmap.icon_cancel);
    }

    public void addErrorTip(BaseViewModel baseViewModel) {
        // Observes with this activity as lifecycle owner, so messages arrive only while the screen
        // is started and the observer is removed on destroy; it watches the LiveData present now,
        // so a later setErrorTip on the view model is not seen.
        baseViewModel.getErrorTip().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showMsg(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The soft keyboard is hidden before the base class tears the activity down.
        AndroidUtil.hideSoftInput(mContext);
        super.onDestroy();
    }

    /**
     * 初始化升级：有更高版本时弹出升级框，返回是否有更高版本
     */
    public boolean initUpdate(final ApkInfo apkInfo) {
        // Only a strictly higher server version triggers the dialog: installed 12 and server 13
        // shows it and returns true, while server 12 or lower returns false with nothing shown.
        int nVersionCode = AndroidUtil.getVersionCode(this);
        if (apkInfo.getVersion() > nVersionCode) {
            // An isForce of 1 makes the update forced; any other value gives an optional update.
            boolean nEnforce = apkInfo.getIsForce() == 1 ? true : false; // 强制更新
            UpdateDialog dialog = new UpdateDialog(this, nEnforce, apkInfo.getUpdateDesc(), new Callback<Object>() {

                @Override
                public void onSuccess(Object data) {
                    // Confirming starts the background download for this exact version and tells
                    // the user it is running; the method has already returned true by then.
                    customDownloadAPk(apkInfo.getApkUrl(), apkInfo.getVersion());
                    showMsg("后台更新中");
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /***
     * 下载Apk
     */
    private void customDownloadAPk(String uri, int version) {

        // The name is "mdb_" plus the version with no extension, so version 13 saves to mdb_13 in
        // the external cache directory, and a repeat download of that version targets the same
        // path.
        final String apkName = "mdb_" + version;
        final File saveFile = new File(getExternalCacheDir() + File.separator + apkName);

        // FileDownloader is set up on every call, before getImpl is used.
        FileDownloader.setup(this);
        // The task retries up to 10 times on its own; the pending, pause, warn, connect,
        // block-complete and error handlers are empty, so only progress, retries and completion
        // leave a trace.
        FileDownloader.getImpl().create(uri)
                .setPath(saveFile.getAbsolutePath())
                .setAutoRetryTimes(10)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Dividing as a double avoids integer truncation: 512 of 2048 bytes gives
                        // 0.25, which is logged as 25.
                        int progress = (int) (soFarBytes / 1.0 / totalBytes * 100);
                        AppLog.LogD("download progress-->" + progress);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        AppLog.LogD("download completed-->" + task.getTargetFilePath());
                        // Install starts only if AndroidUtil.checkApkCorrect accepts the file for
                        // the expected version, passing the authorities_value string along with
                        // the path; otherwise the file stays in the cache and nothing is shown.
                        if (AndroidUtil.checkApkCorrect(AppBaseActivity.this, task.getTargetFilePath(), version)) {
                            AndroidUtil.installApk(AppBaseActivity.this, task.getTargetFilePath(), getResources().getString(R.string.authorities_value));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        AppLog.LogD("download retry-->" + retryingTimes);
                    }


                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }
}
