package com.zaltatra.commonlib.common;

import android.content.Context;

import org.simple.eventbus.EventBus;

/**
 * 应用级消息中心
 * App-wide singleton that registers itself on the EventBus when it is created. It keeps no
 * context, so it never holds on to an Activity.
 */
public class AppMessager {
    private static AppMessager mInstance;

    private AppMessager() {
        EventBus.getDefault().register(this);
    }

    public synchronized static AppMessager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppMessager();
        }
        return mInstance;
    }

    /**
     * Detaches this instance from the EventBus and drops the singleton, so the next getInstance
     * builds and registers a fresh one.
     */
    public void unRegisterSelf() {
        synchronized (AppMessager.class) {
            EventBus.getDefault().unregister(this);
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}
