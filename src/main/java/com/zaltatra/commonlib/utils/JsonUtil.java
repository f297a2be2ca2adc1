package com.zaltatra.commonlib.utils;

import com.google.gson.Gson;

/**
 * JSON转换工具类 (Gson)
 * Untyped values come back the Gson way: objects as maps, arrays as lists and every number as a
 * Double.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses json into cls. Returns null for null, empty or malformed input instead of throwing.
     */
    public static <T> T json2object(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            AppLog.LogE("json2object error-->" + e.getMessage());
            return null;
        }
    }

    public static String object2json(Object obj) {
        return gson.toJson(obj);
    }
}
