/*
 * Shares one Gson instance for writing objects as JSON and for parsing JSON into a plain class or,
 * through a TypeToken, into a generic type whose parameters a Class cannot carry.
 */
package com.x.xutils.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson工具，共用一个Gson实例
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 空字符串返回null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 泛型类型，例如 new TypeToken<List<String>>() {}
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
