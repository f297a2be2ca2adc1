package com.zaltatra.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 本地存储
 * One SharedPreferences file for the whole app. Objects are kept as Gson JSON strings.
 */
public class LocalPreference {
    private static final String PREFERENCE_NAME = "local_preference";
    private static LocalPreference mInstance;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private LocalPreference(Context context) {
        // The application context is kept so the singleton never holds on to an Activity.
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public synchronized static LocalPreference getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalPreference(context);
        }
        return mInstance;
    }

    /**
     * Returns null when nothing is stored under key or the stored JSON does not parse as type.
     */
    public <T> T getObject(String key, TypeToken<T> type) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return mGson.fromJson(json, type.getType());
        } catch (Exception e) {
            AppLog.LogE("getObject error-->" + e.getMessage());
            return null;
        }
    }

    /**
     * Stores value as JSON. A null value removes the key.
     */
    public void setObject(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).apply();
        } else {
            mPreferences.edit().putString(key, mGson.toJson(value)).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
