/*
 * Shows a centered numeric entry dialog in which a NumKeyBoardView builds the text and reports it
 * on each key press, while a TextView only displays it. Callers set the start text, hint and
 * OnCusClick callback through chained setters before showing. OK delivers the text, with a lone
 * "-" turned into an empty string. As soon as the view is built, a scan listener is registered
 * with ScanGunHelper. A scan closes the dialog and delivers the scanned string, and dismiss asks
 * the helper to remove the listener.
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
import com.galranix.maihaocai.view.NumKeyBoardView;

public class InputDialogWithKeyboard extends Dialog {

    /**
     * Starting text, read once in onCreate. The clear button resets it so the keyboard view starts
     * over from empty.
     */
    private String strInput = "";
    private TextView tvPayNum;
    /**
     * Must be set before OK or a scan, because both call it directly.
     */
    OnCusClick onCusClick;
    private String inputHint = "";

    public InputDialogWithKeyboard(@NonNull Context context) {
        super(context, R.style.CornerDialog);
    }

    public InputDialogWithKeyboard setStrInput(String strInput) {
        this.strInput = strInput;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_with_keyboard);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);

        tvPayNum = findViewById(R.id.tv_pay_num);
        if (!TextUtils.isEmpty(strInput)) {
            tvPayNum.setText(strInput);
        }
        if (!TextUtils.isEmpty(inputHint)) {
            tvPayNum.setHint(inputHint);
        }

        NumKeyBoardView nkv = findViewById(R.id.nkv);
        // The keyboard view owns the text being built, so it is seeded with the same starting
        // value as the TextView.
        nkv.setStrInput(strInput);
        nkv.setDotNum(3);
        nkv.setShowSub(true);
        nkv.setOnKeyClickListener(new NumKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String strNum) {
                // The field is replaced with the string the keyboard reports, not appended to, so
                // the keyboard view holds the real text state.
                tvPayNum.setText(strNum);
            }

            @Override
            public void OnClickCancel() {
                dismiss();
            }

            @Override
            public void OnClickOk() {
                // A field holding only "-" is reported as empty. For example, "-" gives "" while
                // "-5" passes through as "-5".
                if (TextUtils.equals("-", tvPayNum.getText().toString())) {
                    onCusClick.onOK("");
                } else {
                    onCusClick.onOK(tvPayNum.getText().toString());
                }
                // Dismiss comes after the callback, so the callback reads the field while the
                // dialog is still open.
                dismiss();
            }
        });

        // Empties both the display and the keyboard view's text, so the next key press starts from
        // nothing.
        findViewById(R.id.v_clear_input).setOnClickListener(v -> {
            strInput = "";
            tvPayNum.setText("");
            nkv.setStrInput(strInput);
        });

        // A scan closes the dialog first, then passes the scanned string to the same onOK callback
        // that typed input uses.
        ScanGunHelper.OnScanListener scanListener = new ScanGunHelper.OnScanListener() {
            @Override
            public void scan(String result) {
                dismiss();
                onCusClick.onOK(result);
            }
        };
        // Registered as soon as the view is built. Dismiss is where the helper is asked to drop
        // it.
        ScanGunHelper.getInstance().addOnScanListener(scanListener);
    }

    public InputDialogWithKeyboard setOnCusClickListener(OnCusClick onCusClick) {
        this.onCusClick = onCusClick;
        return this;
    }

    public interface OnCusClick {
        void onOK(String inputStr);
    }

    public InputDialogWithKeyboard setHint(String hint) {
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
        // Cancel, OK and a scan all close through this method, so removal runs on each of them.
        ScanGunHelper.getInstance().removeOnScanListener();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // The scanner helper gets every key first, and a consumed key stops there.
        if (ScanGunHelper.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
