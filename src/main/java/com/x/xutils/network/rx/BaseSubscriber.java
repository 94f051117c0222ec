package com.x.xutils.network.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.x.xutils.R;
import com.x.xutils.XUtils;
import com.x.xutils.network.model.HttpResultNew;

import rx.Subscriber;

/**
 * The type Base subscriber.
 */
public abstract class BaseSubscriber<T extends HttpResultNew> extends Subscriber<T> {

    /**
     * When true, onError shows the throwable's message in a toast.
     */
    protected boolean isShowToast = true;//是否显示Toast提示
    protected ProgressDialog mDialog;
    private Context context;

    /**
     * Instantiates a new Base subscriber.
     */
    public BaseSubscriber() {
    }

    /**
     * Instantiates a new Base subscriber.（带进度条）
     *
     * @param mDialog the m dialog
     */
    public BaseSubscriber(ProgressDialog mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * Instantiates a new Base subscriber.（带进度条）
     *
     * @param isShowToast the is show toast
     * @param mDialog     the m dialog
     */
    public BaseSubscriber(ProgressDialog mDialog, boolean isShowToast) {
        this.mDialog = mDialog;
        this.isShowToast = isShowToast;
    }

    /**
     * Instantiates a new Base subscriber.
     *
     * @param context the context
     */
    public BaseSubscriber(Context context) {
        // Only this Context constructor creates a dialog. The (Context, boolean) constructor
        // leaves mDialog null, so no dialog is shown.
        this.context = context;
        if (context != null) {
            mDialog = new ProgressDialog(context);
        }
    }

    /**
     * Instantiates a new Base subscriber.
     *
     * @param context     the context
     * @param isShowToast the is show toast
     */
    public BaseSubscriber(Context context, boolean isShowToast) {
        this.context = context;
        this.isShowToast = isShowToast;
    }

    /**
     * Instantiates a new Base subscriber.
     *
     * @param isShowToast the is show toast
     */
    public BaseSubscriber(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    @Override
    public void onStart() {
        // Does nothing when there is no dialog. Otherwise the dialog is set up and shown each time
        // the subscriber starts.
        showDialog();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed on both completion and error. The toast is shown after the
        // dismissal.
        dismissDialog();
        if (this.isShowToast) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    private void showDialog() {
        if (this.mDialog != null) {
            initDialog();
            this.mDialog.show();
        }
    }

    private void dismissDialog() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }

    }

    private void initDialog() {
        // The text is loaded through XUtils.getInstance().getContext(), not the stored context, so
        // it depends on that instance's context.
        this.mDialog.setMessage(XUtils.getInstance().getContext().getString(R.string.x_loading));
        // Back can close the dialog, but a touch outside it cannot.
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(false);
    }

}
