/*
 * Shows an app-update prompt in a centered dialog whose width is the screen's shorter side. The
 * user cannot close it by tapping outside or by pressing back. The caller must pass the update
 * info through setAppUpdateInfo before the dialog is first shown, because onCreate reads it to
 * fill in the version and description and to decide whether the cancel button appears. The confirm
 * button only hands the dialog to the registered listener, and the browser link opens the info's
 * version URL.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.APPUpdateInfoBean;
import com.x.xutils.config.XRouter;
import com.xuexiang.xui.utils.Utils;

public class APPUpdateDialog extends Dialog {
    private APPUpdateInfoBean appUpdateInfo;


    public APPUpdateDialog(Context context) {
        super(context, R.style.CornerDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        // Top padding equal to the status bar height keeps the content below the status bar.
        getWindow().getDecorView().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // The shorter screen side is used so the dialog fits in either orientation; a 1920x1080
        // landscape screen gives a width of 1080.
        int w = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = w;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initData();

    }


    private void initView() {
        // When forceUpdate is 1 the cancel button is removed, so the dialog itself offers no way
        // to close.
        findViewById(R.id.bt_cancel).setVisibility(appUpdateInfo.getForceUpdate() == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        //浏览器更新
        findViewById(R.id.tv_update_in_browser).setOnClickListener(v -> XRouter.openBrowser(getContext(), appUpdateInfo.getVersionUrl()));

        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // Confirm does not dismiss the dialog; the listener receives it and decides what to
            // do.
            if (onConfirmListener != null)
                onConfirmListener.onConfirm(this);
        });

    }

    private void initData() {
        TextView tv_app_version = findViewById(R.id.tv_app_version);
        tv_app_version.setText(String.format("版本号：v%s", appUpdateInfo.getVersion()));
        TextView tv_update_content = findViewById(R.id.tv_update_content);
        tv_update_content.setText(appUpdateInfo.getDesc());
    }


    /**
     * 确定按钮回调接口
     */
    public interface OnConfirmListener {
        void onConfirm(APPUpdateDialog dialog);
    }

    public APPUpdateDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public APPUpdateDialog setAppUpdateInfo(APPUpdateInfoBean appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
        return this;
    }

    private OnConfirmListener onConfirmListener;
}
