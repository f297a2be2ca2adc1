/*
 * Application subclass that keeps process-wide state behind getInstance(): the signed-in account,
 * restored from local preferences at startup, plus the device location and the user's chosen
 * display city. onCreate sets the singleton first, then starts a one-shot location request, then
 * sets up logging and push. reloadAccount both stores a new account and re-reports the push token,
 * while setAccount only changes memory. City lookups fall back from the chosen city to the last
 * location fix and then to a fixed default.
 */
package com.sz.gongpp;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.zaltatra.commonlib.ui.Applications;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.LocalPreference;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.log.LogUtils;
import com.sz.gongpp.push.PushCore;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class App extends Applications {
    private final static String KEY_ACCOUNT = "sp_key_lr_acct";

    private static App mInstance;
    private Account mAccount;
    AMapLocationClient mLocationClient;

    private RecommCity mCurrCity;
    private AMapLocation mLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any later setup so code run from the calls below can already use
        // getInstance().
        mInstance = this;
        AndroidUtil.closeAndroidPDialog();
        x.Ext.init(mInstance);
        // Restores the account that reloadAccount saved under KEY_ACCOUNT; the getters below treat
        // a null account as signed out.
        mAccount = LocalPreference.getInstance(getApplicationContext())
                .getObject(KEY_ACCOUNT, new TypeToken<Account>() {
                });

        //初始化MobSDK
        MobSDK.init(this);
        //定位
        location();

        LogUtils.init(this);
        //Push推送
        PushCore.getInstance().init(this);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void initUmengConfig() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static App getInstance() {
        return mInstance;
    }


    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public String getToken() {
        // With no account this returns an empty string, so callers get an empty string instead of
        // null.
        return mAccount == null ? "" : mAccount.getToken().getToken();
    }

    public String getAccountUserId() {
        return mAccount == null ? "" : mAccount.getUserId();
    }

    public String getInvitationCode() {
        return mAccount == null ? "" : mAccount.getInvitationCode();
    }

    public boolean isAuth() {
        // Counts as authenticated only when the face-auth flag is exactly 1; any other value, or
        // no account, gives false.
        return mAccount == null ? false : mAccount.getFaceAuth() == 1;
    }

    public void reloadAccount(Account account) {
        // Unlike setAccount, this also writes the account to preferences so it survives a restart,
        // then re-reports the push token.
        mAccount = account;
        LocalPreference.getInstance(getApplicationContext()).setObject(KEY_ACCOUNT, mAccount);
        //重新注册Token信息
        PushCore.getInstance().reportToken();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before
        // onCreate runs code that may live in them.
        MultiDex.install(this);
    }

    public String getLocCity() {
        return mLocation == null ? "" : mLocation.getCity();
    }

    public String getShowCity() {
        // Resolution order is the cached field, then the stored choice, then a city built from the
        // last location fix, then the default. For example, with no stored choice and no fix the
        // default is returned, but a later call after a fix returns the fix's city and caches it.
        if (mCurrCity == null) {
            mCurrCity = LocalPreference.getInstance(getApplicationContext())
                    .getObject("sp_key_curr_city", new TypeToken<RecommCity>() {
                    });
        }
        if (mCurrCity == null && mLocation != null) {
            mCurrCity = new RecommCity(mLocation);
        }
        return mCurrCity == null ? "深圳" : mCurrCity.getCity();
    }

    public void setCurrCity(RecommCity bean) {
        mCurrCity = bean;
        LocalPreference.getInstance(getApplicationContext())
                .setObject("sp_key_curr_city", mCurrCity);
    }

    private void location() {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only a fix with error code 0 is kept; failed callbacks are ignored and the
                    // client keeps running until a good fix arrives.
                    if (aMapLocation.getErrorCode() == 0) {
                        AppLog.LogD("loc addr-->" + aMapLocation.toStr());
                        mLocation = aMapLocation;
                        //销毁单次用户只获取一次
                        mLocationClient.stopLocation();
                    }
                }
            }
        };
        //在主线程中获取AMapLocationClient实例，其他异步线程需要保证AMapLocationClient实例可见性。
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    public double getLocLat() {
        // Both coordinates return 0 until the first successful fix arrives.
        return mLocation == null ? 0 : mLocation.getLatitude();
    }

    public double getLocLng() {
        return mLocation == null ? 0 : mLocation.getLongitude();
    }

    public AMapLocation getLocation() {
        return mLocation;
    }

    public void setLocation(AMapLocation location) {
        mLocation = location;
    }
}
