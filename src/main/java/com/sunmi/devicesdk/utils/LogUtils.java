/*
 * SDK debug logger with a static switch; d writes under one fixed tag only after setDebug(true)
 * and is silent by default.
 */
package com.sunmi.devicesdk.utils;

import android.util.Log;

/**
 * SDK日志，setDebug(true)后才输出
 */
public class LogUtils {
    private static final String TAG = "DeviceSDK";
    private static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
}
