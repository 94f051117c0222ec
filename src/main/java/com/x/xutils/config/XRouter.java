/*
 * Navigation helpers built on ARouter, plus one helper that hands a URL to the system browser.
 * Every router-based open first asks InitManager whether ARouter is ready. If it is not, the user
 * sees a toast and no navigation happens. The overloads differ only in how extras are attached to
 * the Postcard before navigation.
 */
package com.x.xutils.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.x.xutils.helper.InitManager;
import com.x.xutils.log.XLog;

import java.util.HashMap;

public class XRouter {

    public static final String ROUTER_PARAM = "router_param";
    public static final String HYBRID_WEB_ACTIVITY = "/hybrid/web_activity";

    /**
     * 普通Java路由跳转
     *
     * @param path 路由字符串
     */
    public static void open(String path) {
        if (InitManager.isInitArouter()) {
            ARouter.getInstance().build(path).navigation();
        }
    }

    /**
     * 带Bundle参数的路由跳转
     *
     * @param path   路由字符串
     * @param bundle 参数
     */
    public static void open(String path, Bundle bundle) {
        if (InitManager.isInitArouter()) {
            ARouter.getInstance().build(path).with(bundle).navigation();
        }
    }

    /**
     * 带String参数的路由跳转
     *
     * @param path  路由字符串
     * @param param 参数
     */
    public static void open(String path, String param) {
        if (InitManager.isInitArouter()) {
            // The extra is stored under the literal key "param", not ROUTER_PARAM, so the target
            // screen must read that name.
            ARouter.getInstance().build(path).withString("param", param).navigation();
        }
    }

    /**
     * 带HashMap<K,V>参数的路由跳转
     *
     * @param paramsKV 参数
     * @param path     路由字符串
     */
    public static void open(String path, HashMap<String, String> paramsKV) {
        if (InitManager.isInitArouter()) {
            Postcard postcard = ARouter.getInstance().build(path);
            // paramsKV must be non-null because its keys are iterated. Each pair is logged and
            // added as a string extra; an empty map simply navigates without extras.
            for (String k : paramsKV.keySet()) {
                String v = paramsKV.get(k);
                XLog.e("ARouter参数： " + String.format("k=%s v=%s", k, v));
                postcard.withString(k, v);
            }
            postcard.navigation();
        }
    }

    public static void openH5(String url) {
        if (InitManager.isInitArouter()) {
            // The URL goes under ROUTER_PARAM for the hybrid web page registered at
            // HYBRID_WEB_ACTIVITY.
            ARouter.getInstance().build(HYBRID_WEB_ACTIVITY).withString(ROUTER_PARAM, url).navigation();
        }
    }


    public static void openBrowser(Context context, String url) {
        // Skips the router check entirely, because it relies only on an ACTION_VIEW Intent that
        // the system resolves to a handler for the URL.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }
}
