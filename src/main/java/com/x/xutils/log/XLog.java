package com.x.xutils.log;

import android.util.Log;

/** Static logger over {@link Log}, switched by {@link Settings#logLevel(LogLevel)} */
public final class XLog {

    private static final String TAG = "XLog";
    private static final Settings settings = new Settings();

    private XLog() {
    }

    public static Settings init() {
        return settings;
    }

    /**
     * Without args the message is logged as is; with args it is a {@link String#format} pattern.
     */
    public static void e(String message, Object... args) {
        if (settings.getLogLevel() == LogLevel.FULL) {
            Log.e(TAG, args.length == 0 ? message : String.format(message, args));
        }
    }
}
