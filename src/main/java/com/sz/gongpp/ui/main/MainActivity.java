/*
 * Main screen that hosts three fragment pages in a swipeable pager with a tab strip, all sharing
 * one UserCenterViewModel. onCreate builds the tabs, checks permissions, observes UpdateViewModel
 * for update and activity data, then drives follow-up work through a Handler: an update check at
 * once, and after 500 ms either the privacy dialog chain or an activity fetch. User info is
 * refreshed on every resume and whenever page 0 or 2 is selected. The back key needs two presses
 * within 2 seconds to finish, with the Handler resetting the flag.
 */
package com.sz.gongpp.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltatra.commonlib.common.AppMessager;
import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.zaltatra.commonlib.widget.NoSlideViewPager;
import com.zaltatra.commonlib.widget.TitleBar;
import com.zaltatra.commonlib.widget.tabstrip.Tab;
import com.zaltatra.commonlib.widget.tabstrip.TabFragmentPagerAdapter;
import com.zaltatra.commonlib.widget.tabstrip.TabImageText;
import com.zaltatra.commonlib.widget.tabstrip.XPagerSlidingTabStrip;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.ActInfo;
import com.sz.gongpp.bean.ApkInfo;
import com.sz.gongpp.push.PushCore;
import com.sz.gongpp.ui.dialog.HongBaoDialog;
import com.sz.gongpp.ui.dialog.PrivatePoliceDialog;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.util.AppUtil;
import com.sz.gongpp.vm.UpdateViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * APP主页面
 *
 */
public class MainActivity extends AppBaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.pager)
    NoSlideViewPager pager;
    @BindView(R.id.tabs)
    XPagerSlidingTabStrip tabs;

    /**
     * Message codes handled by mHandler; HANLDER_MSG_GETACT is public so it can also be sent from
     * outside this class.
     */
    private static final int HANLDER_MSG_EXIT = 0;
    private static final int HANLDER_MSG_CHECKUPDATE = 1;
    public static final int HANLDER_MSG_GETACT = 2;

    private NoSlideViewPager mPager;
    private TabFragmentPagerAdapter mAdapter;
    private XPagerSlidingTabStrip mTabs;

    private UpdateViewModel mUpdateVM;
    private UserCenterViewModel mVM;

    public Handler mHandler;
    /**
     * True only during the 2-second window after a first back press; a second press while it is
     * set finishes the activity.
     */
    private boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must be obtained before initTabs, because getFragments passes this same instance to
        // every page.
        mVM = ViewModelProviders.of(this).get(UserCenterViewModel.class);

        initTabs();
        mPager.setCurrentItem(0);

        initPermissions();

        //初始化更新
        mUpdateVM = ViewModelProviders.of(this).get(UpdateViewModel.class);
        // Each ApkInfo emitted after checkUpdate is handed to initUpdate.
        mUpdateVM.getData().observe(this, new Observer<ApkInfo>() {
            @Override
            public void onChanged(ApkInfo apkInfo) {
                initUpdate(apkInfo);
            }
        });

        mUpdateVM.getActInfo().observe(this, actInfo -> {
            // The red-packet dialog is shown only when the activity info carries a non-empty link;
            // null or empty results are ignored.
            if (actInfo != null && !TextUtils.isEmpty(actInfo.getActivityLink())) {
                HongBaoDialog dialog = new HongBaoDialog(MainActivity.this, actInfo.getActivityLink());
                dialog.show(getSupportFragmentManager(), "honhbaoDialog");
            }
        });

        // Creates mHandler, so it must run before any sendEmptyMessage or postDelayed call below.
        handMessage();
        mHandler.sendEmptyMessage(HANLDER_MSG_CHECKUPDATE);
        //隐私政策
        if (AppUtil.isAppUpdateInstall(this) || !PreferencesUtils.getBoolean(this, "isAgreePrivacy")) {
            // The first dialog's listener opens a second, emphasized dialog after 500 ms, and that
            // dialog's listener finishes the activity. In this branch the activity fetch is never
            // scheduled.
            PrivatePoliceDialog dialog = PrivatePoliceDialog.newInstance(this, false).setOnClickDialogListener(() -> {
                PrivatePoliceDialog dialog1 = PrivatePoliceDialog.newInstance(this, true).setIsEmphasizeDiloag(true).setOnClickDialogListener(() -> {
                    finish();
                });
                mHandler.postDelayed(() -> dialog1.show(getSupportFragmentManager(), "BulletBoxDialog2"), 500);
            });
            mHandler.postDelayed(() -> dialog.show(getSupportFragmentManager(), "BulletBoxDialog"), 500);
        } else {
            // Privacy already accepted and not an update install, so the activity info is fetched
            // after 500 ms.
            mHandler.sendEmptyMessageDelayed(HANLDER_MSG_GETACT, 500);
        }
    }

    private void testNI() {
        // Opens a bundled asset page in WebActivity with an empty second argument.
        WebActivity.startWeb(mContext,"file:///android_asset/Demo.html", "");
    }

    /***
     * 消息处理
     */
    private void handMessage() {
        // Built with no explicit Looper inside onCreate, so it uses the main thread's looper and
        // messages run on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANLDER_MSG_EXIT:
                        // Ends the double-press exit window scheduled by exit().
                        isExit = false;
                        break;
                    case HANLDER_MSG_CHECKUPDATE:
                        mUpdateVM.checkUpdate();
                        break;
                    case HANLDER_MSG_GETACT:
                        mUpdateVM.getAct();
                        break;
                }
            }
        };
    }

    /***
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes user info every time the screen returns to the foreground.
        getUserInfo();
    }

    /***
     * 获取用户信息
     */
    private void getUserInfo() {
        // Logged in: fetch by user id. Logged out: post null so observers of the shared ViewModel
        // clear their user data.
        if (isLogin()) {
            mVM.getMyInfo(getAccount().getUserId());
        } else {
            mVM.getData().postValue(null);
        }
    }

    /***
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /***
     * 初始化页签
     */
    private void initTabs() {
        mPager = findViewById(R.id.pager);
        mTabs = findViewById(R.id.tabs);
        mPager.setCanScroll(true);
        // A limit of 3 keeps all three pages alive, so switching pages does not recreate the
        // fragments.
        mPager.setOffscreenPageLimit(3);
        // Tabs and fragments are matched by index, so both lists must keep the same length and
        // order.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), getmTabs(), getFragments());
        mPager.setAdapter(mAdapter);
        setTabsValue();

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 2 trigger a refresh; selecting page 1 does not.
                if (position == 2 || position == 0) {
                    getUserInfo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /***
     * 切换页签
     */
    public void switchPage(int position) {
        // Used by the hosted fragments or other callers to jump to a tab by index.
        mPager.setCurrentItem(position);
    }

    /***
     * 获取Fragments
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        // The order here (job, salary, personal) sets the page indices checked in onPageSelected.
        list.add(new JobFragment(mVM));
        list.add(new SalaryFragment(mVM));
        list.add(new PersonalFragment(mVM));
        return list;
    }

    /***
     * 获取Tabs
     */
    private List<Tab> getmTabs() {
        List<Tab> list = new ArrayList<>();
        // Each tab places its icon above the text and switches between the normal and selected
        // icon and color when it is chosen.
        TabImageText tab1 = new TabImageText(Tab.ImageLocation.TOP, R.mipmap.icon_tab_home, R.mipmap.icon_tab_home_sl,  R.color.text_gray_home,  R.color.txt_home_blue,
                12, 12, getString(R.string.app_tab1));

        TabImageText tab2 = new TabImageText(Tab.ImageLocation.TOP, R.mipmap.icon_tab_salary, R.mipmap.icon_tab_salary_sl, R.color.text_gray_home, R.color.txt_home_blue,
                12, 12, getString(R.string.app_tab2));

        TabImageText tab3 = new TabImageText(Tab.ImageLocation.TOP, R.mipmap.icon_tab_my, R.mipmap.icon_tab_my_sl, R.color.text_gray_home, R.color.txt_home_blue,
                12, 12, getString(R.string.app_tab3));
        list.add(tab1);
        list.add(tab2);
        list.add(tab3);
        return list;
    }

    /**
     * 设置页签属性
     */
    private void setTabsValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabs.setShowDivider(false);
        // Tabs expand to share the full strip width equally.
        mTabs.setShouldExpand(true);//是否分配空间
        mTabs.setShowUnderLine(true);
        // Both heights are converted from 0 dp, so the underline and indicator take zero pixels
        // even with setShowUnderLine(true).
        mTabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        mTabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        mTabs.setTabBackground(0);
        mTabs.setTabPaddingLeftRight(0);
        // 初始化ViewPager
        mTabs.setViewPager(mPager);
    }

    /**
     * 授权成功
     *
     * @param requestCode 请求码
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

    }

    /**
     * 授权失败
     *
     * @param requestCode 请求码
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only when a permission was denied with "don't ask again"; an
        // ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // Android 6.0权限申请
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // All six permissions are already granted, so the push token is reported at once.
            PushCore.getInstance().reportToken();
        } else {
            // Requests the six permissions with request code 0; the token is then reported from
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "申请权限", 0,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Runs whatever the outcome, so the token is reported even if some permissions were
        // denied.
        PushCore.getInstance().reportToken();
    }

    /***
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        AppMessager.getInstance(mContext).unRegisterSelf();
        // Removes every pending message and posted runnable, so delayed dialogs, update checks or
        // flag resets do not fire after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press triggers exit; key repeats and ACTION_UP fall
        // through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                exit();
                // Returning without calling super consumes the press, so the default back handling
                // never finishes the activity here.
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /***
     * 退出操作
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            showMsg("再按一次退出程序");
            // After 2000 ms HANLDER_MSG_EXIT clears isExit, so a press 3 seconds later starts the
            // window again.
            mHandler.sendEmptyMessageDelayed(HANLDER_MSG_EXIT, 2000);
        } else {
            finish();
        }
    }
}
