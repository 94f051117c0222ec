/*
 * Builds StateListDrawable backgrounds with three looks (pressed, disabled and normal) from either
 * a drawable resource or a plain color, through one shared instance. Each public method only picks
 * a source, a pressed mode and an alpha, then passes them to the private createBgDrawable or
 * createBgColor. These make three separate drawables, style the pressed and disabled ones, and
 * hand them to createStateListDrawable. The pressed look either lowers alpha or tints with
 * translucent black, and the disabled look is half alpha. On API 19 and below, non-color drawables
 * are drawn once into a bitmap with that styling applied.
 */
package com.sunmi.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动态生成背景，包含3个状态: 正常、按下 和 不可操作
 *
 */
public class OneDrawable {

    private final static float DEFAULT_ALPHA_VALUE = 0.70f;
    private final static float DEFAULT_DARK_ALPHA_VALUE = 0.20f;
    private static OneDrawable oneDrawable = new OneDrawable();

    public static OneDrawable get() {
        return oneDrawable;
    }

    public Drawable createBgDrawable(Context context, int resId) {
        // The two-argument form uses the dark pressed mode with a 0.2 black overlay, not the alpha
        // mode.
        return createBgDrawableWithDarkMode(context, resId);
    }

    public Drawable createBgColorRes(Context context, int colorRes) {
        return createBgColorWithDarkMode(context, ContextCompat.getColor(context, colorRes));
    }

    public Drawable createBgColor(Context context, int color) {
        return createBgColorWithDarkMode(context, color);
    }

    public Drawable createBgDrawableWithAlphaMode(Context context, int resId) {
        // The default pressed alpha of 0.7 becomes 178, because convertAlphaToInt truncates about
        // 178.5.
        return createBgDrawableWithAlphaMode(context, resId, DEFAULT_ALPHA_VALUE);
    }

    public Drawable createBgDrawableWithAlphaMode(Context context, int resId, float alpha) {
        return createBgDrawable(context, resId, PressedMode.ALPHA, alpha);
    }

    public Drawable createBgDrawableWithDarkMode(Context context, int resId) {
        return createBgDrawableWithDarkMode(context, resId, DEFAULT_DARK_ALPHA_VALUE);
    }

    public Drawable createBgDrawableWithDarkMode(Context context, int resId, float alpha) {
        return createBgDrawable(context, resId, PressedMode.DARK, alpha);
    }

    public Drawable createBgColorWithAlphaMode(Context context, int color) {
        return createBgColorWithAlphaMode(context, color, DEFAULT_ALPHA_VALUE);
    }

    public Drawable createBgColorWithAlphaMode(Context context, int color, float alpha) {
        return createBgColor(context, color, PressedMode.ALPHA, alpha);
    }

    public Drawable createBgColorWithDarkMode(Context context, int color) {
        return createBgColor(context, color, PressedMode.DARK, DEFAULT_DARK_ALPHA_VALUE);
    }

    public Drawable createBgColorWithDarkMode(Context context, int color, float alpha) {
        return createBgColor(context, color, PressedMode.DARK, alpha);
    }

    private Drawable createBgDrawable(Context context, int resId, @PressedMode.Mode int mode, float alpha) {
        // Each state needs its own object, so the resource is loaded three times. mutate gives the
        // pressed and disabled copies private state, so their alpha or color filter does not leak
        // into the normal copy, which shares constant state with them.
        Drawable normalDrawable = ContextCompat.getDrawable(context, resId);
        Drawable pressedDrawable = ContextCompat.getDrawable(context, resId);
        Drawable unableDrawable = ContextCompat.getDrawable(context, resId);
        pressedDrawable.mutate();
        unableDrawable.mutate();
        Drawable pressedStateDrawable = getPressedStateDrawable(context, mode, alpha, pressedDrawable);
        Drawable unableStateDrawable = getUnableStateDrawable(context, unableDrawable);
        return createStateListDrawable(normalDrawable, pressedStateDrawable, unableStateDrawable);
    }

    private Drawable createBgColor(Context context, int color, @PressedMode.Mode int mode, float alpha) {
        // New ColorDrawables share no state, so no mutate is needed here.
        ColorDrawable normalDrawable = new ColorDrawable();
        ColorDrawable pressedDrawable = new ColorDrawable();
        ColorDrawable unableDrawable = new ColorDrawable();
        normalDrawable.setColor(color);
        pressedDrawable.setColor(color);
        unableDrawable.setColor(color);
        Drawable pressedStateDrawable = getPressedStateDrawable(context, mode, alpha, pressedDrawable);
        Drawable unableStateDrawable = getUnableStateDrawable(context, unableDrawable);
        return createStateListDrawable(normalDrawable, pressedStateDrawable, unableStateDrawable);
    }

    /**
     * StateListDrawable picks the first entry whose state set matches, so order matters. Pressed
     * wins over disabled, and the empty set, which matches every state, must come last as the
     * fallback.
     */
    private StateListDrawable createStateListDrawable(Drawable normal, Drawable pressedState, Drawable unableState) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, unableState);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    private Drawable getPressedStateDrawable(Context context, int mode, float alpha, Drawable drawable) {
        // ColorDrawable is kept off the bitmap path because its intrinsic size is -1, which
        // Bitmap.createBitmap would reject.
        if (isKitkat() && !(drawable instanceof ColorDrawable)) {
            return kitkatDrawable(context, drawable, mode, alpha);
        }else{
            switch (mode) {
                case PressedMode.ALPHA:
                    drawable.setAlpha(convertAlphaToInt(alpha));
                    break;
                case PressedMode.DARK:
                    // SRC_ATOP paints the translucent black only over the drawable's
                    // non-transparent pixels. With the default 0.2 this is 0x33000000, which
                    // darkens the drawable without filling its transparent areas.
                    drawable.setColorFilter(alphaColor(0xff000000,convertAlphaToInt(alpha)), PorterDuff.Mode.SRC_ATOP);
                    break;
                default:
                    drawable.setAlpha(convertAlphaToInt(alpha));
                    break;
            }
            return drawable;
        }
    }

    private Drawable kitkatDrawable(Context context, Drawable drawable, int mode, float alpha) {
        // The bitmap takes its size from the intrinsic width and height, so the drawable must
        // report positive values. The result is a fixed-size copy with the alpha or filter baked
        // in.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        switch (mode) {
            case PressedMode.ALPHA:
                drawable.setAlpha(convertAlphaToInt(alpha));
                break;
            case PressedMode.DARK:
                drawable.setColorFilter(alphaColor(0xff000000,convertAlphaToInt(alpha)), PorterDuff.Mode.SRC_ATOP);
                break;
        }
        // A drawable paints only inside its bounds, so without setBounds nothing would be drawn
        // onto the canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private Drawable kitkatUnableDrawable(Context context, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The disabled look uses a fixed 0.5 alpha, which convertAlphaToInt turns into 127.
        drawable.setAlpha(convertAlphaToInt(0.5f));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean isKitkat() {
        return Build.VERSION.SDK_INT <= 19;
    }

    private Drawable getUnableStateDrawable(Context context, Drawable drawable) {
        if (isKitkat() && !(drawable instanceof ColorDrawable)) {
            return kitkatUnableDrawable(context, drawable);
        }else{
            drawable.setAlpha(convertAlphaToInt(0.5f));
            return drawable;
        }
    }

    private int alphaColor(int color, int alpha) {
        int a = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        return a;
    }

    /**
     * Maps a 0..1 fraction onto 0..255 by truncation, for example 0.2 gives 51. Values outside
     * 0..1 give ints outside that range.
     */
    private int convertAlphaToInt(float alpha) {
        return (int) (alpha * 255.0f);
    }

    public static class PressedMode {

        public static final int ALPHA = 0x00;
        public static final int DARK = 0x01;

        /**
         * Source retention means the IntDef only lets lint check Mode arguments; nothing is kept
         * at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ALPHA, DARK})
        public @interface Mode {

        }

    }
}
