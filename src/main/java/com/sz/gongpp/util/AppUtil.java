/*
 * Reads the app's last install or update time from the package manager and compares it with a copy
 * kept in preferences, to detect a new or reinstalled build. isAppUpdateInstall changes state:
 * when the time differs it returns true and saves the new time, so later calls for the same
 * install return false.
 */
package com.sz.gongpp.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.sz.gongpp.log.LogUtils;

public class AppUtil {

    /**
     * 获取当前app安装包 最后一次更新的时间
     *
     * @param context 上下文
     * @return app最后一次安装的时间
     */
    public static long getPackageLastUpdateTime(Context context) {
        String packageName = context.getPackageName();
        // This stays 0 if the package lookup throws, so callers get 0 when the time is unknown.
        long time = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            time = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 判断app是否是更新安装，覆盖安装也算
     *
     * @param context 上下文
     * @return 是否是更新安装
     */
    public static boolean isAppUpdateInstall(Context context) {
        // 获取更新安装后app最后更新安装时间
        long currentUpdateTime = AppUtil.getPackageLastUpdateTime(context);
        // 获取保存的上一次app的更新时间
        long lastUpdateTime = PreferencesUtils.getLong(context, "lastUpdateTime", 0);
        LogUtils.d("install", "currentUpdateTime = " + currentUpdateTime + "   lastUpdateTime = " + lastUpdateTime);

        boolean isUpdate = false;
        // On a first run the stored default 0 differs from, say, 1000, so the result is true and
        // 1000 is saved; the next call sees 1000 equal to 1000 and returns false. A failed lookup
        // (0) against a stored 0 also returns false.
        if (currentUpdateTime != lastUpdateTime) {
            isUpdate = true;
            // 再将最新的更新时间保存起来
            PreferencesUtils.putLong(context, "lastUpdateTime", currentUpdateTime);
        }
        return isUpdate;
    }

}
