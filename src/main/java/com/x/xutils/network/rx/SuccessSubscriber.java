package com.x.xutils.network.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;

/**
 * The type Success subscriber.
 *
 * @param <T> the type parameter
 */
public abstract class SuccessSubscriber<T extends HttpResultNew> extends ResponseSubscriber<T> {
    /**
     * Instantiates a new Success subscriber.
     */
    public SuccessSubscriber() {
    }

    /**
     * Instantiates a new Success subscriber.
     *
     * @param isShowToast the is show toast
     */
    public SuccessSubscriber(boolean isShowToast) {
        super(isShowToast);
    }

    /**
     * Instantiates a new Success subscriber.
     *
     * @param context the context
     */
    public SuccessSubscriber(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Success subscriber.
     *
     * @param context     the context
     * @param isShowToast the is show toast
     */
    public SuccessSubscriber(Context context, boolean isShowToast) {
        super(context, isShowToast);
    }

    /**
     * Instantiates a new Success subscriber.
     *
     * @param isShowToast the is show toast
     * @param mDialog     the m dialog
     */
    public SuccessSubscriber(ProgressDialog mDialog, boolean isShowToast) {
        super(mDialog, isShowToast);
    }

    /**
     * Instantiates a new Success subscriber.
     *
     * @param mDialog the m dialog
     */
    public SuccessSubscriber(ProgressDialog mDialog) {
        super(mDialog);
    }

    @Override
    protected void onFailed(XException e) {
        if (this.isShowToast) {
            ToastUtils.showShort(e.getDetailMessage());
        }
    }
}
