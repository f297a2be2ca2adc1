/*
 * Base activity that wraps each screen in a CommonViews frame with a title bar, a content area and
 * a state area, and acts as that frame's UiActionListener. onCreate registers on EventBus, adds
 * the activity to the shared AppData list and creates the loading dialog, and onDestroy undoes the
 * first two. Subclass layouts go through the overridden setContentView into the frame's content
 * area. Every startActivity call made here ends in the override that adds the transition, and
 * permission results are forwarded to EasyPermissions, whose callbacks are empty by default.
 */
package com.zaltatra.commonlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.ui.AppData;
import com.zaltatra.commonlib.ui.Applications;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.LocalPreference;
import com.zaltatra.commonlib.widget.CommonLogdingDialog;
import com.zaltatra.commonlib.widget.TitleBar;

import java.util.List;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acitivty父类
 */
public abstract class BaseActivity extends AppCompatActivity
        implements UiActionListener, EasyPermissions.PermissionCallbacks {
    /**
     * 上下文
     */
    protected BaseActivity mContext;

    /** 加载对话框 */
    protected CommonLogdingDialog mLoadingDlg;

    /**
     * Created inside onCreate with this activity as the listener, so buildTitlebar runs during
     * super.onCreate, before any subclass code that follows that call.
     */
    protected CommonViews mCommonViews;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppLog.LogD("onCreate---->" + mContext.getClass().getSimpleName());
        EventBus.getDefault().register(this);
        // 增加到应用数据结构中方便统一管理
        getAppData().addActivity(mContext);

        // 初始化加载对话框
        try {
            // If the dialog cannot be built, the error is swallowed and mLoadingDlg stays null;
            // the show and hide methods then catch the resulting exception.
            mLoadingDlg = new CommonLogdingDialog(mContext, true);
            mLoadingDlg.setCancelable(true);
            mLoadingDlg.setMsg("");
        } catch (Exception e1) {
        }
        mCommonViews = new CommonViews(mContext, this);
        // This passes a View, so it calls the framework's setContentView(View), not the int
        // override below, and the whole frame becomes the window content.
        setContentView(mCommonViews.getRootView());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removed here to match addActivity in onCreate, so exitApp does not revisit destroyed
        // activities.
        getAppData().getmActivityList().remove(mContext);
        super.onDestroy();
    }

    /** 根据资源id获取控件实例 */
    public <T> T getViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * 得到titlebar
     */
    public TitleBar getTitleBar() {
        return mCommonViews.mTitleBar;
    }

    protected void setTitleName(String titleName) {
        // buildTitlebar may return null, and in that case the title setters do nothing.
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setTitleName(titleName);
        }
    }
    protected void setFirstAction(int res,View.OnClickListener onClickListener){
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setFirstAction(res, onClickListener);
        }
    }
    protected void setSecondAction(int res,View.OnClickListener onClickListener){
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setSecondAction(res, onClickListener);
        }
    }
    /**
     * 加载资源id布局
     */
    @Override
    public void setContentView(int layoutResID) {
        // Ids of zero or below are ignored, and each accepted id replaces the previous content
        // because CommonViews removes all children first.
        if (layoutResID > 0) {
            mCommonViews.setContentView(layoutResID);
        }
    }

    public void showMsg(String msg) {
        AndroidUtil.showMsg(mContext,msg,false);
    }

    public void showMsg(String msg, boolean isLong) {
        AndroidUtil.showMsg(mContext,msg,isLong);
    }

    public <T> void gotoActivity(Class<T> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Goes through the startActivity(Intent) override below, so the transition applies, and
        // the current activity is finished only after the new one has been started.
        mContext.startActivity(intent);
        if (isFinish) {
            mContext.finish();
        }
    }

    public void switchFragment(int container, Fragment fragment, boolean addtohistory) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // When true, the fragment is added over the current one and recorded on the back stack, so
        // Back removes it. When false, it replaces the container's fragments and leaves no
        // history. The commit runs asynchronously.
        if (addtohistory) {
            ft.add(container, fragment);
            ft.addToBackStack(null);
        } else {
            ft.replace(container, fragment);
        }
        ft.commit();
    }

    /**
     * 显示LoadingDialog
     */
    public void showLoadingDialog() {
        try {
            mLoadingDlg.showWithAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示LoadingDialog带消息
     */
    public void showLoadingDialog(String msg) {
        try {
            mLoadingDlg.showWithAnimation(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏LoadingDialog
     */
    public void hideLoadingDialog() {
        try {
            mLoadingDlg.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动
     *
     * @param milliseconds 震动时间
     */
    public void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern {0, milliseconds} means no initial delay and then one vibration of the given
        // length, and -1 means no repeat; vibrate(200) buzzes once for 200 ms.
        vibrator.vibrate(new long[] {
                0, milliseconds
        }, -1);
    }

    /**
     * 获取应用数据对象
     */
    public AppData getAppData() {
        // Requires the application class to extend Applications, otherwise the cast throws.
        return ((Applications) mContext.getApplication()).getAppData();
    }

    private void reloadAppData() {
        ((Applications) mContext.getApplication()).setAppData(new AppData(mContext));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the shared AppData is null on restore, a new one is built from this activity, and its
        // activity list starts empty.
        if (getAppData() == null) {
            reloadAppData();
        }
    }

    public LocalPreference getLocalPreference() {
        return LocalPreference.getInstance(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public TitleBar buildTitlebar() {
        TitleBar titleBar = new TitleBar(mContext);
        // The default bar has a white background; a subclass may override this, and returning null
        // hides the bar area.
        titleBar.setLayoutBackgroundColor(R.color.white);
        return titleBar;
    }
    public void startActivity(Class c) {
        startActivity(c, null);
    }

    public void startActivity(Class c, Bundle extra) {
        Intent it = new Intent();
        it.setClass(this, c);
        if (extra != null)
            it.putExtras(extra);
        startActivity(it);
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied right after super.startActivity, so every launch made through this activity uses
        // the push_left_in and push_left_out transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
