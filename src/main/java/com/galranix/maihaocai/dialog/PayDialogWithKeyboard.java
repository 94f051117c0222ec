/*
 * Shows an order's price breakdown in a right-aligned dialog where the cashier picks a coupon and
 * a payment method and enters the tendered amount on a numeric keypad. initOrderInfo sends the
 * shared ParamSaveOrderBean to HomeManager.initOrder. Its response fills the price views, stores
 * the receipt amount in mReceiptAmount and preselects a payment method through selectedPayWay.
 * Picking a coupon writes its id into the same bean and requests the order again. The keypad
 * computes change against the amount after moling, and OK hands the bean and the payment code to
 * the OnConfirmListener. setOrderParams must be called before the dialog is shown, because
 * onCreate already requests the order, and the listener must be set before OK is pressed.
 */
package com.galranix.maihaocai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FlowTagAdapter;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderCouponsBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.ParamSaveOrderBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.NumKeyBoardView;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付对话框（带键盘）
 */
public class PayDialogWithKeyboard extends Dialog {
    private OnConfirmListener onConfirmListener;
    /**
     * Payment code passed to the listener: "1" stored-value card, "2" cash, "3" online payment, as
     * mapped in the payment tag listener. It starts as cash.
     */
    private String payWay = "2";
    /**
     * Coupons from the latest initOrder response; the coupon row opens the picker only when this
     * list is non-empty.
     */
    private List<OrderCouponsBean> couponsList;
    /**
     * Coupon chosen in the picker, or null. Its id is copied into paramSaveOrderBean before each
     * order request.
     */
    private OrderCouponsBean orderCouponsBean;
    /**
     * Logged-in member, read in onCreate. When it is null the coupon row is hidden and the
     * stored-value card option is not added.
     */
    private VipUserInfoBean vipUserInfo;
    /**
     * Single request instance used by every initOrder call and handed to the listener on OK, so
     * the coupon id and after-moling amount written into it travel together.
     */
    private ParamSaveOrderBean paramSaveOrderBean;
    private FlowTagAdapter tagAdapter;
    /**
     * Receipt amount of the latest order as returned by UnitHelper.f2y. It stays null until the
     * first successful response, and keypad change and OK both skip their work while it is empty.
     */
    private String mReceiptAmount;
    private FlowTagLayout ftlPayWay;

    public PayDialogWithKeyboard(Context context) {
        super(context, R.style.CornerDialog);
    }

    public void setOrderParams(ParamSaveOrderBean paramSaveOrderBean) {
        this.paramSaveOrderBean = paramSaveOrderBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_with_keyboard);
        // The top padding equal to the status bar height keeps content below the bar. The height
        // is the shorter screen side, e.g. 1080 on a 1920x1080 screen, and the window hugs the
        // right edge with wrapped width.
        getWindow().getDecorView().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.height = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        vipUserInfo = VipUserLoginHelper.getInstance().getVipUserInfo();
        findViewById(R.id.ll_coupon).setVisibility(vipUserInfo == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_coupon).setOnClickListener(view -> {
            if (CollectionUtils.isNotEmpty(couponsList)) {
                PayCouponDialog payCouponDialog = new PayCouponDialog(ActivityUtils.getTopActivity());
                payCouponDialog.setCouponsList(couponsList);
                // A null choice hides the label. In either case the choice replaces
                // orderCouponsBean before the order is priced again, so the new request carries
                // the new coupon id.
                payCouponDialog.setOnConfirmListener(couponBean -> {
                    if (couponBean != null) {
                        findViewById(R.id.tv_coupon_checked).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_coupon_checked)).setText(String.format("已选消费券[%s]", couponBean.getCouponName()));
                    } else {
                        findViewById(R.id.tv_coupon_checked).setVisibility(View.GONE);
                    }
                    orderCouponsBean = couponBean;
                    // 重新请求一下订单
                    initOrderInfo();
                });
                payCouponDialog.show();
            } else {
                DialogLoader.getInstance().showTipDialog(ActivityUtils.getTopActivity(), "提示", "无可用优惠券", "知道了");
            }

        });
        findViewById(R.id.bt_coupon_clear).setOnClickListener(view -> {
            ToastUtils.showShort("clear coupon");
        });
        FlowTagLayout ftlPayMl = findViewById(R.id.ftl_pay_ml);
        FlowTagAdapter amlAdapter = new FlowTagAdapter(getContext());
        ftlPayMl.setAdapter(amlAdapter);
        ftlPayMl.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlPayMl.setOnTagSelectListener((parent, position, selectedList) -> {
            ToastUtils.showShort("选中：" + position);
        });
        List<String> amlData = new ArrayList<>();
        amlData.add("抹零到角");
        amlData.add("抹零五角");
        amlData.add("抹零到元");
        amlAdapter.addTags(amlData);

        ftlPayWay = findViewById(R.id.ftl_pay_way);
        tagAdapter = new FlowTagAdapter(getContext());
        ftlPayWay.setAdapter(tagAdapter);
        ftlPayWay.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

        // The card option is appended last, so it sits at index 2 only for members; initOrderInfo
        // relies on that index when it preselects the card.
        List<String> tags = new ArrayList<>();
        tags.add("现金");
        tags.add("在线支付");
        if (vipUserInfo != null) {
            tags.add("储值卡");
        }
        tagAdapter.addTags(tags);
        ftlPayWay.setOnTagSelectListener((parent, position, selectedList) -> {
            // The tag is resolved by its label rather than its position, so the mapping still
            // holds whether or not the card option is present.
            String text = tags.get(position);
            switch (text) {
                case "储值卡":
                    selectedPayWay("1");
                    break;
                case "现金":
                    selectedPayWay("2");
                    break;
                case "在线支付":
                    selectedPayWay("3");
                    break;
            }
        });

        TextView tvPayNum = findViewById(R.id.tv_pay_num);
        TextView tvZl = findViewById(R.id.tv_zl);
        NumKeyBoardView nkv = findViewById(R.id.nkv);
        nkv.setDotNum(2);
        nkv.setOnKeyClickListener(new NumKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String num) {
                // Change is recomputed only when both the receipt amount and the entry are
                // present, so clearing the entry shows 0.00 here but leaves the last change on
                // screen.
                tvPayNum.setText(num);
                if (!StringUtils.isEmpty(mReceiptAmount) && !StringUtils.isEmpty(num)) {
                    // Change is tendered minus the amount after moling. For example, if moling
                    // gives 12.3 and 20 is tendered, the change shows 7.7. Tendering no more than
                    // the amount after moling shows 0.00.
                    BigDecimal bigDecimal = FinancialUtils.calcMolingPriceByUnitYuan(new BigDecimal(mReceiptAmount));
                    if ((new BigDecimal(num)).compareTo(bigDecimal) > 0) {
                        tvZl.setText(((new BigDecimal(num)).subtract(bigDecimal)).stripTrailingZeros().toPlainString());
                    } else {
                        tvZl.setText("0.00");
                    }
                }
                if (StringUtils.isEmpty(num)) {
                    tvPayNum.setText("0.00");
                }
            }

            @Override
            public void OnClickCancel() {
                dismiss();
            }

            @Override
            public void OnClickOk() {
                // 抹零
                if (TextUtils.equals(payWay, "2")) {
                    // With no order loaded, OK does nothing and the listener is not called.
                    if (StringUtils.isEmpty(mReceiptAmount)) {
                        return;
                    }
                    BigDecimal molingAmount = FinancialUtils.calcMolingPriceByUnitYuan(new BigDecimal(mReceiptAmount));
                    String molingPalinStr = molingAmount.stripTrailingZeros().toPlainString();
                    paramSaveOrderBean.setActualAmountAfterMoling((new BigDecimal(molingPalinStr)).multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString());
                } else {
                    paramSaveOrderBean.setActualAmountAfterMoling(null);
                }
                // The dialog is not dismissed here.
                onConfirmListener.onConfirm(paramSaveOrderBean, payWay);
            }
        });
        // First pricing request, which needs paramSaveOrderBean to be set already.
        initOrderInfo();


    }

    /**
     * Records the payment code and rewrites the receipt label. For cash it adds a second line with
     * the amount after moling, e.g. "¥ 12.34" above "抹零后 ¥ 12.3" if moling gives 12.3. For the
     * card and online codes the label shows only the plain amount.
     */
    private void selectedPayWay(String key) {
        payWay = key;
        TextView tvReceiptAmount = findViewById(R.id.tv_receipt_amount);
        tvReceiptAmount.setText("¥ " + mReceiptAmount);
        switch (key) {
            case "1": // 储值卡
                break;
            case "2":// 现金
                String molingPalinStr = FinancialUtils.calcMolingPriceByUnitYuan(new BigDecimal(mReceiptAmount)).stripTrailingZeros().toPlainString();
                String format = String.format("¥ %s\n抹零后 ¥ %s", mReceiptAmount, molingPalinStr);
                tvReceiptAmount = findViewById(R.id.tv_receipt_amount);
                tvReceiptAmount.setText(format);
                break;
            case "3":// 在线支付
                break;
        }
    }

    /**
     * Copies the coupon id into the shared request and asks the server to price the order. On code
     * 200 with an order, it refreshes every price view. It then preselects the stored-value card
     * when the member's current balance covers the receipt amount, comparing the raw values before
     * f2y; otherwise it preselects cash. Other codes go to onError, which shows a non-cancelable
     * tip. Null data or a null order leaves the price views unchanged.
     */
    private void initOrderInfo() {
        if (orderCouponsBean != null && orderCouponsBean.getCustomerCouponsId() != null) {
            paramSaveOrderBean.setCustomerCouponsId(String.valueOf(orderCouponsBean.getCustomerCouponsId()));
        } else {
            paramSaveOrderBean.setCustomerCouponsId(null);
        }
        HomeManager.initOrder(paramSaveOrderBean, new ResponseCallback<HttpResultNew<OrderInfoBean>>(getContext()) {
            @Override
            public void onSuccess(HttpResultNew<OrderInfoBean> result) {
                if (200 == result.getCode()) {
                    OrderInfoBean data = result.getData();
                    if (data != null) {
                        OrderBean order = data.getOrder();
                        couponsList = data.getCouponsList();
                        if (order != null) {
                            mReceiptAmount = UnitHelper.f2y(order.getReceiptAmount());
                            ((TextView) findViewById(R.id.tv_coupon_count)).setText(String.format("可用消费券[%s]张", CollectionUtils.size(couponsList)));
                            ((TextView) findViewById(R.id.tv_pay_standard_price)).setText("¥ " + UnitHelper.f2y(order.getStandardAmount()));
                            ((TextView) findViewById(R.id.tv_pay_coupon_price)).setText("¥ " + UnitHelper.f2y(order.getCouponsAmount()));
                            ((TextView) findViewById(R.id.tv_receipt_amount)).setText("¥ " + mReceiptAmount);
                            ((TextView) findViewById(R.id.tv_discount_amount)).setText("¥ " + UnitHelper.f2y(order.getStandardAmount() - order.getOrderAmount()));
                            ftlPayWay.setVisibility(View.VISIBLE);
                            if (vipUserInfo != null) {
                                VipUserInfoBean.CustomerFundDTO customerFund = vipUserInfo.getCustomerFund();
                                if (customerFund != null && order.getReceiptAmount() <= customerFund.getCurrentBalance()) {
                                    // Index 2 is the card tag, which exists because vipUserInfo is
                                    // non-null. selectedPayWay is called directly to update payWay
                                    // and the receipt label.
                                    tagAdapter.setSelectedPositions(Integer.valueOf(2));
                                    selectedPayWay("1");
                                } else {
                                    tagAdapter.setSelectedPositions(Integer.valueOf(0));
                                    selectedPayWay("2");

                                }
                            } else {
                                tagAdapter.setSelectedPositions(Integer.valueOf(0));
                                selectedPayWay("2");
                            }
                        }
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(ActivityUtils.getTopActivity(), "提示", e.getDetailMessage(), "知道了").setCancelable(false);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Receives the request bean, which is the same instance passed to setOrderParams, together
     * with the payment code chosen when OK is pressed.
     */
    public interface OnConfirmListener {
        void onConfirm(ParamSaveOrderBean paramSaveOrderBean, String payWay);
    }
}
