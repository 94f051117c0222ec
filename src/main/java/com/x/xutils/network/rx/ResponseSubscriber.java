package com.x.xutils.network.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;

/**
 * The type Response subscriber.
 *
 * @param <T> the type parameter
 */
public abstract class ResponseSubscriber<T extends HttpResultNew> extends BaseSubscriber<T> {
    /**
     * Instantiates a new Response subscriber.
     */
    public ResponseSubscriber() {
    }

    /**
     * Instantiates a new Response subscriber.
     *
     * @param isShowToast the is show toast
     */
    public ResponseSubscriber(boolean isShowToast) {
        super(isShowToast);
    }

    /**
     * Instantiates a new Response subscriber.
     *
     * @param context the context
     */
    public ResponseSubscriber(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Response subscriber.
     *
     * @param context     the context
     * @param isShowToast the is show toast
     */
    public ResponseSubscriber(Context context, boolean isShowToast) {
        super(context, isShowToast);
    }

    /**
     * Instantiates a new Response subscriber.
     *
     * @param isShowToast the is show toast
     * @param mDialog     the m dialog
     */
    public ResponseSubscriber(ProgressDialog mDialog, boolean isShowToast) {
        super(mDialog, isShowToast);
    }

    /**
     * Instantiates a new Response subscriber.
     *
     * @param mDialog the m dialog
     */
    public ResponseSubscriber(ProgressDialog mDialog) {
        super(mDialog);
    }

    @Override
    public void onError(Throwable e) {
        // The parent runs first: it dismisses the dialog and, if enabled, shows a toast of the raw
        // message.
        super.onError(e);
        e.printStackTrace();
        // Only the message is kept. The type and the cause are dropped, and resultCode is 0. A
        // null message gives a null detail message.
        onFailed(new XException(e.getMessage()));
    }

    @Override
    public void onNext(T t) {
        // Every emitted item goes to onSuccess. Its result code is not checked here.
        onSuccess(t);
    }

    /**
     * On failed.
     *
     * @param e the e
     */
    protected abstract void onFailed(XException e);

    /**
     * On success.
     *
     * @param response the response
     */
    protected abstract void onSuccess(T response);
}
