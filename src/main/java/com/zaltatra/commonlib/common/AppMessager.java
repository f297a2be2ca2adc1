package com.zaltatra.commonlib.common;

import android.content.Context;

import org.simple.eventbus.EventBus;

/**
 * 应用级消息中心
 * App-wide singleton that registers itself on the EventBus when it is created. It keeps the
 * application context only, so it never holds on to an Activity.
 */
public class AppMessager {
    private static AppMessager mInstance;

    private final Context mContext;
    private boolean isRegistered;

    private AppMessager(Context context) {
        mContext = context.getApplicationContext();
        EventBus.getDefault().register(this);
        isRegistered = true;
    }

    public synchronized static AppMessager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppMessager(context);
        }
        return mInstance;
    }

    /**
     * Detaches this instance from the EventBus and drops the singleton, so the next getInstance
     * builds and registers a fresh one. Does nothing more when already unregistered.
     */
    public void unRegisterSelf() {
        synchronized (AppMessager.class) {
            if (isRegistered) {
                EventBus.getDefault().unregister(this);
                isRegistered = false;
            }
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}
