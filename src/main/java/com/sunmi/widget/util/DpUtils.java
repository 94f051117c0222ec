/*
 * Converts dp to pixels using display density, and adding 0.5 rounds the result: 10dp at density
 * 1.5 gives 15.
 */
package com.sunmi.widget.util;

import android.content.Context;

/**
 * dp转px
 */
public class DpUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
