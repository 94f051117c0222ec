/*
 * Replaces a color's alpha byte with a 0–1 fraction scaled to 0–255, so alpha 0.5 gives 127
 * (0x7F).
 */
package com.sunmi.widget.util;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 保留color的RGB，透明度换成alpha（0-1）
     */
    public static int getColorWithAlpha(float alpha, int color) {
        return ((int) (alpha * 255) << 24) | (color & 0x00FFFFFF);
    }
}
