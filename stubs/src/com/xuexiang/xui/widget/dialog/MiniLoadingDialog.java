// Stand-in for XUI's MiniLoadingDialog: a small dialog holding a spinning progress bar.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class MiniLoadingDialog extends Dialog {
    public MiniLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public boolean isLoading() {
        return isShowing();
    }
}
