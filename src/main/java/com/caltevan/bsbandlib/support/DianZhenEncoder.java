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
        String line = text == null ? "" : text;
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(HEIGHT);
        // scaled so that ascent to descent spans the 16 dots
        float span = paint.descent() - paint.ascent();
        if (span > 0) paint.setTextSize(HEIGHT * HEIGHT / span);
        int width = Math.max(1, (int) Math.ceil(paint.measureText(line)));
        Bitmap bitmap = Bitmap.createBitmap(width, HEIGHT, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(line, 0, -paint.ascent(), paint);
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
