/*
 * Shows one custom-styled toast at a time from any thread, using a Context stored by init, which
 * must be called before any show method. Every public show call first resolves its text,
 * formatting string resources or format strings when arguments are given. It then ends in
 * show(CharSequence, int), which posts to the main looper. There it cancels the previous toast,
 * builds a framed TextView and applies the optional gravity set by setGravity.
 */
package com.sunmi.widget.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sunmi.widget.R;

/**
 * 自定义样式的Toast工具类
 *
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * When all three fields are -1 there is no custom placement; show calls setGravity as soon as
     * any of them differs from -1.
     */
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;
    /**
     * Stored statically; it backs every resource lookup and every view created here.
     */
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    private static Toast toast;

    /**
     * Throwing here also blocks instantiation through reflection, so the class stays purely
     * static.
     */
    private ToastUtils(Context context) {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showShort(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showShort(final int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showShort(final int resId, final Object... args) {
        // An empty varargs array takes the plain path, so the text never goes through
        // String.format, which would treat a '%' in it as a specifier. A null or non-empty array
        // is formatted.
        if (args == null || args.length != 0) {
            show(resId, Toast.LENGTH_SHORT, args);
        } else {
            show(resId, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showShort(final String format, final Object... args) {
        if (args == null || args.length != 0) {
            show(format, Toast.LENGTH_SHORT, args);
        } else {
            show(format, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showLong(final CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showLong(final int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showLong(final int resId, final Object... args) {
        if (args == null || args.length != 0) {
            show(resId, Toast.LENGTH_LONG, args);
        } else {
            show(resId, Toast.LENGTH_LONG);
        }
    }

    /**
     * Show the view for the specified duration.
     */
    public static void showLong(final String format, final Object... args) {
        if (args == null || args.length != 0) {
            show(format, Toast.LENGTH_LONG, args);
        } else {
            show(format, Toast.LENGTH_LONG);
        }
    }

    /**
     * Cancel toast.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(final int resId, final int duration) {
        // getText(...).toString() drops any styling spans from the resource string.
        show(context.getResources().getText(resId).toString(), duration);
    }

    private static void show(final int resId, final int duration, final Object... args) {
        show(String.format(context.getResources().getString(resId), args), duration);
    }

    private static void show(final String format, final int duration, final Object... args) {
        show(String.format(format, args), duration);
    }

    private static void show(final CharSequence text, final int duration) {
        // Posting to the main looper lets callers on background threads show toasts. The posts run
        // in order, so the last call's toast is the one left showing.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first hides the current toast at once instead of letting the new one
                // queue behind it.
                cancel();
                toast = new Toast(context);
                toast.setView(createView(text));
                toast.setDuration(duration);
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }

    private static View createView(final CharSequence text) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundResource(R.drawable.bg_layer_toast_shadow);
        TextView tv = new TextView(context);
        // Width stays between 144dp and 450dp, and longer text wraps inside the 450dp limit.
        tv.setMinWidth(DpUtils.dip2px(context, 144));
        tv.setMaxWidth(DpUtils.dip2px(context, 450));
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(context, R.style.ToastText);
        tv.setBackgroundResource(R.drawable.bg_shape_toast);
        tv.setText(text);
        layout.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layout;
    }
}
