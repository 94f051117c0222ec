/*
 * Drives a payment after checkout: on creation it sends the checkout request, then polls the order
 * status until it settles or the retry budget runs out. checkoutOrder starts polling with tryCount
 * set to RETRY_COUNT. queryOrderStatus spends one try per automatic call and, while the order is
 * still pending, schedules the next call two seconds later through the pendingPoll token. The
 * fetch, repay and cancel buttons adjust tryCount, pendingPoll or the in-flight queryOrder before
 * acting, and each action and outcome is reported to the OnCusListener. setParamCheckoutOrderBean
 * and setOnCusListener must be called before show, because onCreate checks out at once.
 */
package com.galranix.maihaocai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.ParamCheckoutOrderBean;
import com.galranix.maihaocai.model.ParamQueryOrderBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.network.XCall;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

/**
 * 支付状态弹窗
 */
public class PayStatusDialog extends Dialog {
    /**
     * Poll budget. Starting from 10, queryOrderStatus queries only while the decremented count is
     * 0 or more, so at most 10 queries run, each about two seconds after the previous response,
     * before the timeout state appears.
     */
    private final int RETRY_COUNT = 10;
    /**
     * Tries left. Setting it to 0 makes the next automatic poll stop at its count check and show
     * the timeout state.
     */
    private int tryCount = 0;
    private ParamCheckoutOrderBean paramCheckoutOrderBean;
    private OnCusListener onCusListener;
    /**
     * Handle of the latest status query, kept so that repay and cancel order can cancel it.
     */
    private XCall queryOrder;
    /**
     * The delayed poll that is currently allowed to run. Any other scheduled poll does nothing.
     */
    private Runnable pendingPoll;

    private Button btFetchPayStatus;
    private Button btRepay;
    private Button btCancelOrder;
    private TextView tvPayStatus;

    public PayStatusDialog(Context context) {
        super(context, R.style.CornerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_status);
        getWindow().getDecorView().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        int min = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (min);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        // Neither back nor a touch outside closes the dialog; it closes through dismiss, as the
        // request callbacks do.
        setCancelable(false);
        initData();
    }

    private void initData() {
        btFetchPayStatus = findViewById(R.id.bt_fetch_pay_status);
        btRepay = findViewById(R.id.bt_repay);
        btCancelOrder = findViewById(R.id.bt_cancel_order);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        // Restarts automatic polling with a full budget after a timeout. The button stays hidden
        // until the next timeout shows it again.
        btFetchPayStatus.setOnClickListener(view -> {
            btFetchPayStatus.setVisibility(View.GONE);
            tryCount = RETRY_COUNT;
            queryOrderStatus(paramCheckoutOrderBean, true);
            onCusListener.onFetchPayStatus(this);
        });
        btRepay.setOnClickListener(view -> {
            // 重新支付
            tryCount = 0;
            // Clearing the token turns any scheduled poll into a no-op, and the in-flight query is
            // cancelled before the new scan.
            pendingPoll = null;
            if (queryOrder != null) {
                queryOrder.cancel();
            }
            ScanGunDialog scanGunDialog = new ScanGunDialog(ActivityUtils.getTopActivity());
            // A new scan replaces the auth code on the same request and checks out again, which
            // restarts polling on success.
            scanGunDialog.setOnScan(newAuthCode -> {
                paramCheckoutOrderBean.setAuthCode(newAuthCode);
                checkoutOrder(paramCheckoutOrderBean);
            });
            scanGunDialog.show();
            onCusListener.onRepay(this);
        });
        btCancelOrder.setOnClickListener(view -> {
            // 取消订单
            tryCount = 0;
            if (queryOrder != null) {
                queryOrder.cancel();
            }
            // The cancel request carries only the order id.
            ParamCheckoutOrderBean bean = new ParamCheckoutOrderBean();
            bean.setOrderId(this.paramCheckoutOrderBean.getOrderId());
            HomeManager.cancelOrder(bean, new ResponseCallback<HttpResultNew>(ActivityUtils.getTopActivity()) {
                @Override
                public void onSuccess(HttpResultNew result) {
                    if (200 == result.getCode()) {
                        ToastUtils.showLong("订单已取消");
                        onCusListener.onCancelOrder(PayStatusDialog.this);
                    } else {
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException e) {
                    ToastUtils.showLong(e.getDetailMessage());
                    // The listener receives onCancelOrder on error as well as on success, after
                    // the error text is toasted.
                    onCusListener.onCancelOrder(PayStatusDialog.this);
                }
            });

        });
        // Checkout runs as soon as the views exist, so paramCheckoutOrderBean must already be set.
        checkoutOrder(this.paramCheckoutOrderBean);
    }

    public void setParamCheckoutOrderBean(ParamCheckoutOrderBean bean) {
        this.paramCheckoutOrderBean = bean;
    }

    /**
     * Sends the checkout with the current auth code, and on success starts a fresh poll budget.
     * Any failure dismisses the dialog. Before that, an error whose text contains "余额不足" goes to
     * payError, and any other error is shown in a tip dialog.
     */
    private void checkoutOrder(ParamCheckoutOrderBean paramCheckoutOrderBean) {
        btFetchPayStatus.setVisibility(View.GONE);
        Activity topActivity = ActivityUtils.getTopActivity();
        HomeManager.checkoutOrder(paramCheckoutOrderBean, new ResponseCallback<HttpResultNew<OrderBean>>(topActivity) {
            @Override
            public void onSuccess(HttpResultNew<OrderBean> result) {
                if (200 == result.getCode()) {
                    tryCount = RETRY_COUNT;
                    queryOrderStatus(paramCheckoutOrderBean, true);
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                if (!StringUtils.isEmpty(e.getDetailMessage()) && e.getDetailMessage().contains("余额不足")) {
                    onCusListener.payError(PayStatusDialog.this, "账户余额不足，请充值。");
                } else {
                    DialogLoader.getInstance().showTipDialog(topActivity, "提示", e.getDetailMessage(), "知道了").setCancelable(false);
                }
                dismiss();
            }
        });
    }

    /**
     * When autoQuery is set, spends one try and shows the timeout state once the count drops below
     * zero; for example, a call made with tryCount 0 leaves -1 and stops. Otherwise it queries the
     * order and acts only while the dialog is showing. Statuses 1 to 3 report success and 4 shows
     * cancellation. Any other status shows pending and, for automatic polls, schedules the next
     * call. Null data and non-200 codes dismiss the dialog through onError.
     */
    private void queryOrderStatus(ParamCheckoutOrderBean paramCheckoutOrderBean,boolean autoQuery) {
        Activity topActivity = ActivityUtils.getTopActivity();
        String orderId = paramCheckoutOrderBean.getOrderId();
        if (autoQuery) {
            tryCount = tryCount - 1;
            if (tryCount < 0) {
                btFetchPayStatus.setVisibility(View.VISIBLE);
                tvPayStatus.setTextColor(Color.RED);
                tvPayStatus.setText("用户支付超时");
                return;
            }
        }
        ParamQueryOrderBean bean = new ParamQueryOrderBean();
        bean.setOrderId(orderId);
        queryOrder = HomeManager.queryOrder(bean, new ResponseCallback<HttpResultNew<OrderBean>>() {
            @Override
            public void onSuccess(HttpResultNew<OrderBean> result) {
                if (200 == result.getCode()) {
                    if (PayStatusDialog.this != null && PayStatusDialog.this.isShowing()) {
                        OrderBean data = result.getData();
                        if (data != null) {
                            switch (data.getOrderStatus()) {
                                case 1:
                                case 2:
                                case 3:
                                    // 成功
                                    // 现金结账时打开钱箱
                                    if (StringUtils.equals(paramCheckoutOrderBean.getPaymentMethod(), "2")) {
                                        DevicesManagerHelper.getInstance().openCashDrawer(topActivity);
                                    }
                                    tvPayStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                                    tvPayStatus.setText("用户支付成功");
                                    // The listener is told of success before the success sound
                                    // starts.
                                    onCusListener.payComplete(PayStatusDialog.this);
                                    // The player sits in a one-element array so the anonymous
                                    // completion listener can release it and clear the slot; a
                                    // captured local variable must be effectively final.
                                    MediaPlayer[] mp = {MediaPlayer.create(topActivity, R.raw.pay_success)};

                                    // A failure to play the sound is only logged, so the success
                                    // state already shown and reported is kept.
                                    try {
                                        mp[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp1) {
                                                mp[0].release();
                                                mp[0] = null;
                                            }
                                        });
                                        mp[0].start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                // Cancelled by the user; no further poll is scheduled.
                                case 4: {
                                    tvPayStatus.setTextColor(Color.RED);
                                    tvPayStatus.setText("用户已取消支付");
                                    // 用户取消支付
                                }
                                break;
                                default: {
                                    if (autoQuery) {
                                        // Each scheduled runnable becomes the token. When it
                                        // fires, it runs only if it is still current, so clearing
                                        // or replacing pendingPoll voids older schedules.
                                        pendingPoll = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pendingPoll != this) {
                                                    return;
                                                }
                                                pendingPoll = null;
                                                queryOrderStatus(paramCheckoutOrderBean, true);
                                            }
                                        };
                                        // The next poll runs on the UI thread after 2000 ms.
                                        ThreadUtils.runOnUiThreadDelayed(pendingPoll, 2000);
                                    }
                                    tvPayStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                                    tvPayStatus.setText("用户支付中…");
                                }
                            }
                        } else {
                            onError(new XException(result));
                        }
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                // Any query failure, including a late one, closes the dialog only if it is still
                // showing.
                if (PayStatusDialog.this != null && PayStatusDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Returns this so the setter can be chained.
     */
    public PayStatusDialog setOnCusListener(OnCusListener onCusListener) {
        this.onCusListener = onCusListener;
        return this;
    }

    /**
     * Callbacks for each button action and each final outcome; every method receives this dialog.
     */
    public interface OnCusListener {
        void onFetchPayStatus(PayStatusDialog payStatusDialog);

        void onRepay(PayStatusDialog payStatusDialog);

        void onCancelOrder(PayStatusDialog payStatusDialog);

        void payComplete(PayStatusDialog payStatusDialog);

        void payError(PayStatusDialog payStatusDialog, String message);
    }
}
