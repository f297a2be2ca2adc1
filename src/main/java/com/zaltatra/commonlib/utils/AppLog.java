package com.zaltatra.commonlib.utils;

import android.util.Log;

/**
 * 日志工具类
 * Wraps android.util.Log behind a debug switch. The one-argument forms use a default tag. A null
 * message is logged as "null" instead of making Log throw.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    /** Set from Applications.onCreate through setDebug. Logging is on until then. */
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void LogD(Object msg) {
        LogD(TAG, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        if (isDebug) {
            Log.d(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void LogE(Object msg) {
        LogE(TAG, String.valueOf(msg));
    }

    public static void LogE(String tag, String msg) {
        if (isDebug) {
            Log.e(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
