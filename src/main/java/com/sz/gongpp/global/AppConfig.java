package com.sz.gongpp.global;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 网络请求缓存: 超过此时间(毫秒)后刷新
     */
    public static final long HTTP_CACHE_REFRESH_TIME = 60 * 1000L;

    /**
     * 网络请求缓存: 超过此时间(毫秒)后过期
     */
    public static final long HTTP_CACHE_EXPIRED_TIME = 24 * 60 * 60 * 1000L;
}
