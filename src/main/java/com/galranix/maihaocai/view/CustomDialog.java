/*
 * Shows a dialog that cannot be canceled, with cancel and confirm buttons that both go to one
 * click listener supplied by the caller.
 */
package com.galranix.maihaocai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galranix.maihaocai.R;

public class CustomDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvConfirm;
    private View.OnClickListener listener;

    public CustomDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom);
        setCancelable(false);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        // The listener is bound only here, when the dialog is first created, so setOnClickListener
        // must be called before the first show. One listener handles both buttons and has to tell
        // them apart by view id.
        if (listener != null) {
            tvCancel.setOnClickListener(listener);
            tvConfirm.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
