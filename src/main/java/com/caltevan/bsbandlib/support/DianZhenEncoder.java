package com.caltevan.bsbandlib.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Renders text as a dot matrix (点阵) 16 dots high for the band's screen: one row per dot line, each
 * cell 1 where the glyph is drawn and 0 elsewhere.
 */
public class DianZhenEncoder {

    private static final int HEIGHT = 16;

    public DianZhenEncoder(Context context) {
    }

    public byte[][] encode(String text) {
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(HEIGHT);
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text == null ? "" : text)));
        Bitmap bitmap = Bitmap.createBitmap(width, HEIGHT, Bitmap.Config.ARGB_8888);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        new Canvas(bitmap).drawText(text == null ? "" : text, 0, -metrics.ascent * HEIGHT / (metrics.descent - metrics.ascent), paint);
        byte[][] rows = new byte[HEIGHT][width];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < width; x++) {
                rows[y][x] = (byte) (Color.alpha(bitmap.getPixel(x, y)) > 127 ? 1 : 0);
            }
        }
        bitmap.recycle();
        return rows;
    }
}
