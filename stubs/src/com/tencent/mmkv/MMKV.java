// Stand-in for Tencent MMKV: the served one needs a native library the JVM lacks, so each MMKV id is a SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        // Returns the files directory itself, whereas MMKV returns an mmkv folder under it; the
        // data of this stub lives in SharedPreferences files instead.
        return sContext.getFilesDir().getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return mPrefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type,
     * whereas MMKV, which keeps no type with a value, does not throw.
     */
    public int decodeInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return mPrefs.getFloat(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).commit();
    }

    public void clear() {
        mPrefs.edit().clear().commit();
    }

    public boolean contains(String key) {
        return mPrefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return mPrefs.getAll();
    }
}
