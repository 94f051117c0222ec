/*
 * Renders text as a black-and-white QR code bitmap of the requested size using ZXing, and returns
 * null when encoding fails.
 */
package com.galranix.maihaocai.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成
 */
public class QRCodeProduceUtils {

    /**
     * 生成width × height的黑白二维码，失败返回null
     */
    public static Bitmap create(String content, int width, int height) {
        try {
            // The matrix is requested at the target size, so each bit maps to exactly one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index, matching the stride of width that createBitmap expects.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must handle a null bitmap.
            return null;
        }
    }
}
