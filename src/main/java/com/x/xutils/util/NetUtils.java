/*
 * Thin wrappers over utilcode's NetworkUtils for connection state, network type and opening the
 * wireless settings, plus a check that an OkHttp MediaType carries text. The Context arguments are
 * not read, except that isWifi checks it for null.
 */
package com.x.xutils.util;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.MediaType;

/**
 * 网络检测工具
 */
public class NetUtils {

    /**
     * 判断网络是否连接，在这个方法内部实现判断
     *
     * @param context
     * @return true已连接，false未连接
     */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected();
    }

    /**
     * 判断是否是WiFi连接
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        // Wi-Fi is reported only when the flag stored under SPUtils.isAgreeStatement is true;
        // otherwise, or with a null context, the result is false without querying the network.
        boolean isOpen = (boolean) SPUtils.get(context, SPUtils.isAgreeStatement, false);
        if (context == null || !isOpen) {
            return false;
        }
        return NetworkUtils.isWifiConnected();
    }


    /**
     * 获取网络类型
     *
     * @return
     */
    public static NetworkUtils.NetworkType getNetWorkInfo(Context context) {
        return NetworkUtils.getNetworkType();
    }

    /**
     * 判断是否是3G或4G连接
     *
     * @param context
     * @return
     */
    public static boolean isMobileConnected(Context context) {
        return NetworkUtils.isMobileData();
    }

    public static void openSetting(Context context) {
        NetworkUtils.openWirelessSettings();
    }

    public static boolean isText(MediaType mediaType) {
        // Any type text counts, e.g. text/plain; otherwise only the subtypes json, xml, html and
        // webviewhtml do, so application/json is true, while image/png and a null type are false.
        if (null != mediaType && mediaType.type() != null && "text".equals(mediaType.type())) {
            return true;
        }
        return null != mediaType && mediaType.subtype() != null && ("json".equals(mediaType.subtype()) || "xml".equals(
                mediaType.subtype()) || "html".equals(mediaType.subtype()) || "webviewhtml".equals(mediaType.subtype()));
    }
}
