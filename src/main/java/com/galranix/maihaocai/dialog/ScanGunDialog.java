/*
 * Shows a centered, non-cancellable dialog that waits for a scan from the ScanGunHelper singleton
 * and hands the result to the caller's OnScan callback. onCreate builds the listener, onStart
 * registers it, and dismiss removes it, so the listener is only registered while the dialog is
 * showing. A scan result first dismisses the dialog and then calls the callback. Key events
 * reaching the dialog go to the helper first, and the helper can consume them.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.ScanGunHelper;

public class ScanGunDialog extends Dialog {
    /**
     * Caller's callback. It may be null, in which case a scan only closes the dialog.
     */
    OnScan onCusClick;
    private ScanGunHelper.OnScanListener listener;

    public ScanGunDialog(Context context) {
        super(context, R.style.CornerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_gun);

        //设置宽高自适应、居中显示。
        final Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        //设置窗口外点击无效
        setCanceledOnTouchOutside(false);

        //设置按返回键无效
        setCancelable(false);

        initView();

        // Created once here and registered in onStart, which runs on every show of this instance.
        listener = new ScanGunHelper.OnScanListener() {
            @Override
            public void scan(String result) {
                // Dismissing first unregisters this listener through the overridden dismiss,
                // before the caller's callback runs.
                ScanGunDialog.this.dismiss();
                if (onCusClick != null) {
                    onCusClick.result(result);
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScanGunHelper.getInstance().addOnScanListener(listener);
    }

    private void initView() {
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanGunDialog.this.dismiss();
            }
        });
    }

    public interface OnScan {
        //result 扫码结果
        void result(String result);
    }

    /**
     * Returns this so it can be chained, e.g. new ScanGunDialog(ctx).setOnScan(cb).show().
     */
    public ScanGunDialog setOnScan(OnScan onCusClick) {
        this.onCusClick = onCusClick;
        return this;
    }


    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both ways of closing the dialog, the cancel button and a scan result, pass through here,
        // so the listener is removed in either case.
        ScanGunHelper.getInstance().removeOnScanListener();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the helper reports the event as handled, it is not passed on to the dialog's own
        // key handling.
        if (ScanGunHelper.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
