/*
 * Shows a centered numeric entry dialog whose EditText is fed only by an on-screen
 * NumCursorKeyBoardView, with the system keyboard suppressed, and hands the confirmed text to the
 * OnCusClick callback. Callers chain setStrInput, setHint and setOnCusClickListener before
 * showing, because onCreate reads those values once when it builds the view. A barcode scanner
 * path runs alongside: onStart registers a listener with the ScanGunHelper singleton, every key
 * event goes to that helper first, and a finished scan closes the dialog and delivers the scanned
 * string. Each close path ends in dismiss, which asks the helper to remove its listener.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.ScanGunHelper;
import com.galranix.maihaocai.view.NumCursorKeyBoardView;
import com.x.xutils.util.KeyboardUtils;

import java.lang.reflect.Method;

public class InputDialogWithCursorKeyboard extends Dialog {

    /**
     * Starting text for the field and the keyboard view. It is read in onCreate, and the clear
     * button resets it so the keyboard view also restarts from empty.
     */
    private String strInput = "";
    private EditText tvPayNum;
    /**
     * Must be set before OK is pressed or a scan completes, because both paths call it directly.
     */
    OnCusClick onCusClick;
    private String inputHint = "";
    /**
     * Kept as a field because it is built in onCreate but registered in onStart, which runs after
     * onCreate whenever the dialog is shown.
     */
    private ScanGunHelper.OnScanListener scanListener;

    public InputDialogWithCursorKeyboard(@NonNull Context context) {
        super(context, R.style.CornerDialog);
    }

    public InputDialogWithCursorKeyboard setStrInput(String strInput) {
        this.strInput = strInput;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_with_cursor_keyboard);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);

        tvPayNum = findViewById(R.id.tv_pay_num);
        // Turns off the system keyboard opening when the field gains focus, looked up by
        // reflection. If the lookup or call throws, the trace is printed and the focus listener
        // below still hides the keyboard.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(tvPayNum, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPayNum.setOnFocusChangeListener((v, hasFocus) -> { //如果有焦点就隐藏系统输入法
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) tvPayNum.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(tvPayNum.getWindowToken(), 0);
                }
            }
        });
        if (!TextUtils.isEmpty(strInput)) {
            tvPayNum.setText(strInput);
            // Puts the cursor after the preset text, so the first key press lands at the end of
            // it.
            tvPayNum.setSelection(strInput.length());
        }
        if (!TextUtils.isEmpty(inputHint)) {
            tvPayNum.setHint(inputHint);
        }

        NumCursorKeyBoardView nkv = findViewById(R.id.nkv);
        // Gives the keyboard view the same starting text, so its own state matches what the field
        // shows.
        nkv.setStrInput(strInput);
        nkv.setOnKeyClickListener(new NumCursorKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String strNum) {
                // Each key is applied to the EditText through KeyboardUtils instead of replacing
                // the field's whole text.
                KeyboardUtils.insertInput(tvPayNum, strNum);
            }

            @Override
            public void OnClickBackSpace() {
                KeyboardUtils.deleteInput(tvPayNum);
            }

            @Override
            public void OnClickCancel() {
                dismiss();
            }

            @Override
            public void OnClickOk() {
                // The callback runs before dismiss so it reads the field while the dialog is still
                // open. Cancel closes the dialog without calling it.
                onCusClick.onOK(tvPayNum.getText().toString());
                dismiss();
            }
        });

        // Clears the field, the stored start text and the keyboard view's text together, so they
        // stay in step.
        findViewById(R.id.v_clear_input).setOnClickListener(v -> {
            strInput = "";
            tvPayNum.setText("");
            nkv.setStrInput(strInput);
        });

        // A scan closes the dialog first and then passes the raw scanned string as the result,
        // skipping whatever was typed.
        scanListener = result -> {
            dismiss();
            onCusClick.onOK(result);
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every start, so the listener is added again each time the dialog
        // is shown.
        ScanGunHelper.getInstance().addOnScanListener(scanListener);
    }

    public InputDialogWithCursorKeyboard setOnCusClickListener(OnCusClick onCusClick) {
        this.onCusClick = onCusClick;
        return this;
    }

    public interface OnCusClick {
        void onOK(String inputStr);
    }

    public InputDialogWithCursorKeyboard setHint(String hint) {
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
        // Cancel, OK and a scan all reach this method, so the helper's removeOnScanListener call
        // runs on every close path.
        ScanGunHelper.getInstance().removeOnScanListener();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // The scanner helper sees each key first. Returning true when it consumes the event stops
        // the dialog from also handling that key.
        if (ScanGunHelper.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
