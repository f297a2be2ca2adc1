package com.sz.gongpp.push;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the phone runs, to choose the push SDK. A ROM is recognised by its
 * version property (e.g. ro.miui.ui.version.name on MIUI), or else by Build.MANUFACTURER or
 * Build.BRAND. Nothing is cached, so every call reads the device again. No method throws.
 */
public class GetPhoneInfoUtil {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String KEY_VIVO_VERSION = "ro.vivo.os.version";
    private static final String KEY_OPPO_VERSION = "ro.build.version.opporom";

    private static final GetPhoneInfoUtil INSTANCE = new GetPhoneInfoUtil();

    private GetPhoneInfoUtil() {
    }

    public static GetPhoneInfoUtil getInstance() {
        return INSTANCE;
    }

    public boolean isEMUI() {
        return hasProperty(KEY_EMUI_VERSION) || isMaker("HUAWEI", "HONOR");
    }

    public boolean isMIUI() {
        return hasProperty(KEY_MIUI_VERSION) || isMaker("Xiaomi", "Redmi");
    }

    public boolean isVIVO() {
        return hasProperty(KEY_VIVO_VERSION) || isMaker("vivo");
    }

    public boolean isOPPO() {
        return hasProperty(KEY_OPPO_VERSION) || isMaker("OPPO", "realme");
    }

    /**
     * True when Build.MANUFACTURER or Build.BRAND equals one of the names, ignoring case.
     */
    private boolean isMaker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasProperty(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key));
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties; "" when it is
     * unset or cannot be read.
     */
    private String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
