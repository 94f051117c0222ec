/*
 * Settings holder read by XUtils.init. The context, base URL and login page are fixed at
 * construction, while the public fields for the OkHttp builder, logging, token refresh URL and
 * caching are set directly afterwards.
 */
package com.x.xutils;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * XUtils.init的配置：服务器地址、登录页、日志开关、缓存和自定义OkHttp。
 */
public class XConfiguration {
    public Context context;
    /**
     * null时由XUtils.init创建并加上缓存、XInterceptor和日志拦截器。
     */
    public OkHttpClient.Builder okhttpBuilder;
    /**
     * 日志开关
     */
    public boolean mode;
    public String tokenRefreshUrl;
    /**
     * 缓存时间取请求自带的Cache-Control
     */
    public boolean isCacheFromHeader;
    /**
     * 缓存时间（秒），大于0时开启缓存
     */
    public long cacheTime;
    private String baseUrl;
    private Class loginClass;

    /**
     * @param baseUrl    以"/"结尾
     * @param loginClass token过期时打开的登录页
     */
    public XConfiguration(Context context, String baseUrl, Class loginClass) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.loginClass = loginClass;
    }

    public boolean isCacheOn() {
        // Zero or negative cacheTime, including the default, leaves caching off.
        return cacheTime > 0;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Class getLoginClass() {
        return loginClass;
    }
}
