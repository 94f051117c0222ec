/*
 * Persists simple values in one MMKV store opened by the ID in FILE_NAME, which is fetched again
 * on each call. put picks the encode overload from the value's runtime type, and get picks the
 * decode overload from the default's type, so a value must be read back with a default of the same
 * type it was written with. The Context parameters are not read.
 */
package com.x.xutils.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Map;

public class SPUtils {
    public static final String KEY_GoodsCategory = "GoodsCategory";
    public static final String KEY_SysCategoryTrees = "SysCategoryTrees";
    /**
     * Key of the stored boolean that NetUtils.isWifi reads to decide whether Wi-Fi state may be
     * queried.
     */
    public static final String isAgreeStatement = "sp1";
    public static final String FILE_NAME = "share_data";

    public static final String KEY_print_label_setting_showGoodsValidDate = "showGoodsValidDate";
    public static final String KEY_print_label_setting_showGoodsCode = "showGoodsCode";
    public static final String KEY_print_label_setting_showGoodsQrCode = "showGoodsQrCode";
    public static final String KEY_print_label_setting_scaleUnit = "scaleUnit";
    public static final String KEY_print_label_setting_showGoodsVipPrice = "showGoodsVipPrice";

    public static void put(Context context, String key, Object object) {
        // MMKV must already be initialized before mmkvWithID can open the store.
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        if (object instanceof String) {
            kv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            kv.encode(key, (int) object);
        } else if (object instanceof Boolean) {
            kv.encode(key, (boolean) object);
        } else if (object instanceof Float) {
            kv.encode(key, (float) object);
        } else if (object instanceof Long) {
            kv.encode(key, (long) object);
        } else if (object == null) {
            // A null value is stored as a single-space string, so a later get with a String
            // default returns " " rather than that default.
            kv.encode(key, " ");
        } else {
            // Any other type, such as Double, is stored as its toString text and must be read back
            // with a String default.
            kv.encode(key, object.toString());
        }
    }

    public static Object get(Context context, String key, Object defaultObject) {
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        if (defaultObject instanceof String) {
            return kv.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return kv.decodeInt(key, (int) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return kv.decodeBool(key, (boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return kv.decodeFloat(key, (float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return kv.decodeLong(key, (long) defaultObject);
        } else {
            // A null default, or a default of any other type, always yields null, whatever is
            // stored.
            return null;
        }
    }

    public static void remove(Context context, String key) {
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        kv.remove(key);
    }

    public static void clear(Context context) {
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        kv.clear();
    }

    public static boolean contains(Context context, String key) {
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        return kv.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        MMKV kv = MMKV.mmkvWithID(FILE_NAME);
        return kv.getAll();
    }
}
