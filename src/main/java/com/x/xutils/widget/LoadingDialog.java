/*
 * Shows a lightly dimmed, centered loading dialog whose view is inflated and configured in the
 * constructor, so its message can be changed before or after show. Back press cancels it but an
 * outside touch does not, and setCancelListener forwards to the standard cancel callback.
 */
package com.x.xutils.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.xutils.R;

public class LoadingDialog extends Dialog {
    /**
     * Used only to inflate the content view.
     */
    private Context mContext;
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.CornerDialog);
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        setContentView(getDialogContentView());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Gravity is written straight into the live attributes object; the setAttributes call
        // below applies it together with dimAmount.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        /* 设置弹窗背景变暗程度 */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.1f;       //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        getWindow().setAttributes(lp);
    }

    private View getDialogContentView() {
        // With a null parent, the root layout params declared in the layout file are not applied.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        contentView.setVisibility(View.VISIBLE);
        tvMsg = contentView.findViewById(R.id.message);
        // This is the initial message, shown until setMessage replaces or hides it.
        tvMsg.setText("加载中");
        return contentView;
    }

    public void setMessage(CharSequence message) {
        // A non-empty message is shown; null or empty hides only the text view with GONE, and the
        // rest of the layout stays.
        if (!TextUtils.isEmpty(message)) {
            TextView tvMsg = findViewById(R.id.message);
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        setOnCancelListener(cancelListener);
    }
}
