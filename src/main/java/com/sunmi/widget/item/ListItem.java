/*
 * Builds a list row that can show left and right lock icons, left and right prompts, a title and a
 * summary. The constructor collects XML attributes into a CustomBuilder holding visibility flags,
 * colors, texts and icons, then inflates the row layout and copies those values onto the child
 * views. Layout and background presets either fill the builder themselves or, for their custom
 * value, return true so the caller reads individual attributes instead. The text setters take
 * their color from the builder at call time, so colors must be settled before text is applied.
 * CustomBuilder is an inner class that uses the row's context and hands out the row's own text
 * views.
 */
package com.sunmi.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sunmi.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * List row with optional lock icons, prompts, title and summary.
 */

public class ListItem extends LinearLayout {

    //layout of an item contains title and summary message
    public static final int LAYOUT_NORMAL = 0;
    //layout of an item contains left lock, right lock, no title and no summary
    public static final int LAYOUT_LOCK_LR = 1;
    /**
     * Right-lock preset: hides the left lock and left prompt and keeps the right lock, right
     * prompt, title and summary.
     */
    public static final int LAYOUT_LOCK_R = 2;
    public static final int BG_WHITE = 0;
    public static final int BG_ORANGE = 1;
    /**
     * The custom values make the presets leave the builder alone, so the individual hide and color
     * attributes, or a caller's builder, decide instead.
     */
    public static final int LAYOUT_CUSTOM = 3;
    public static final int BG_CUSTOM = 2;
    /**
     * Single source of state for content, colors and visibility; replaced wholesale by
     * setCustomAttributes.
     */
    private CustomBuilder customBuilder;

    @IntDef({LAYOUT_NORMAL, LAYOUT_LOCK_LR, LAYOUT_LOCK_R, LAYOUT_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Layout_STYLE {
    }

    @IntDef({BG_WHITE, BG_ORANGE, BG_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BG_STYLE {
    }


    private ImageView lLock, rLock;
    private TextView lPrompt, rPrompt, mTitle, mSummary;


    public ListItem(Context context) {
        this(context, null);
    }

    public ListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The builder is created first because initTypedArray writes into it and initView reads it;
     * the child view fields stay null until initView has run.
     */
    public ListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customBuilder = new CustomBuilder();
        initTypedArray(context, attrs);
        initView(context);
    }

    private void initTypedArray(Context context, @Nullable AttributeSet attrs) {
        // With the one-argument constructor attrs is null, and every attribute below falls back to
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItem);
        // Example: layout_style=2 applies the right-lock preset and returns false, so
        // hide_left_lock and the other hide attributes are ignored; layout_style=3 returns true
        // and each hide attribute is read, defaulting to false (visible).
        boolean layoutIsAuto = initLayoutType(typedArray.getInt(R.styleable.ListItem_layout_style, LAYOUT_NORMAL));
        if (layoutIsAuto) {
            customBuilder.setHideLLock(typedArray.getBoolean(R.styleable.ListItem_hide_left_lock, false));
            customBuilder.setHideRLock(typedArray.getBoolean(R.styleable.ListItem_hide_right_lock, false));
            customBuilder.setHideLPrompt(typedArray.getBoolean(R.styleable.ListItem_hide_left_prompt, false));
            customBuilder.setHideRPrompt(typedArray.getBoolean(R.styleable.ListItem_hide_right_prompt, false));
            customBuilder.setHideTitle(typedArray.getBoolean(R.styleable.ListItem_hide_title, false));
            customBuilder.setHideSummary(typedArray.getBoolean(R.styleable.ListItem_hide_summary, false));
        }
        // Read before the presets run because it also decides below which right lock icon is used.
        int bgType = typedArray.getInt(R.styleable.ListItem_bg_style, BG_WHITE);
        // Only stores strings and the left icon, so it does not depend on the color step that
        // follows.
        getContents(typedArray);
        // For BG_CUSTOM any color attribute left unset falls back to the same resources the white
        // preset uses.
        if (initBgColor(bgType)) {
            customBuilder.setBgColor(typedArray.getColor(R.styleable.ListItem_bg_color, ContextCompat.getColor(getContext(), R.color.white)));
            customBuilder.setTitleColor(typedArray.getColor(R.styleable.ListItem_title_color, ContextCompat.getColor(getContext(), R.color.title_normal)));
            customBuilder.setSummaryColor(typedArray.getColor(R.styleable.ListItem_summary_color, ContextCompat.getColor(getContext(), R.color.summary_normal)));
        }
        // lock_icon feeds both sides with different fallbacks: ic_orie_r for the right icon here,
        // ic_lock for the left in getContents.
        Drawable lockIcon = ContextCompat.getDrawable(getContext(), typedArray.getResourceId(R.styleable.ListItem_lock_icon, R.drawable.ic_orie_r));
        // The orange background always swaps in the white right icon, even when lock_icon was
        // given.
        if (bgType == BG_ORANGE)
            lockIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_orie_r_white);
        customBuilder.setRightLockIcon(lockIcon);
        // Recycled only after every read; the TypedArray must not be touched afterwards.
        typedArray.recycle();

    }

    private void getContents(TypedArray typedArray) {
        customBuilder.setTitle(typedArray.getString(R.styleable.ListItem_title));
        customBuilder.setSummary(typedArray.getString(R.styleable.ListItem_summary));
        customBuilder.setLeftPrompt(typedArray.getString(R.styleable.ListItem_left_prompt));
        customBuilder.setRightPrompt(typedArray.getString(R.styleable.ListItem_right_prompt));
        // Resolved to a Drawable through the builder, which loads it with the row's context.
        customBuilder.setLeftLockIcon(typedArray.getResourceId(R.styleable.ListItem_lock_icon, R.drawable.ic_lock));
    }

    /**
     * Returns true only for BG_CUSTOM, leaving the colors for the caller to read; any unknown
     * value gets the white colors.
     */
    private boolean initBgColor(int bgType) {
        switch (bgType) {
            case BG_WHITE:
                customBuilder.setBgColor(ContextCompat.getColor(getContext(), R.color.white));
                customBuilder.setTitleColor(ContextCompat.getColor(getContext(), R.color.title_normal));
                customBuilder.setSummaryColor(ContextCompat.getColor(getContext(), R.color.summary_normal));
                break;
            case BG_ORANGE:
                customBuilder.setBgColor(ContextCompat.getColor(getContext(), R.color.orange));
                customBuilder.setTitleColor(ContextCompat.getColor(getContext(), R.color.title_orange_style));
                customBuilder.setSummaryColor(ContextCompat.getColor(getContext(), R.color.summary_orange_style));
                break;
            case BG_CUSTOM:
                return true;
            default:
                customBuilder.setBgColor(ContextCompat.getColor(getContext(), R.color.white));
                customBuilder.setTitleColor(ContextCompat.getColor(getContext(), R.color.title_normal));
                customBuilder.setSummaryColor(ContextCompat.getColor(getContext(), R.color.summary_normal));
                break;
        }
        return false;
    }

    /**
     * Returns true only for LAYOUT_CUSTOM; an unknown value, for example 7, returns false without
     * touching the flags, so they keep the builder defaults of false and every child stays
     * visible.
     */
    private boolean initLayoutType(int layoutType) {
        switch (layoutType) {
            case LAYOUT_NORMAL:
                customBuilder.setHideLLock(true);
                customBuilder.setHideRLock(true);
                customBuilder.setHideLPrompt(true);
                customBuilder.setHideRPrompt(false);
                customBuilder.setHideTitle(false);
                customBuilder.setHideSummary(false);
                break;
            case LAYOUT_LOCK_LR:
                customBuilder.setHideLLock(false);
                customBuilder.setHideRLock(false);
                customBuilder.setHideLPrompt(false);
                customBuilder.setHideRPrompt(false);
                customBuilder.setHideTitle(true);
                customBuilder.setHideSummary(true);
                break;
            case LAYOUT_LOCK_R:
                customBuilder.setHideLLock(true);
                customBuilder.setHideRLock(false);
                customBuilder.setHideLPrompt(true);
                customBuilder.setHideRPrompt(false);
                customBuilder.setHideTitle(false);
                customBuilder.setHideSummary(false);
                break;
            case LAYOUT_CUSTOM:
                return true;
        }
        return false;
    }


    /**
     * Inflates the layout and applies the builder's content, visibility and background color.
     */

    private void initView(Context context) {
        // Attaches to this row as root, so the ids below are looked up among the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_list_item, this, true);
        lLock = findViewById(R.id.left_lock);
        rLock = findViewById(R.id.right_lock);
        lPrompt = findViewById(R.id.left_prompt);
        rPrompt = findViewById(R.id.right_prompt);
        mTitle = findViewById(R.id.title);
        mSummary = findViewById(R.id.summary);
        // The text setters color their views from the builder, which is why initTypedArray must
        // finish the colors before this point.
        this.setLeftLockIcon(customBuilder.getLIcon());
        this.setRightLockIcon(customBuilder.getRIcon());
        this.setLeftPrompt(customBuilder.getmLeftPrompt());
        this.setRightPrompt(customBuilder.getmRightPrompt());
        this.setTitle(customBuilder.getmTitle());
        this.setSummary(customBuilder.getSummary());
        // Visibility comes after content so the flags decide the final state regardless of what
        // the setters did.
        setViewsVisible();
        this.setBackgroundColor(customBuilder.getBgColor());
    }

    private void setViewsVisible() {
        lLock.setVisibility(customBuilder.isHideLLock() ? GONE : VISIBLE);
        rLock.setVisibility(customBuilder.isHideRLock() ? GONE : VISIBLE);
        lPrompt.setVisibility(customBuilder.isHideLPrompt() ? GONE : VISIBLE);
        rPrompt.setVisibility(customBuilder.isHideRPrompt() ? GONE : VISIBLE);
        mTitle.setVisibility(customBuilder.isHideTitle() ? GONE : VISIBLE);
        mSummary.setVisibility(customBuilder.isHideSummary() ? GONE : VISIBLE);

    }


    /**
     * Set attr
     */

    public void setLockIcon(Drawable drawable) {
        setLeftLockIcon(drawable);
        setRightLockIcon(drawable);
    }


    public void setLeftLockIcon(Drawable drawable) {
        lLock.setImageDrawable(drawable);
    }

    public void setRightLockIcon(Drawable drawable) {
        rLock.setImageDrawable(drawable);
    }

    /**
     * Prompts use the summary color, read from the builder when this is called, so changing
     * builder colors later does not recolor existing text.
     */
    public void setLeftPrompt(String prompt) {
        this.lPrompt.setText(prompt);
        this.lPrompt.setTextColor(customBuilder.getSummaryColor());
    }

    public void setRightPrompt(String prompt) {
        this.rPrompt.setText(prompt);
        this.rPrompt.setTextColor(customBuilder.getSummaryColor());
    }

    /**
     * Title is the only text colored with titleColor; the other three use summaryColor.
     */
    public void setTitle(String title) {
        this.mTitle.setText(title);
        this.mTitle.setTextColor(customBuilder.getTitleColor());
    }

    public void setSummary(String summary) {
        this.mSummary.setText(summary);
        this.mSummary.setTextColor(customBuilder.getSummaryColor());
    }

    /**
     * Preset values overwrite the current builder's flags; for LAYOUT_CUSTOM the flags stay as
     * they are and build() produces a copy that is not stored.
     */
    private void setStyle(int layoutType) {
        boolean layoutIsAuto = initLayoutType(layoutType);
        if (layoutIsAuto)
            customBuilder.build();
    }

    /**
     * For BG_CUSTOM each color is set to the value it already holds, so the builder's colors stay
     * as they were.
     */
    private void setBgStyle(int bgType) {
        boolean bgIsAuto = initBgColor(bgType);
        if (bgIsAuto) {
            customBuilder.setBgColor(customBuilder.getBgColor());
            customBuilder.setTitleColor(customBuilder.getTitleColor());
            customBuilder.setSummaryColor(customBuilder.getSummaryColor());
        }
    }

    /**
     * Both preset calls act on the builder in use before it is replaced. Afterwards only
     * visibility and background come from the new builder; texts, icons and text colors already on
     * the views stay until the public setters or the builder's TextView getters are used.
     */
    public void setCustomAttributes(CustomBuilder customBuilder) {
        setStyle(LAYOUT_CUSTOM);
        setBgStyle(BG_CUSTOM);
        this.customBuilder=customBuilder;
        // Requests a redraw before the new visibility and background are applied.
        invalidate();
        setViewsVisible();
        this.setBackgroundColor(this.customBuilder.getBgColor());
    }

   /**
    * Returns a fresh builder with class defaults, not the one this row uses; it must be passed to
    * setCustomAttributes to take effect.
    */
   public CustomBuilder getInnerCustomBuilder(){
        return new CustomBuilder();
    }

    /**
     * Inner class, so it can reach the row's context and child views; each setter returns this for
     * chaining. New instances have every hide flag false and the three colors parsed from fixed
     * strings.
     */
    public class CustomBuilder {
        private boolean hideLLock, hideRLock, hideLPrompt, hideRPrompt, hideTitle, hideSummary;
        private int  bgColor=Color.parseColor("#FFFFFF"), titleColor=Color.parseColor("#FF333C4F"), summaryColor = Color
                .parseColor("#99333C4F");
        private String mTitle, summary, mLeftPrompt, mRightPrompt;
        private Drawable mLIcon, mRIcon;


        public CustomBuilder() {
        }

        /**
         * Copies the six flags and three colors only; texts and icons stay null in the copy.
         */
        private CustomBuilder(CustomBuilder copy){
            this.setHideLLock(copy.isHideLLock());
            this.setHideRLock(copy.isHideRLock());
            this.setHideLPrompt(copy.isHideLPrompt());
            this.setHideRPrompt(copy.isHideRPrompt());
            this.setHideTitle(copy.isHideTitle());
            this.setHideSummary(copy.isHideSummary());
            this.setBgColor(copy.getBgColor());
            this.setSummaryColor(copy.getSummaryColor());
            this.setTitleColor(copy.getTitleColor());
        }


        public CustomBuilder setHideLLock(boolean hideLLock) {
            this.hideLLock = hideLLock;
            return this;
        }

        public CustomBuilder setHideRLock(boolean hideRLock) {
            this.hideRLock = hideRLock;
            return this;
        }

        public CustomBuilder setHideLPrompt(boolean hideLPrompt) {
            this.hideLPrompt = hideLPrompt;
            return this;
        }

        public CustomBuilder setHideRPrompt(boolean hideRPrompt) {
            this.hideRPrompt = hideRPrompt;
            return this;
        }

        public CustomBuilder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public CustomBuilder setHideSummary(boolean hideSummary) {
            this.hideSummary = hideSummary;
            return this;
        }

        public CustomBuilder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public CustomBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            // Assigns the same value a second time; the end state equals a single assignment.
            this.titleColor = titleColor;
            return this;
        }

        public CustomBuilder setSummaryColor(int summaryColor) {
            this.summaryColor = summaryColor;
            return this;
        }

        public CustomBuilder setTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public CustomBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public CustomBuilder setLeftPrompt(String mLeftPrompt) {
            this.mLeftPrompt = mLeftPrompt;
            return this;
        }

        public CustomBuilder setRightPrompt(String mRightPrompt) {
            this.mRightPrompt = mRightPrompt;
            return this;
        }

        /**
         * Loads the resource twice, once for each side, using the row's context.
         */
        public CustomBuilder setLockIcon(int iconRes) {
            this.mLIcon = ContextCompat.getDrawable(getContext() ,iconRes);
            this.mRIcon = ContextCompat.getDrawable(getContext() ,iconRes);
            return this;
        }

        /**
         * Takes a resource id, unlike setRightLockIcon which takes a Drawable, because the XML
         * fallbacks for the two sides are resolved in different places.
         */
        public CustomBuilder setLeftLockIcon(int mIcon) {
            this.mLIcon = ContextCompat.getDrawable(getContext() ,mIcon);
            return this;
        }

        public CustomBuilder setRightLockIcon(Drawable mIcon) {
            this.mRIcon = mIcon;
            return this;
        }

        public boolean isHideLLock() {
            return hideLLock;
        }

        public boolean isHideRLock() {
            return hideRLock;
        }

        public boolean isHideLPrompt() {
            return hideLPrompt;
        }

        public boolean isHideRPrompt() {
            return hideRPrompt;
        }

        public boolean isHideTitle() {
            return hideTitle;
        }

        public boolean isHideSummary() {
            return hideSummary;
        }

        public int getBgColor() {
            return bgColor;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getSummaryColor() {
            return summaryColor;
        }

        public String getmTitle() {
            return mTitle;
        }

        public String getSummary() {
            return summary;
        }

        public String getmLeftPrompt() {
            return mLeftPrompt;
        }

        public String getmRightPrompt() {
            return mRightPrompt;
        }

        public Drawable getLIcon() {
            return mLIcon;
        }

        public Drawable getRIcon() {
            return mRIcon;
        }

        /**
         * Returns a new instance made by the copy constructor, so it carries flags and colors but
         * no text or icons.
         */
        public CustomBuilder build(){
            return new CustomBuilder(this);
        }

        /**
         * These return the row's views, which are null until initView has run.
         */
        public TextView getLeftPromptTv(){
            return lPrompt;
        }

        public TextView getRightPromptTv(){
            return rPrompt;
        }

        /**
         * Qualified with ListItem.this because the builder's own mTitle String field shadows the
         * row's title view.
         */
        public TextView getTitleTv(){
            return ListItem.this.mTitle;
        }

        public TextView getSummaryTv(){
            return mSummary;
        }
    }

}
