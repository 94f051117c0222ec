/*
 * Shows a centered, fixed-width prompt dialog with an optional title, a scrollable message and up
 * to two buttons, all driven by a HintParams value. Builder gathers the texts, listeners and
 * animation, and each build call copies them into a new HintParams. Every constructor then runs
 * initStyle to set up the window and initView to inflate the layout and bind the params to it. The
 * message area wraps its content until a one-time layout pass finds it too tall, and then it is
 * capped at a fixed maximum height. Button clicks only forward to the listeners, which receive the
 * dialog and decide whether to dismiss it.
 */
package com.sunmi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.sunmi.widget.R;
import com.sunmi.widget.util.DpUtils;

/**
 * 普通信息提示弹窗
 */
public class HintDialog extends Dialog {


    /**
     * ++++++++++++++++++++++++++++++++ Model ++++++++++++++++++++++++++++++++
     */

    private HintParams params = null;

    /**
     * Each constructor stores params before initStyle and initView because both read it; initStyle
     * runs first so the no-title feature is requested before initView sets the content view.
     */
    public HintDialog(Context context, int themeResId, HintParams params) {
        super(context, themeResId);
        this.params = params;
        initStyle();
        initView();
    }

    public HintDialog(Context context, HintParams params) {
        super(context);
        this.params = params;
        initStyle();
        initView();
    }

    public HintDialog(Context context, boolean cancelable, OnCancelListener cancelListener, HintParams params) {
        super(context, cancelable, cancelListener);
        this.params = params;
        initStyle();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_ll, null);
        TextView titleTv = view.findViewById(R.id.dialog_hint_title_tv);
        TextView contentTv = view.findViewById(R.id.dialog_hint_content_tv);
        View eventLine = view.findViewById(R.id.dialog_hint_event_line);
        LinearLayout eventLayout = view.findViewById(R.id.dialog_hint_event_ll);
        TextView negativeTv = view.findViewById(R.id.dialog_hint_negative_tv);
        TextView positiveTv = view.findViewById(R.id.dialog_hint_positive_tv);
        View lineVv = view.findViewById(R.id.dialog_hint_line_vv);
        View contentTopVv = view.findViewById(R.id.dialog_hint_top_line);
        NestedScrollView nestedScrollView = view.findViewById(R.id.dialog_hint_content_sv);
        // With no params nothing is bound and setContentView is never reached, which leaves the
        // dialog empty.
        if (params == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing title removes the title row
        // instead of leaving a blank gap.
        if (!TextUtils.isEmpty(params.title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(params.title);
        } else titleTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(params.content)) {
            nestedScrollView.setVisibility(View.VISIBLE);
            contentTv.setText(params.content.trim());
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The divider above the message shows only while the text is scrolled away
                    // from the top.
                    contentTopVv.setVisibility(scrollY == 0 ? View.GONE : View.VISIBLE);
                }
            });
            nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Sizes are known only after layout, so this runs on the first layout pass and
                    // unregisters itself at once; otherwise changing the layout params below would
                    // trigger it again.
                    nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    /*默认是包裹内容,当包裹内容超过最大范围,则使用最大高度*/
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
                    // The estimated height is the measured text plus 37.33 dp plus 5 dp per line,
                    // converted by DpUtils. For example, if those give 300 px, 56 px and 10 × 8
                    // px, the total of 436 px exceeds a 400 px maximum, so the view is fixed at
                    // 400 px and the rest scrolls.
                    int contentHeight = contentTv.getMeasuredHeight() + DpUtils.dip2px(getContext(), 37.33f) + contentTv.getLineCount() * DpUtils.dip2px(getContext(), 5);
                    int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_selection_max_height);
                    layoutParams.height = (contentHeight < maxHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : maxHeight);
                    nestedScrollView.setLayoutParams(layoutParams);
                }
            });
        } else nestedScrollView.setVisibility(View.GONE);
        // The button bar and its divider appear when at least one button text is set.
        if (TextUtils.isEmpty(params.positiveText) && TextUtils.isEmpty(params.negativeText)) {
            eventLayout.setVisibility(View.GONE);
            eventLine.setVisibility(View.GONE);
        } else {
            eventLayout.setVisibility(View.VISIBLE);
            eventLine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(params.negativeText)) {
                negativeTv.setVisibility(View.VISIBLE);
                negativeTv.setText(params.negativeText.trim());
            } else negativeTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(params.positiveText)) {
                positiveTv.setVisibility(View.VISIBLE);
                positiveTv.setText(params.positiveText.trim());
            } else positiveTv.setVisibility(View.GONE);
            // The divider between the buttons shows only when both are visible, so a lone button
            // has no stray line beside it.
            if (!TextUtils.isEmpty(params.negativeText) && !TextUtils.isEmpty(params.positiveText)) {
                lineVv.setVisibility(View.VISIBLE);
            } else lineVv.setVisibility(View.GONE);
        }
        // A click passes this dialog to the listener and never dismisses it, so the listener must
        // call dismiss itself; with a null listener the button does nothing.
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.negativeListener != null) {
                    params.negativeListener.onClick(HintDialog.this);
                }
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.positiveListener != null) {
                    params.positiveListener.onClick(HintDialog.this);
                }
            }
        });
        setContentView(view);
    }


    private void initStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window is centered, as wide as the dialog_width dimension and only as tall as its
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_width);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only positive resource ids are applied; the builder default of -1 keeps the theme's
        // animation.
        if (params.mAnimation>0) {
            window.setWindowAnimations(params.mAnimation);
        }
        window.setAttributes(lp);
    }


    /**
     * ++++++++++++++++++++++++++++++++ Builder ++++++++++++++++++++++++++++++++
     */


    public static final class Builder {


        private String title;

        private String content;

        private String negativeText;

        private String positiveText;

        private DialogResultListener negativeListener;

        private DialogResultListener positiveListener;

        private int mAnimation = -1;

        public HintDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public HintDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public HintDialog.Builder setAnimation(int animation) {
            this.mAnimation = animation;
            return this;
        }

        public HintDialog.Builder setPositiveButton(String text, DialogResultListener listener) {
            this.positiveListener = listener;
            this.positiveText = text;
            return this;
        }

        public HintDialog.Builder setNegativeButton(String text, DialogResultListener listener) {
            this.negativeListener = listener;
            this.negativeText = text;
            return this;
        }


        /**
         * Each call copies the builder values into a fresh HintParams, so one builder can produce
         * several dialogs that share the same listener objects.
         */
        public HintDialog build(Context context) {
            HintParams params = new HintParams();
            params.title = this.title;
            params.mAnimation = this.mAnimation;
            params.negativeListener = this.negativeListener;
            params.negativeText = this.negativeText;
            params.positiveListener = this.positiveListener;
            params.positiveText = this.positiveText;
            params.content = this.content;
            return new HintDialog(context, params);
        }

    }

    public static final class HintParams {
        public String title;
        public String content;
        /**
         * These fields are private but still reachable from the dialog and Builder in this same
         * file. Outside code can set only title, content and mAnimation, so buttons come only
         * through Builder.
         */
        private String negativeText;
        private String positiveText;
        private DialogResultListener negativeListener;
        private DialogResultListener positiveListener;
        public int mAnimation = -1;
    }


    public interface DialogResultListener {
        void onClick(Dialog dialog);
    }
}
