/*
 * Glide transformation that rounds a bitmap's corners with a radius given in dp; equality, the
 * hash and the disk-cache key all depend on that radius, so each radius is cached separately.
 */
package com.x.xutils.util.ImageView;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角图片
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.x.xutils.util.ImageView.GlideRoundTransform";
    private final int radius;

    /**
     * @param radius 圆角半径（dp）
     */
    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Converts dp to pixels with the system density and rounds to nearest: 5dp at density 1.5
        // gives 7.5, plus 0.5, so 8px.
        return TransformationUtils.roundedCorners(pool, toTransform,
                (int) (radius * Resources.getSystem().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Keys hold the dp radius, not the pixel one, so one key covers whatever pixel size the
        // device density yields.
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
