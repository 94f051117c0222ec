/*
 * Loads images into an ImageView with Glide in one call, as plain, circular, bordered-circle or
 * rounded-corner images, using constant default drawables and sizes. A null source is replaced by
 * a default drawable ID before every load, so Glide never sees a null model. Most overloads pass
 * their defaults on to the fullest variant of their family. Two variants first load into an
 * off-screen target and then reload the chosen source into the view. One shared instance is
 * created on first use and holds only constants.
 */
package com.x.xutils.util.ImageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.x.xutils.R;

/**
 * 使用Glide 进行图片加载
 */
public class ImageLoadUtils {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * defaults.
     */
    private static ImageLoadUtils instance;
    /**
     * These are resource IDs; boxed to Integer as a model, Glide loads them as Android resources.
     */
    private final int defError = R.drawable.x_loading_round_corner;
    private final int defErrorCircle = R.drawable.x_loading_circle;
    private final int defPlaceholder = R.color.transparent;

    /**
     * 默认参数
     */
    private final int borderWidth = 3;
    /**
     * A color resource ID, passed as it is to GlideCircleTransform together with the default width
     * 3.
     */
    private final int borderColor = R.color.white;

    private ImageLoadUtils() {

    }

    public static ImageLoadUtils getInstance() {
        if (instance == null)
            instance = new ImageLoadUtils();
        return instance;
    }

    public void setView(Context context, ImageView imgView, Object res) {
        setView(context, imgView, res, defError);
    }

    public void setView(Context context, ImageView imgView, Object res, int error) {
        // A null source is swapped for the defError drawable itself, which is then loaded like any
        // resource.
        res = res == null ? defError : res;
        Glide.with(context)
                .load(res)
                .apply(new RequestOptions().placeholder(defPlaceholder).error(error))
                .into(imgView);
    }

    /**
     * 头像默认
     */
    public void setCircleView(Context context, ImageView imgView, Object imgRes) {
        setCircleView(context, imgView, imgRes, defErrorCircle);
    }

    /**
     * 设置圆形头像
     */
    public void setCircleView(Context context, ImageView imgView, Object res, int error) {
        res = res == null ? defErrorCircle : res;
        Glide.with(context)
                .load(res)
                .apply(new RequestOptions().transform(new GlideCircleTransform()).error(error))
                .into(imgView);
    }

    /**
     * 图片加载失败 回退 默认
     */
    public void setCircleView(final Context context, final ImageView imgView, Object res, final Object defaultRes) {
        // A plain int fourth argument selects the int error overload above, so the default must
        // have static type Object to reach this path.
        final Object finalRes = res == null ? defErrorCircle : res;
        // The first load goes to an off-screen target only to find out whether finalRes loads.
        // Success loads it again into the view; failure loads defaultRes there instead, and a null
        // defaultRes becomes defErrorCircle.
        Glide.with(context)
                .load(finalRes)
                .apply(new RequestOptions().transform(new GlideCircleTransform()))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        setCircleView(context, imgView, finalRes);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        setCircleView(context, imgView, defaultRes);
                    }
                });
    }


    /**
     * 通过一个具体参数来设置圆形图片
     */
    public void setCircleBorderView(Context mContext, ImageView imgView, Object imgRes, int borderWidth, int borderColor, int defPlaceholder) {
        // These parameters shadow the borderWidth, borderColor and defPlaceholder fields, so the
        // caller's values apply; the error image is always defErrorCircle.
        imgRes = imgRes == null ? defErrorCircle : imgRes;
        Glide.with(mContext)
                .load(imgRes)
                .apply(new RequestOptions().error(defErrorCircle)
                        .placeholder(defPlaceholder)
                        .transform(new GlideCircleTransform(borderWidth, borderColor)))
                .into(imgView);
    }

    /**
     * 设置圆形头像
     */
    public void setCircleBorderView(Context mContext, ImageView view, Object imgRes, int borderWidth, int borderColor) {
        setCircleBorderView(mContext, view, imgRes, borderWidth, borderColor, defPlaceholder);
    }

    /**
     * 设置圆形头像
     */
    public void setCircleBorderView(Context mContext, ImageView view, Object imgRes, int borderColor) {
        // ImageLoadUtils.this.borderWidth reads the field value 3, since this overload has no
        // width parameter.
        setCircleBorderView(mContext, view, imgRes, ImageLoadUtils.this.borderWidth, borderColor);
    }

    /**
     * 设置圆形头像
     */
    public void setCircleBorderView(Context mContext, ImageView view, Object imgRes) {
        setCircleBorderView(mContext, view, imgRes, borderWidth, borderColor, defPlaceholder);
    }

    /**
     * 设置圆角图片
     */
    public void setRoundCornerView(Context mContext, ImageView view, Object imgRes, int borderWidth, int error) {
        // borderWidth is passed on to GlideRoundTransform unchanged.
        imgRes = imgRes == null ? defError : imgRes;
        Glide.with(mContext)
                .load(imgRes)
                .apply(new RequestOptions().error(error).placeholder(R.color.transparent).transform(new GlideRoundTransform(borderWidth)))
                .into(view);
    }

    /**
     * 默认圆角图片
     */
    public void setRoundCornerView(Context mContext, ImageView view, Object imgRes) {
        setRoundCornerView(mContext, view, imgRes, 4, defError);
    }

    /**
     * 自定义圆角图片
     */
    public void setRoundCornerView(Context mContext, ImageView view, Object imgRes, int borderWidth) {
        // Error ID 0 is not a valid Android resource ID, so no error drawable is set on this path.
        setRoundCornerView(mContext, view, imgRes, borderWidth, 0);
    }

    /**
     * 设置圆角图片
     */
    public void setRoundCornerView(final Context mContext, final ImageView imgView, Object imgResource, final Object defaultImgResource) {
        // An int fourth argument picks the int borderWidth overload instead, so the default must
        // be passed as Object to get here; the probe load applies no corner transform.
        final Object finalImgResource = imgResource == null ? defError : imgResource;
        Glide.with(mContext)
                .load(finalImgResource)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // On success the same source is loaded again into the view through the
                        // three-argument overload, with value 4 and defError.
                        setRoundCornerView(mContext, imgView, finalImgResource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        setRoundCornerView(mContext, imgView, defaultImgResource);
                    }
                });
    }

    public void setRoundCornerViewWithCache(Context mContext, ImageView view, Object imgRes) {
        imgRes = imgRes == null ? defError : imgRes;
        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk, so a
        // repeat load with the same size and transform skips decoding.
        Glide.with(mContext)
                .load(imgRes)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(defError).placeholder(R.color.transparent).transform(new GlideRoundTransform(4)))
                .into(view);
    }
}
