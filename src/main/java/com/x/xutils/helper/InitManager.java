/*
 * Static flags that report whether router and idle-time setup have finished; both start false and
 * are public so callers can set them.
 */
package com.x.xutils.helper;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 初始化管理
 */
public class InitManager {
    public static boolean aRouter;
    public static boolean idleInit;

    public static boolean isIdleInit() {
        return idleInit;
    }

    public static boolean isInitArouter() {
        // A false result also shows a short wait toast, so callers need not notify the user
        // themselves.
        if (!aRouter) ToastUtils.showShort("路由正在初始化，请稍候…");
        return aRouter;
    }
}
