/*
 * Builds a centered two-button dialog through chained setters that only store text and listeners.
 * Nothing touches the views until onCreate runs on the first show(), when initView copies the
 * stored title, content, labels and listeners into the inflated layout. Text changed by setters
 * after that first creation therefore does not reach the views. showDialog applies the cancel
 * policy and shows the dialog only if the host context is not finishing.
 */
package com.x.xutils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.xutils.R;
import com.x.xutils.util.DisplayUtils;

/**
 * A common dialog with an optional title, optional content and two buttons.
 */
public class CusDialog extends Dialog {
    /**
     * Kept for the dp-to-px padding conversion and for the finishing check in showDialog.
     */
    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;
    private String title;
    private CharSequence content;
    /**
     * May stay null, and then a click on that button does nothing. No dismiss is called here, so a
     * listener must dismiss the dialog itself to close it.
     */
    private OnCusClickListener onLeftClickListener;
    private OnCusClickListener onRightClickListener;
    /**
     * Default labels, used when setLeftBtn or setRightBtn is never called.
     */
    private String leftButtonText = "取消";
    private String rightButtonText = "确认";

    /**
     * An interface definition for clicks on a common dialog button.
     */
    public interface OnCusClickListener {
        /**
         * This method will be invoked when clicking a dialog button.
         *
         * @param dialog The dialog that received the click.
         * @param view   The view clicked.
         */
        void onClick(CusDialog dialog, View view);
    }

    /**
     * The constructor is private, so instances come only from getInstance. requestWindowFeature
     * must run before setContentView, which is why it sits here and not in onCreate.
     */
    private CusDialog(Context context) {
        super(context, R.style.CornerDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static CusDialog getInstance(Context context) {
        return new CusDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        // The window is sized to its content and centered; the attributes are applied after
        // setContentView has inflated the layout.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_custom_dialog_title);
        tvContent = findViewById(R.id.tv_custom_dialog_content);
        // This sets 16dp of left and right padding in code, replacing any horizontal padding the
        // layout declares for this view.
        tvContent.setPadding(DisplayUtils.dp2px(context, 16), 0, DisplayUtils.dp2px(context, 16), 0);
        tvConfirm = findViewById(R.id.tv_custom_dialog_confirm);
        tvCancel = findViewById(R.id.tv_custom_dialog_cancel);
        // A null or empty title hides the title view with GONE, so it leaves no blank space;
        // content below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvCancel.setText(leftButtonText);
        // The lambda reads the listener field at click time. A listener swapped by a setter after
        // creation still takes effect, even though a new label would not.
        tvCancel.setOnClickListener(v -> {
            if (onLeftClickListener != null) {
                onLeftClickListener.onClick(this, tvCancel);
            }
        });
        tvConfirm.setText(rightButtonText);
        tvConfirm.setOnClickListener(v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onClick(this, tvConfirm);
            }
        });
    }

    /**
     * 弹框展示
     */
    public void showDialog(boolean cancelable) {
        // One flag sets both back-press cancel and outside-touch cancel.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // show() is skipped when the context is null or the Activity is finishing, so no window is
        // attached to an Activity that is going away.
        if (null != context && !((Activity) context).isFinishing()) {
            show();
        }
    }

    /**
     * 弹框展示
     */
    public void showDialog() {
        // With no argument the dialog is cancelable by both back press and outside touch.
        showDialog(true);
    }

    public CusDialog setCusTitle(String title) {
        this.title = title;
        return this;
    }

    public CusDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CusDialog setRightBtn(String msg, final OnCusClickListener onClickListener) {
        this.onRightClickListener = onClickListener;
        this.rightButtonText = msg;
        return this;
    }

    public CusDialog setLeftBtn(String msg, final OnCusClickListener onClickListener) {
        this.onLeftClickListener = onClickListener;
        this.leftButtonText = msg;
        return this;
    }
}
