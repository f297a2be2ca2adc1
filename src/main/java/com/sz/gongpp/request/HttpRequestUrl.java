/*
 * Prefixes a path with the base URL from the system property gpp.api.base, or a fixed default when
 * it is unset.
 */
package com.sz.gongpp.request;

/**
 *
 * 客户端API接口(url)
 *
 */
public class HttpRequestUrl {
	public static String getUrl(String url){
		return System.getProperty("gpp.api.base", "https://app.example")+url;
	}
}
