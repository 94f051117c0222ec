/*
 * Every output method checks one shared volatile flag before calling android.util.Log, so
 * switching logging on or off from any thread applies to all later calls. The short-named and
 * alias methods route to a few core methods, and each byte formatter ends in formatBytes(byte[],
 * String).
 */
package com.caltevan.bsbandlib.support;

import android.util.Log;

import java.util.List;

/**
 * The SDK's log facade over android.util.Log. It stays silent until loadConfig's LOG_ENABLE token
 * calls setEnabled(true). The format helpers render bytes as "label[n]: 0A 1B ...".
 */
public final class Logger {

    /**
     * Written by setEnabled and read on every logging thread; volatile makes the change visible to
     * them.
     */
    private static volatile boolean enabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void verbose(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    /**
     * Unlike the two-argument log, which logs at debug level, this overload logs at error level
     * with the throwable.
     */
    public static void log(String tag, String msg, Throwable t) {
        logError(tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * Example: bytes 0x0A, 0x1B with label "tx" give "tx[2]: 0A 1B", and an empty array gives
     * "tx[0]:". The mask keeps a negative byte such as -1 as FF.
     */
    public static String formatBytes(byte[] bytes, String label) {
        if (bytes == null) return label + ": null";
        StringBuilder sb = new StringBuilder(label).append('[').append(bytes.length).append("]:");
        for (byte b : bytes) sb.append(String.format(" %02X", b & 0xFF));
        return sb.toString();
    }

    public static String formatBytes(List<Byte> bytes, String label) {
        if (bytes == null) return label + ": null";
        // Every element must be non-null, since unboxing a null Byte throws.
        byte[] array = new byte[bytes.size()];
        for (int i = 0; i < array.length; i++) array[i] = bytes.get(i);
        return formatBytes(array, label);
    }

    public static String format(List<Byte> bytes, String label) {
        return formatBytes(bytes, label);
    }

    public static String formatList(List<Byte> bytes, String label) {
        return formatBytes(bytes, label);
    }

    public static String bytesToString(byte[] bytes, String label) {
        return formatBytes(bytes, label);
    }

    public static String toHex(byte[] bytes, String label) {
        return formatBytes(bytes, label);
    }
}
