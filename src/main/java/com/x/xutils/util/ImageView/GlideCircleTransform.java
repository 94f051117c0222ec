/*
 * Glide transformation that circle-crops a bitmap and can stroke a ring on its edge. The border
 * width is in pixels, and the colour is a resource id that is resolved at transform time through
 * the XUtils context. Equality, the hash and the disk-cache key all use both fields, so Glide
 * shares cached results only between transforms with the same border.
 */
package com.x.xutils.util.ImageView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.x.xutils.XUtils;

import java.security.MessageDigest;

/**
 * 圆形图片，可加边框
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.x.xutils.util.ImageView.GlideCircleTransform";
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform() {
        this(0, 0);
    }

    /**
     * @param borderWidth 边框宽度（px），0为无边框
     * @param borderColor 边框颜色的资源id
     */
    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(ContextCompat.getColor(XUtils.getInstance().getContext(), borderColor));
            // circleCrop returns a square whose side is the smaller requested edge, so the width
            // alone gives the centre on both axes.
            float r = circle.getWidth() / 2f;
            // A stroke straddles its path, so the radius is inset by half the width to keep the
            // ring inside the bitmap: a 100px bitmap with border 4 gives r 50, a circle drawn at
            // 48, and ink from 46 to 50.
            new Canvas(circle).drawCircle(r, r, r - borderWidth / 2f, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // The underscore keeps pairs apart, so width 1 with colour 23 and width 12 with colour 3
        // give different keys.
        return (ID + borderWidth + "_" + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(CHARSET));
    }
}
