/*
 * Base callback for XCall. When built with a Context, it shows a LoadingDialog between onStart and
 * onFinish. It funnels token expiry, HTTP failures and network failures into a single onError.
 */
package com.x.xutils.network.callback;

import android.content.Context;

import com.x.xutils.network.callback.inter.IXCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.widget.LoadingDialog;

import retrofit2.Call;

/**
 * XCall的回调。传入Context时请求期间显示LoadingDialog；失败、token过期最终都交给onError。
 */
public abstract class ResponseCallback<T> implements IXCallback<T> {
    private Context context;
    private LoadingDialog loadingDialog;

    public ResponseCallback() {
    }

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(Call<T> call) {
        // The no-arg constructor leaves context null, so no dialog is shown.
        if (context != null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        // Carries the expired-token code with an empty message, so onError can tell this case
        // apart by code.
        onError(new XException(XException.EXPIRED_TOKEN, ""));
    }

    @Override
    public void onFailed(XException e) {
        onError(e);
    }

    @Override
    public void onRequestFailure(Throwable t) {
        // Network failures carry only the Throwable's message.
        onError(new XException(t.getMessage()));
    }
}
