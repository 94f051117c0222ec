/*
 * A Material TabLayout that reads a style number and a corner radius from attributes and turns
 * them into tab text colors plus a rounded 1dp outline that also clips the tabs. The constructor's
 * order matters: the text style runs first because it picks the text colors and sets color_2, the
 * outline color that setShapeDrawable later paints. The selection indicator is hidden, so only the
 * text color marks the selected tab.
 */
package com.sunmi.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.sunmi.widget.R;
import com.sunmi.widget.util.ColorUtils;
import com.sunmi.widget.util.DpUtils;

/**
 * 通用TabLayout
 *
 */

public class SunmiTabLayout extends TabLayout {

    private final String TAG = "SunmiTabLayout";
    /**
     * 样式：1 为白色文字，其他值为默认样式（未选中为标题色，选中为橙色；有描边时选中为标题色）
     */
    private final int mStyle;
    //描边圆角参数
    private final float stroke;
    //描边默认颜色（默认样式 : 黑色A30，白色样式 : 白色A30）
    private final static int ORANGE_STROKE = 0x4B000000; //黑色0.3透明度
    private final static int WHITE_STROKE = 0x4BFFFFFF; //白色0.3透明度
    /**
     * Outline color read by setShapeDrawable. setTextStyle always overwrites this start value
     * before setStrokeStyle runs, so it ends as WHITE_STROKE for style 1 and ORANGE_STROKE
     * otherwise.
     */
    private int color_2 =WHITE_STROKE;

    public SunmiTabLayout(Context context) {
        this(context, null);
    }

    public SunmiTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunmiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        mStyle = typedArray.getInt(R.styleable.TabLayout_style, 0);
        // The stroke attribute is used as the corner radius in pixels, not as a line width. It
        // defaults to 0, which still builds the outline, with square corners, because only
        // negative values skip it.
        stroke = typedArray.getDimension(R.styleable.TabLayout_stroke, 0.0f);
        typedArray.recycle();

        //style
        setTextStyle(mStyle);
        //描边属性
        setStrokeStyle(stroke);
        //无下划线
        setSelectedTabIndicatorHeight(0);

        //硬件绘制描线无锯齿
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 文字颜色
     */
    private void setTextStyle(int style) {
        if (style == 1) {
            color_2=WHITE_STROKE;
            setTabTextColors(//SELECTED_STATE_SET,PRESSED_STATE_SET,EMPTY_STATE_SET
                    createColorStateList(ColorUtils.getColorWithAlpha(0.6f, getColor(R.color.white)), getColor(R.color.white)));
        } else {
            color_2=ORANGE_STROKE;
            // When an outline is drawn, the selected tab keeps the title color and unselected tabs
            // use text_black_a60 instead of going orange.
            if (stroke > 0) {
                //描边颜色另处理
                setTabTextColors(//SELECTED_STATE_SET,PRESSED_STATE_SET,EMPTY_STATE_SET
                        createColorStateList(getColor(R.color.text_black_a60), getColor(R.color.title_normal)));

            } else {
                setTabTextColors(//SELECTED_STATE_SET,PRESSED_STATE_SET,EMPTY_STATE_SET
                        createColorStateList(getColor(R.color.title_normal), getColor(R.color.orange)));
            }
        }
    }

    /**
     * 圆角设置
     */
    private void setStrokeStyle(final float stroke) {
        // Only a negative radius returns early, leaving clipping, background, gravity and mode as
        // TabLayout sets them.
        if (stroke < 0) {
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's width and height at the moment it is
                // requested, so the rounded clip matches the current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), stroke);
            }
        });
        setClipToOutline(true);
        setShapeDrawable(stroke);
        //字体居中
        setTabGravity(TabLayout.GRAVITY_FILL);
        //固定模式，等分宽度
        setTabMode(TabLayout.MODE_FIXED);
    }

    private void setShapeDrawable(float radius) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // every corner gets the same circular radius.
        float[] rids = {radius, radius, radius, radius,
                radius, radius, radius, radius};

        RoundRectShape rr = new RoundRectShape(rids, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color_2);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setStrokeWidth(DpUtils.dip2px(getContext(), 1));
        setBackground(drawable);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * ColorStateList uses the first state set the view matches, checked in order: selected,
     * pressed, then EMPTY_STATE_SET, which matches anything. So a selected tab keeps selectedColor
     * even while pressed, and a pressed unselected tab shows defaultColor passed through
     * ColorUtils.getColorWithAlpha with 0.6.
     */
    private static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;

        // Selected state
        states[i] = SELECTED_STATE_SET;
        colors[i] = selectedColor;
        i++;

        // Pressed state
        states[i] = PRESSED_STATE_SET;
        colors[i] = ColorUtils.getColorWithAlpha(0.6f, defaultColor);
        i++;

        // Default enabled state
        states[i] = EMPTY_STATE_SET;
        colors[i] = defaultColor;

        return new ColorStateList(states, colors);
    }

}
