package com.zaltatra.commonlib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson工具类
 */
public class XGsonUtil {
    private static final Gson gson = new Gson();

    /** A null object gives "null". */
    public static String object2json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Parses json into type, which may be a ParameterizedType such as Result&lt;List&lt;X&gt;&gt;.
     * Malformed input throws Gson's JsonSyntaxException; null or empty input gives null.
     */
    public static <T> T getObjectFromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T getObjectFromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
