/*
 * Shows a centered, fixed-width prompt dialog with an image, a message and up to two buttons,
 * configured through a HintParams value. Builder copies its values into a fresh HintParams on each
 * build. Each constructor then runs initStyle for the window and initView to inflate the layout,
 * bind the params and keep the image view for callers. Unlike the text-only prompt, the message
 * area is never hidden or height-capped, and an image resource of 0 keeps whatever the layout
 * shows. Button clicks only forward the dialog to the listeners.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunmi.widget.R;

/**
 * 带有图片的提示信息弹窗
 */
public class HintImageDialog extends Dialog {

    /**
     * ++++++++++++++++++++++++++++++++ Model ++++++++++++++++++++++++++++++++
     */

    private HintParams params = null;
    /**
     * Kept as a field so getImageView can hand it to callers, for example to load an image that is
     * not a resource id. It is assigned in initView even when params is null.
     */
    private ImageView imageView;

    public HintImageDialog(Context context, int themeResId, HintParams params) {
        super(context, themeResId);
        this.params = params;
        initStyle();
        initView();
    }

    public HintImageDialog(Context context, HintParams params) {
        super(context);
        this.params = params;
        initStyle();
        initView();
    }

    public HintImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener, HintParams params) {
        super(context, cancelable, cancelListener);
        this.params = params;
        initStyle();
        initView();
    }

    /**
     * Lets callers change the image after build, since params.res is applied only once during
     * construction.
     */
    public ImageView getImageView() {
        return imageView;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_image, null);
        imageView = view.findViewById(R.id.dialog_hint_iv);
        TextView contentTv = view.findViewById(R.id.dialog_hint_content_tv);
        View eventLine = view.findViewById(R.id.dialog_hint_event_line);
        LinearLayout eventLayout = view.findViewById(R.id.dialog_hint_event_ll);
        TextView negativeTv = view.findViewById(R.id.dialog_hint_negative_tv);
        TextView positiveTv = view.findViewById(R.id.dialog_hint_positive_tv);
        View lineVv = view.findViewById(R.id.dialog_hint_line_vv);
        // With no params the image view is still assigned, but setContentView is skipped and the
        // dialog stays empty.
        if (params == null) {
            return;
        }
        // 0 is the Builder default when setRes is never called, and it is not applied, so the
        // layout's own image stays.
        if (params.res != 0) {
            imageView.setImageResource(params.res);
        }
        // An empty message leaves the layout's text as it is rather than hiding the view.
        if (!TextUtils.isEmpty(params.content)) {
            contentTv.setText(params.content.trim());
        }
        // The button bar and its divider are hidden only when both texts are empty; the divider
        // between the buttons needs both.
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
            if (!TextUtils.isEmpty(params.negativeText) && !TextUtils.isEmpty(params.positiveText)) {
                lineVv.setVisibility(View.VISIBLE);
            } else lineVv.setVisibility(View.GONE);
        }
        // Clicks pass this dialog to the listener without dismissing it, so the listener decides;
        // a null listener makes the button inert.
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.negativeListener != null) {
                    params.negativeListener.onClick(HintImageDialog.this);
                }
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.positiveListener != null) {
                    params.positiveListener.onClick(HintImageDialog.this);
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
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Unlike the text-only prompt, any value is applied whenever params exists, including one
        // set by setAnimation.
        if (params != null) {
            window.setWindowAnimations(params.mAnimation);
        }
        window.setAttributes(lp);
    }



    /**
     * ++++++++++++++++++++++++++++++++ Builder ++++++++++++++++++++++++++++++++
     */

    public static final class Builder {

        private int res;

        private String content;

        private String negativeText;

        private String positiveText;

        private DialogResultListener negativeListener;

        private DialogResultListener positiveListener;

        /**
         * Defaults to the DialogAnimation style, so dialogs built here animate unless setAnimation
         * replaces it.
         */
        private int mAnimation = R.style.DialogAnimation;


        public HintImageDialog.Builder setRes(int res) {
            this.res = res;
            return this;
        }

        public HintImageDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public HintImageDialog.Builder setAnimation(int animation) {
            this.mAnimation = animation;
            return this;
        }

        public HintImageDialog.Builder setPositiveButton(String text, DialogResultListener listener) {
            this.positiveListener = listener;
            this.positiveText = text;
            return this;
        }

        public HintImageDialog.Builder setNegativeButton(String text, DialogResultListener listener) {
            this.negativeListener = listener;
            this.negativeText = text;
            return this;
        }


        /**
         * Builds a new HintParams on each call, so the builder can be reused; the dialog is
         * created with the constructor that takes no theme id.
         */
        public HintImageDialog build(Context context) {
            HintParams params = new HintParams();
            params.res = this.res;
            params.mAnimation = this.mAnimation;
            params.negativeListener = this.negativeListener;
            params.negativeText = this.negativeText;
            params.positiveListener = this.positiveListener;
            params.positiveText = this.positiveText;
            params.content = this.content;
            return new HintImageDialog(context, params);
        }

    }

    public static final class HintParams {
        public int res;
        public String content;
        /**
         * These fields are private but still reachable from the dialog and Builder in this file.
         * Outside code can set only res, content and mAnimation, so buttons come only from
         * Builder.
         */
        private String negativeText;
        private String positiveText;
        private DialogResultListener negativeListener;
        private DialogResultListener positiveListener;
        public int mAnimation = R.style.DialogAnimation;
    }

    public interface DialogResultListener {
        void onClick(Dialog dialog);
    }

}
