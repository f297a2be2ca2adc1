/*
 * Fragment counterpart of BaseActivity. On attach it takes the host as a BaseActivity and creates
 * the loading dialog and a CommonViews frame with itself as the listener. onCreateView fills the
 * frame's content area with getLayoutId and returns the frame root, and EventBus registration
 * spans onCreate to onDestroy. Navigation, fragment switching and messages all go through the host
 * activity, and unlike BaseActivity it does not add itself to the AppData activity list.
 */
package com.zaltatra.commonlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.LocalPreference;
import com.zaltatra.commonlib.widget.CommonLogdingDialog;
import com.zaltatra.commonlib.widget.TitleBar;

import java.util.List;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment
        implements UiActionListener, EasyPermissions.PermissionCallbacks {

    protected BaseActivity mContext;

    /** 加载对话框 */
    protected CommonLogdingDialog mLoadingDlg;
    protected CommonViews mCommonViews;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw.
        mContext = (BaseActivity) context;
        // 初始化加载对话框
        try {
            mLoadingDlg = new CommonLogdingDialog(mContext, true);
            mLoadingDlg.setCancelable(true);
            mLoadingDlg.setMsg("");
        } catch (Exception e1) {
        }
        // The frame is built on every attach, so buildTitlebar runs here, before onCreate and
        // onCreateView, and a detach followed by a re-attach creates a fresh frame.
        mCommonViews = new CommonViews(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getLayoutId is inflated into the content area each time the view is created, and the
        // returned root is the whole frame, title bar included.
        mCommonViews.setContentView(getLayoutId());
        return mCommonViews.getRootView();
    }

    public abstract int getLayoutId();

    /**
     * 根据资源id获取控件实例
     */
    public <T> T getViewById(View view, int viewId) {

        // Searches inside the passed view rather than getView(), which is null until onCreateView
        // has returned.
        return (T) view.findViewById(viewId);
    }

    public void setTitleName(String titleName) {
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setTitleName(titleName);
        }
    }

    public void setFirstAction(int res, View.OnClickListener onClickListener) {
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setFirstAction(res, onClickListener);
        }
    }

    public void setSecondAction(int res, View.OnClickListener onClickListener) {
        if (mCommonViews.mTitleBar != null) {
            mCommonViews.mTitleBar.setSecondAction(res, onClickListener);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 得到titlebar
     */
    public TitleBar getTitleBar() {
        return mCommonViews.mTitleBar;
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

    protected void showMsg(String msg) {
        AndroidUtil.showMsg(mContext, msg, false);
    }

    public LocalPreference getLocalPreference() {
        return LocalPreference.getInstance(mContext);
    }

    protected void showMsg(String msg, boolean isLong) {
        AndroidUtil.showMsg(mContext, msg, isLong);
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
     * @param milliseconds
     *          震动时间
     */
    public void vibrate(long milliseconds) {
        // Uses the same pattern as BaseActivity.vibrate (no delay, one buzz of the given length,
        // no repeat), but asks the host for the service, so the fragment must be attached.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[] {
                0, milliseconds
        }, -1);
    }

    public void switchFragment(int container, Fragment fragment, boolean addToBackStack) {
        // Uses the host's fragment manager, not the child manager, so the container must be a view
        // id found in the activity's view hierarchy.
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            ft.add(container, fragment);
            ft.addToBackStack(null);
        } else {
            ft.replace(container, fragment);
        }
        ft.commit();
    }

    public <T> void gotoActivity(Class<T> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts through the host, so BaseActivity's transition applies, and isFinish finishes the
        // host activity, not just this fragment.
        mContext.startActivity(intent);
        if (isFinish) {
            mContext.finish();
        }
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
        titleBar.setLayoutBackgroundColor(R.color.white);
        return titleBar;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied here; both stay empty until a subclass overrides them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
