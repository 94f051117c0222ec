// Stand-in for XUI's Utils: screen sizes from the context's DisplayMetrics.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
