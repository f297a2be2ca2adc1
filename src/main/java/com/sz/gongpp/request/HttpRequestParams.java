/*
 * Builds a fresh header map on each call with the device type, SDK level, model and app version,
 * adding the login token only when App holds a non-empty one.
 */
package com.sz.gongpp.request;

import android.os.Build;
import android.text.TextUtils;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端API接口(公共请求头参数)
 *
 */

public class HttpRequestParams {


    private static final int PAGE_SIZE = 10;

    public static  Map<String, String> getCommonHeader() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceType", "android");
        // The SDK level is sent as a decimal string, for example "29".
        map.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("osName", Build.MODEL);
        map.put("appVersion", AndroidUtil.getVersionName(App.getInstance().getApplicationContext()));
        if(!TextUtils.isEmpty(App.getInstance().getToken())){
            map.put("token",App.getInstance().getToken());
        }
        return map;
    }


}
