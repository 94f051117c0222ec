/*
 * Shows a full-width panel at the bottom of the screen, holding a letter-and-number keyboard and a
 * TextView that echoes what the keyboard reports. The window is not touch-modal, so touches
 * outside it reach the windows behind it. The caller gets three separate signals through
 * OnCusListener: every key change goes to onInputChange, OK sends the final text to onOK, and a
 * scan sends its result to onScanOK. Both clear actions report an empty string and then close the
 * dialog. A scan listener is registered with ScanGunHelper in onCreate, and dismiss asks the
 * helper to remove it.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.ScanGunHelper;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;

public class InputDialogWithLitterKeyboard extends Dialog {

    /**
     * Starting text, read in onCreate for both the TextView and the keyboard view.
     */
    private String strInput = "";
    private TextView tvPayNum;
    /**
     * Must be set before any key press, because every key and the clear button call it right away.
     */
    OnCusListener onCusListener;
    private String inputHint = "";

    public InputDialogWithLitterKeyboard(@NonNull Context context) {
        super(context, R.style.CornerDialog);
    }

    public InputDialogWithLitterKeyboard setStrInput(String strInput) {
        this.strInput = strInput;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_with_keyboard_letter);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Spans the full width and sits at the bottom centre instead of floating in the middle of
        // the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog go to windows behind it. The plain
        // assignment replaces any flags already present in these attributes.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(attributes);
        // An outside touch cancels the dialog. Cancelling runs through dismiss, so it also removes
        // the scan listener.
        setCanceledOnTouchOutside(true);

        tvPayNum = findViewById(R.id.tv_pay_num);
        if (!TextUtils.isEmpty(strInput)) {
            tvPayNum.setText(strInput);
        }
        if (!TextUtils.isEmpty(inputHint)) {
            tvPayNum.setHint(inputHint);
        }

        NumLetterKeyBoardView nkv = findViewById(R.id.nkv);
        // The keyboard view's own input bar is hidden, because the TextView above shows the text.
        nkv.setShowInputBar(false);
        nkv.setStrInput(strInput);
        nkv.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String strNum) {
                tvPayNum.setText(strNum);
                // Each change is pushed to the caller at once, so the caller can react to partial
                // input before OK.
                onCusListener.onInputChange(strNum);
            }

            @Override
            public void OnClickCancel() {
                dismiss();
            }

            @Override
            public void OnClickOk() {
                onCusListener.onOK(tvPayNum.getText().toString());
                dismiss();
            }

            @Override
            public void OnClickClear() {
                // Clearing reports an empty string and closes the dialog, instead of leaving an
                // empty field open for more typing.
                onCusListener.onInputChange("");
                dismiss();
            }
        });

        // The clear button behaves like the keyboard's clear key: it reports an empty input and
        // closes.
        findViewById(R.id.v_clear_input).setOnClickListener(v -> {
            onCusListener.onInputChange("");
            dismiss();
        });

        ScanGunHelper.OnScanListener scanListener = new ScanGunHelper.OnScanListener() {
            @Override
            public void scan(String result) {
                dismiss();
                // Scans use onScanOK rather than onOK, so the caller can tell scanned input apart
                // from typed input.
                onCusListener.onScanOK(result);
            }
        };
        ScanGunHelper.getInstance().addOnScanListener(scanListener);
    }

    public InputDialogWithLitterKeyboard setOnCusListener(OnCusListener onCusClick) {
        this.onCusListener = onCusClick;
        return this;
    }

    public interface OnCusListener {
        void onInputChange(String inputStr);

        void onOK(String inputStr);

        void onScanOK(String scanStr);
    }

    public InputDialogWithLitterKeyboard setHint(String hint) {
        inputHint = hint;
        return this;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ScanGunHelper.getInstance().removeOnScanListener();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Every key reaches the scanner helper first, and a consumed key goes no further.
        if (ScanGunHelper.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
