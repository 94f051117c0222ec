/*
 * Builds new bitmaps from an existing one: a proportional resize to a given width, and a copy in
 * which pixels exactly matching one ARGB value become another.
 */
package com.galranix.maihaocai.utils;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * 按宽度等比缩放
     */
    public static Bitmap scaleByWidth(Bitmap bitmap, int width) {
        // Multiplies before dividing to keep integer precision: a 400×300 bitmap scaled to width
        // 200 gives 300*200/400 = 150.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 把fromColor的像素替换为toColor
     */
    public static Bitmap replaceBitmapColor(Bitmap bitmap, int fromColor, int toColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == fromColor) {
                pixels[i] = toColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
