/*
 * Collects a stored-card recharge amount and a payment method, submits the recharge, and reports
 * the payment result. Title and preset amount must be set before the dialog is first shown, since
 * initData reads them once from onCreate. Choosing payWay "2" rounds the amount up to one decimal,
 * and choosing "3" restores the amount as it was before that rounding. For "3", confirming opens a
 * scan dialog and the scanned code goes out as the auth code. After a successful submit, "3" polls
 * the payment status every 3 s for at most 10 queries while the dialog is showing, and other
 * methods check it once. Status 1 leads to rechargeSuccess, which dismisses the dialog and calls
 * OnPayCallBack; dismiss also cancels the last poll request.
 */
package com.galranix.maihaocai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.BuyStoredCardsBean;
import com.galranix.maihaocai.model.ParamsCardRecharge;
import com.galranix.maihaocai.model.StoredCardFlowBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.helper.DecimalDigitsInputFilter;
import com.x.xutils.network.XCall;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CardRechargeDialog extends Dialog {
    /**
     * input starts as the preset amount and is overwritten with the field's text each time payWay
     * "2" is chosen.
     */
    private String title, input;
    OnPayCallBack onPayCallBack;
    /**
     * Stays null until a payment radio button is checked, and the confirm button refuses to submit
     * while it is null.
     */
    private String payWay;//支付方式
    private MiniLoadingDialog miniLoadingDialog;//请求加载圈
    /**
     * Handle of the most recent status query, kept so dismiss can cancel it.
     */
    private XCall queryStoredcardsBuyFlows;//状态查询任务

    private boolean isEditTextChanged = false;

    /**
     * Set to 10 on each successful "3" submit and decremented at the start of every poll; a value
     * below 0 ends polling.
     */
    private int tryCount = 0; // 轮训次数

    public CardRechargeDialog(Context context) {
        super(context, R.style.CornerDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_recharge);
        getWindow().getDecorView().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // The shorter screen side is used so the dialog fits in either orientation.
        int w = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = w;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initData();

    }


    private void initData() {
        TextView tv_title = findViewById(R.id.tv_title);
        // The layout's default title stays unless a non-empty title was set.
        if (!StringUtils.isEmpty(title))
            tv_title.setText(title);
        EditText et_recharge_num = findViewById(R.id.et_recharge_num);
        if (!TextUtils.isEmpty(input)) {
            et_recharge_num.setText(input);
            // Moves the cursor to the end of the preset amount.
            et_recharge_num.setSelection(et_recharge_num.getText().toString().length());
        }
        RadioGroup rg_pay_way = findViewById(R.id.rg_pay_way);
        rg_pay_way.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tl:
                    // The previous method is read before payWay is overwritten, since only a
                    // switch from "2" restores the saved amount.
                    boolean fromCash = StringUtils.equals(payWay, "2");
                    payWay = "3";//通联
                    //设置输入过滤器，用于控制输入的小数位数为2
                    et_recharge_num.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
                    // Coming from 现金, the amount as it stood before the cash rounding comes back.
                    // Otherwise the amount in the field stays.
                    if (fromCash)
                        et_recharge_num.setText(input);
                    break;
                case R.id.rb_xj:
                    payWay = "2";//现金
                    //设置输入过滤器，用于控制输入的小数位数为1
                    et_recharge_num.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                    // The amount in the field, typed or preset, rounds up to one decimal: "12.34"
                    // becomes "12.4", and "12.00" becomes "12". An empty or non-numeric field stays.
                    input = et_recharge_num.getText().toString();
                    try {
                        // RoundingMode.UP rounds away from zero, so "0.01" becomes "0.1" rather
                        // than "0.0".
                        BigDecimal BconvertedValue = new BigDecimal(input).setScale(1, RoundingMode.UP).stripTrailingZeros();
                        et_recharge_num.setText(BconvertedValue.toPlainString());
                    } catch (NumberFormatException e) {
                        // left as typed
                    }
                    break;
            }
            // Runs after either branch so the cursor sits at the end of whatever text the field
            // now holds.
            et_recharge_num.setSelection(et_recharge_num.getText().toString().length());
        });

        // The debouncing listener ignores repeated clicks within its window, which guards against
        // a double submit.
        findViewById(R.id.bt_confirm_charge).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                //提交充值操作
                String cardFundAmount = et_recharge_num.getText().toString();
                // An empty amount shows the field's own hint as the message.
                if (StringUtils.isEmpty(cardFundAmount)) {
                    DialogLoader.getInstance().showTipDialog(ActivityUtils.getTopActivity(), "提示",
                            et_recharge_num.getHint().toString(), "知道了");
                    return;
                }
                if (payWay == null) {
                    DialogLoader.getInstance().showTipDialog(ActivityUtils.getTopActivity(), "提示",
                            "请先选择支付方式", "知道了");
                    return;
                }
                // For "3" the recharge is sent only once the scan dialog returns a code; other
                // methods submit at once with an empty code.
                if (StringUtils.equals(payWay, "3")) {
                    ScanGunDialog scanGunDialog = new ScanGunDialog(ActivityUtils.getTopActivity());
                    scanGunDialog.setOnScan(code -> commitCharge(cardFundAmount, code));
                    scanGunDialog.show();
                } else {
                    commitCharge(cardFundAmount, "");
                }


            }
        });
        findViewById(R.id.bt_cancel_charge).setOnClickListener(v -> dismiss());
    }

    /**
     * 充值操作
     */
    private void commitCharge(String cardFundAmount, String code) {
        // The top activity is captured once and used for every callback and tip dialog in this
        // request chain.
        Activity topActivity = ActivityUtils.getTopActivity();
        String refRecordId = DevicesTypeHelper.getEquipments().getRefRecordId();
        ParamsCardRecharge paramsCardRecharge = new ParamsCardRecharge();
        paramsCardRecharge.setShopId(refRecordId);
        paramsCardRecharge.setCustomerId(String.valueOf(VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerId()));
        // The amount is sent in hundredths: "12.4" times 100 gives "1240.0", stripTrailingZeros
        // gives 1.24E+3, and toPlainString yields "1240".
        BigDecimal amount = new BigDecimal(cardFundAmount);
        amount = amount.multiply(new BigDecimal("100")).stripTrailingZeros();
        paramsCardRecharge.setCardFundAmount(amount.toPlainString());
        paramsCardRecharge.setPaymentMethod(payWay);
        // The auth code is only set for a scanned payment; with an empty code the field is left
        // unset.
        if (!StringUtils.isEmpty(code))
            paramsCardRecharge.setAuthCode(code);
        HomeManager.recharge(paramsCardRecharge, new ResponseCallback<HttpResultNew<BuyStoredCardsBean>>(topActivity) {
            @Override
            public void onSuccess(HttpResultNew<BuyStoredCardsBean> buyStoredCardsBeanHttpResult) {
                // Any result code other than 200 goes to onError as an XException.
                if (200 == buyStoredCardsBeanHttpResult.getCode()) {
                    //中台调用请求的流水ID查询支付结果
                    String flowId = String.valueOf(buyStoredCardsBeanHttpResult.getData().getStoredcardsBuyFlowId());
                    if (StringUtils.equals(payWay, "3")) {
                        // queryOrderStatus decrements before querying, so counts 9 down to 0 give
                        // 10 queries and the next call times out.
                        tryCount = 10;//重置轮训次数
                        //通联支付，查询支付结果轮询操作
                        queryOrderStatus(flowId);
                    } else {
                        // Non-"3" methods check the status once with no retry, so status 0 only
                        // shows a message.
                        HomeManager.queryStoredcardsBuyFlows(flowId, new ResponseCallback<HttpResultNew<StoredCardFlowBean>>(topActivity) {
                            @Override
                            public void onSuccess(HttpResultNew<StoredCardFlowBean> storedCardFlowBeanHttpResult) {
                                if (200 == storedCardFlowBeanHttpResult.getCode()) {
                                    int status = storedCardFlowBeanHttpResult.getData().getPaymentStatus();
                                    // Status values other than 0 to 3 show nothing.
                                    switch (status) {
                                        case 0:
                                            //未支付
                                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "未支付", "知道了");
                                            break;
                                        case 1:
                                            //支付成功，更新用户信息，关于充值成功后续操作
                                            VipUserLoginHelper.getInstance().fetchVipUserUpdate(topActivity, null);
                                            rechargeSuccess(topActivity);
                                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "充值成功", "知道了");
                                            // The cash drawer is opened only on this one-shot
                                            // success path.
                                            DevicesManagerHelper.getInstance().openCashDrawer(topActivity);
                                            break;
                                        case 2:
                                            // 支付失败
                                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "支付失败", "知道了");
                                            break;
                                        case 3:
                                            //用户取消支付
                                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "取消支付", "知道了");
                                            break;
                                    }
                                } else
                                    onError(new XException(storedCardFlowBeanHttpResult));
                            }

                            @Override
                            public void onError(XException e) {
                                DialogLoader.getInstance().showTipDialog(topActivity, "提示", e.getDetailMessage(), "知道了");
                            }
                        });
                    }
                } else
                    onError(new XException(buyStoredCardsBeanHttpResult));
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(topActivity, "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * 充值成功后续内容
     */
    private void rechargeSuccess(Activity activity) {
        // Dismissing stops any further polling before the caller is notified.
        VipUserLoginHelper.getInstance().fetchVipUserUpdate(activity, null);
        dismiss();
        if (onPayCallBack != null)
            onPayCallBack.success();
    }

    // 完全等待用户扫码操作结果
    private void queryOrderStatus(String flowId) {
        // A delayed poll that fires after dismissal stops here.
        if (!isShowing())
            return;
        Activity topActivity = ActivityUtils.getTopActivity();
        if (--tryCount < 0) {//小于0就说明次数用完了
            if (miniLoadingDialog != null && miniLoadingDialog.isShowing())
                miniLoadingDialog.dismiss();
            // 提示用户支付超时
            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "用户支付超时", "知道了").setCancelable(false);
            return;
        }
        // 获取不到结果继续轮询
        queryStoredcardsBuyFlows = HomeManager.queryStoredcardsBuyFlows(flowId, new ResponseCallback<HttpResultNew<StoredCardFlowBean>>(topActivity) {
            @Override
            public void onSuccess(HttpResultNew<StoredCardFlowBean> storedCardFlowBeanHttpResult) {
                if (200 == storedCardFlowBeanHttpResult.getCode()) {
                    int status = storedCardFlowBeanHttpResult.getData().getPaymentStatus();
                    switch (status) {
                        case 0:
                            //未支付
                            ThreadUtils.runOnUiThreadDelayed(() -> queryOrderStatus(flowId), 3000);
                            break;
                        case 1:
                            //支付成功
                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "充值成功", "知道了");
                            rechargeSuccess(topActivity);
                            break;
                        case 2:
                            //支付失败
                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "支付失败", "知道了");
                            break;
                        case 3:
                            //用户取消支付
                            DialogLoader.getInstance().showTipDialog(topActivity, "提示", "取消支付", "知道了");
                            break;
                    }
                } else
                    onError(new XException(storedCardFlowBeanHttpResult));
            }

            @Override
            public void onError(XException e) {
                // A failed poll ends polling and shows the error to the user.
                if (miniLoadingDialog != null && miniLoadingDialog.isShowing())
                    miniLoadingDialog.dismiss();
                DialogLoader.getInstance().showTipDialog(topActivity, "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * 全局清除
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Once the dialog is no longer showing, a delayed poll still queued returns without
        // querying again.
        tryCount = 0;
        // Cancels the last status query request.
        if (queryStoredcardsBuyFlows != null)
            queryStoredcardsBuyFlows.cancel();
    }

    /**
     * 设置标题
     */
    public void setCusTitle(String title) {
        // Read only in onCreate, so it must be set before the first show.
        this.title = title;
    }

    /**
     * 初始化输入内容
     */
    public void setCusInput(String input) {
        // Read in onCreate as the initial amount and reused when switching from "2" to "3"; must
        // be set before the first show.
        this.input = input;
    }

    /**
     * 支付成功需要回调通知UI
     */
    public interface OnPayCallBack {
        void success();
    }

    /**
     * The callback runs from rechargeSuccess after the dialog has been dismissed.
     */
    public void setOnPayCallBack(OnPayCallBack onPayCallBack) {
        this.onPayCallBack = onPayCallBack;
    }
}
