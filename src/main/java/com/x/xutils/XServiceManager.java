/*
 * Builds and caches Retrofit service implementations on the shared OkHttpClient from XUtils. Each
 * implementation is created once per interface and base URL and then reused. XUtils.init must have
 * run before the first createService call, because building reads the client and configuration
 * from XUtils.
 */
package com.x.xutils;

import android.text.TextUtils;

import com.x.xutils.network.XCallAdapterFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XServiceManager {


    /**
     * Keyed by interface name and base URL, and the map has no locking.
     */
    private static HashMap<String, Object> mServiceMap = new HashMap<>();

    public static <T> T createService(Class<T> serviceClass) {
        // An empty base URL selects the configured default URL and is cached under its own key
        // ending in "@".
        return createService(serviceClass, "");
    }

    /**
     * baseUrl is part of the key, so each base URL gets its own instance of the interface.
     */
    public static <T> T createService(Class<T> serviceClass, String baseUrl) {
        T object;
        // The key is the interface's full class name, then "@", then the base URL, e.g.
        // "com.a.Api@" for the default. A cached object keeps the client and base URL it was built
        // with, even if the configuration changes later.
        object = (T) mServiceMap.get(serviceClass.getName() + "@" + baseUrl);
        if (object == null) {
            object = getRetrofit(XUtils.getInstance().getOkHttpClient(), baseUrl).create(serviceClass);
            mServiceMap.put(serviceClass.getName() + "@" + baseUrl, object);
        }
        return object;
    }

    /**
     * Gson converts bodies. Call adapter factories are tried in the order they are added, so
     * XCallAdapterFactory gets the first chance before the RxJava adapter.
     */
    private static Retrofit getRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? XUtils.getInstance().getConfiguration().getBaseUrl() : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(XCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

}
