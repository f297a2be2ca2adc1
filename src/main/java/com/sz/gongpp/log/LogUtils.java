package com.sz.gongpp.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志工具. Debug and info lines are written only while the app is debuggable; warnings and
 * errors always. Before init every level is written, so early calls are not lost.
 */
public class LogUtils {

    private static boolean sDebug = true;

    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationContext().getApplicationInfo();
        sDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
