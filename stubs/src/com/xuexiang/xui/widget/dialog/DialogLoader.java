// Stand-in for XUI's DialogLoader: tip and confirm dialogs shown as android.app.AlertDialog.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public Dialog showTipDialog(Context context, String title, String content, String submitText) {
        return showTipDialog(context, -1, title, content, submitText, null);
    }

    /**
     * iconId -1 shows no icon.
     */
    public Dialog showTipDialog(Context context, int iconId, String title, String content, String submitText,
                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, listener);
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        return builder.show();
    }

    public Dialog showConfirmDialog(Context context, String title, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }

    public Dialog showConfirmDialog(Context context, String content, String submitText,
                                    DialogInterface.OnClickListener submitListener, String cancelText) {
        return showConfirmDialog(context, null, content, submitText, submitListener, cancelText, null);
    }
}
