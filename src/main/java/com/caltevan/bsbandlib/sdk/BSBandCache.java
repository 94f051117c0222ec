/*
 * Lazily creates one process-wide instance over the private "bsband_cache" preferences and reads
 * or writes string values through it.
 */
package com.caltevan.bsbandlib.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small key-value store (the binding key between connections), in SharedPreferences.
 */
public class BSBandCache {

    private static BSBandCache instance;
    private final SharedPreferences preferences;

    private BSBandCache(Context context) {
        // Taking the application context keeps the singleton from holding on to an Activity the
        // caller passed in.
        preferences = context.getApplicationContext().getSharedPreferences("bsband_cache", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; once it exists, the context
     * argument of later calls is ignored.
     */
    public static synchronized BSBandCache getInstance(Context context) {
        if (instance == null) {
            instance = new BSBandCache(context);
        }
        return instance;
    }

    public String getStringData(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
