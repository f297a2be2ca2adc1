/*
 * Static helpers that move cookie strings between the Android WebView CookieManager and a
 * LocalPreference store keyed by the shared hostUrl field. saveCookies splits a header on
 * semicolons and hands each piece to synCookies. getCookies and the SP methods all depend on
 * hostUrl being set first: getCookies returns null without it, and the SP methods use it as the
 * key.
 */
package com.android.volley.custom;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.zaltatra.commonlib.utils.LocalPreference;

public class CookieUtil {

    public static String cookie;
    public static String hostUrl;

	/**
	 * 同步cookie到webview中
	 */
    public static void synCookies(String url, String cookie) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, cookie);
    }
	
    /**
     * 按分号拆分后逐条同步cookie
     */
    public static void saveCookies(String url, String cookies) {
        if(TextUtils.isEmpty(url))
            return;
        try {
            // A null cookies string throws here and the empty catch swallows it, so nothing is
            // stored; "a=1; b=2" is passed on as "a=1" and " b=2".
            String[] cookieArray = cookies.split(";");
            for(String cookie:cookieArray){
                synCookies(url,cookie);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 从CookieManager中取cookie，未设置hostUrl时返回null
     */
	public static String getCookies(String url){
        if(TextUtils.isEmpty(hostUrl)){
            return null;
        }
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookies =  cookieManager.getCookie(url);
		return cookies;
	}
	
	/**
	 * 保存到SP中，以hostUrl为键
	 */
	public static void saveCookiesBySP(Context context, String cookies){
		LocalPreference localPreference = LocalPreference.getInstance(context);
		localPreference.setString(hostUrl,cookies);
	}
	
	/**
	 * 从SP中取cookies
	 */
	public static String getCookiesBySP(Context context){
		LocalPreference localPreference = LocalPreference.getInstance(context);
		String cookies = localPreference.getString(hostUrl, "");
		return cookies;
	}
	
	/**
	 * 判断此请求是否为密码登录请求
	 */
	public static boolean isSetCookie(String url){
		if(url.contains("/api/user/loginWithPwd"))
			return true;
		else
			return false;
	}
}
