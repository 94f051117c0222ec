/*
 * Sells stored-value cards to the member cached in VipUserLoginHelper. initView wires the buttons,
 * the card tabs and the pay-way radio group, then paints the member card. initData loads the
 * shop's card options into the tabs. Confirm needs both a chosen card and a pay way; way "3" first
 * collects an auth code from a scan-gun dialog. commitCharge creates a purchase flow and checks
 * its status: way "3" polls through queryOrderStatus, other ways query once. On paid status,
 * fetchVipUser reloads the member, repaints the balance and stores the new bean in the helper
 * cache.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.dialog.ScanGunDialog;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.BuyStoredCardsBean;
import com.galranix.maihaocai.model.ItemCusTabViewBean;
import com.galranix.maihaocai.model.ParamBuyStoredCards;
import com.galranix.maihaocai.model.StoredCardFlowBean;
import com.galranix.maihaocai.model.VipStoreCardBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.view.CusTabView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipPay extends BaseXFragment {



    private TextView tvCardNo;
    private RelativeLayout vCard;
    /**
     * Tab positions index straight into this list, because initData builds the tab items in list
     * order.
     */
    private List<VipStoreCardBean> storeCardBeanList;
    private CusTabView cusTabView;
    /**
     * Stays null until a tab is tapped, and while it is null confirm only shows a tip.
     */
    private VipStoreCardBean storeCardChecked;
    /**
     * "2" for rb_xj and "3" for rb_tl; null until a radio button is checked.
     */
    private String payWay;
    private TextView tvPreChargeBalance;
    /**
     * Member's fund balance, used as the base for the post-charge preview.
     */
    private long currentBalance;
    /**
     * Shop id taken from the equipment record in initData. It is used both to load the cards and
     * as the purchase's shopId.
     */
    private String refRecordId;

    @Override
    public void initView() {
        // The 10000 ms debounce ignores further clicks within ten seconds, so repeated taps cannot
        // submit overlapping purchases.
        findView(R.id.bt_confirm_charge).setOnClickListener(new ClickUtils.OnDebouncingClickListener(10000) {
            @Override
            public void onDebouncingClick(View v) {
                if (storeCardChecked == null){
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "请先选择储值金额", "知道了");
                    return;
                }

                if (payWay == null){
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "请先选择支付方式", "知道了");
                    return;
                }


                // For way "3" the purchase waits for the scanner, and the scanned content becomes
                // the auth code.
                if (StringUtils.equals(payWay, "3") ){
                    ScanGunDialog scanGunDialog = new ScanGunDialog(getActivity());
                    scanGunDialog.setOnScan(content -> {
                        commitCharge(storeCardChecked, content);
                    });
                    scanGunDialog.show();
                }else {
                    // Other ways pass an empty auth code, which commitCharge leaves off the
                    // request.
                    commitCharge(storeCardChecked, "");

                }


            }
        });
        findView(R.id.bt_cancel_charge).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {

            }
        });

        vCard = findView(R.id.v_card);
        tvCardNo = findView(R.id.tv_card_no);
        TextView tvChargeDes = findView(R.id.tv_charge_des);
        TextView tvChargeDesKey = findView(R.id.tv_charge_des_k);
        tvPreChargeBalance = findView(R.id.tv_pre_charge_balance);
        cusTabView = findView(R.id.ctv);


        // Runs after the views are looked up, because initUserInfo writes to tvCardNo,
        // tvPreChargeBalance and vCard.
        initUserInfo(VipUserLoginHelper.getInstance().getVipUserInfo());


        // Tabs exist only after initData binds the loaded list, so pos is a valid index. The
        // preview adds the card's total to the current balance; for example, a balance of 5000 and
        // a card total of 10000 passes 15000 to f2y.
        cusTabView.setOnTabCheckedListener(pos -> {
            storeCardChecked = storeCardBeanList.get(pos);
            XLog.e(storeCardChecked.getStoredcardName());
            tvPreChargeBalance.setText(UnitHelper.f2y(currentBalance + storeCardChecked.getCardTotalAmount().longValue()) + "元");
            tvChargeDesKey.setVisibility(View.VISIBLE);
            tvChargeDes.setVisibility(View.VISIBLE);
            tvChargeDes.setText(storeCardChecked.getRemark());
        });


        RadioGroup rgPayWay = findView(R.id.rg_pay_way);
        // Any other checked id leaves payWay at its previous value.
        rgPayWay.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_xj:
                    payWay = "2";
                    break;


                case R.id.rb_tl:
                    payWay = "3";
                    break;

            }
        });
    }

    /**
     * Returns early on null data and does nothing until tvCardNo is set, so a call before initView
     * is harmless. Balance views are updated only when the fund object is present, which also
     * refreshes currentBalance for later previews.
     */
    private void initUserInfo(VipUserInfoBean vipUserInfo) {

        if (vipUserInfo == null) return;
        if (tvCardNo != null){
            tvCardNo.setText(vipUserInfo.getCustomerCardNo());

            VipUserInfoBean.CustomerFundDTO customerFund = vipUserInfo.getCustomerFund();
            if (customerFund != null){
                currentBalance = customerFund.getCurrentBalance();
                ((TextView)findView(R.id.tv_card_balance)).setText(UnitHelper.f2y(currentBalance) + "元");

                tvPreChargeBalance.setText(UnitHelper.f2y(currentBalance) + "元");
            }


            // Level 2 and level 3 get their own card backgrounds; every other level, including 0
            // and 1, falls back to v1.
            long customerLevel = vipUserInfo.getCustomerLevel();
            if (customerLevel == 2){
                vCard.setBackgroundResource(R.drawable.bg_vip_card_v2);
            }else if (customerLevel == 3){
                vCard.setBackgroundResource(R.drawable.bg_vip_card_v3);
            }else {
                vCard.setBackgroundResource(R.drawable.bg_vip_card_v1);
            }
        }

    }

    @Override
    public void initData() {
        // Captured before the request so commitCharge can reuse the same shop id.
        refRecordId = DevicesTypeHelper.getEquipments().getRefRecordId();

        HomeManager.getStoredCards(refRecordId, new ResponseCallback<HttpResultNew<List<VipStoreCardBean>>>() {
            @Override
            public void onSuccess(HttpResultNew<List<VipStoreCardBean>> result) {
                if (200 == result.getCode()) {
                    storeCardBeanList = result.getData();


                    // A null or empty list leaves the tabs unbound, so no card can be chosen and
                    // confirm stays blocked.
                    if (CollectionUtils.isNotEmpty(storeCardBeanList)) {
                        List<ItemCusTabViewBean> tabViewBeans = new ArrayList<>();
                        for (VipStoreCardBean vipStoreCardBean : storeCardBeanList) {
                            // Each tab shows the card's fund amount as the price and its total
                            // amount as what the member receives. For example, fund 10000 and
                            // total 12000 yields "¥" + f2y(10000) and "得" + f2y(12000) + "元".
                            ItemCusTabViewBean itemCusTabViewBean = new ItemCusTabViewBean("¥" + UnitHelper.f2y(vipStoreCardBean.getCardFundAmount()), "得" + UnitHelper.f2y(vipStoreCardBean.getCardTotalAmount()) + "元");
                            tabViewBeans.add(itemCusTabViewBean);
                        }

                        // No tab is pre-checked, so the operator must tap one before
                        // storeCardChecked is set.
                        cusTabView.bindItemsWithoutDefCheck(tabViewBeans);
                    }


                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                ToastUtils.showLong(e.getDetailMessage());
            }
        });
    }


    /**
     * Shared retry budget for queryOrderStatus; commitCharge resets it to 10 before each polling
     * run.
     */
    int tryCount = 0;
    private void commitCharge(VipStoreCardBean storeCardChecked, String authCode) {
        ParamBuyStoredCards param = new ParamBuyStoredCards();
        param.setShopId(refRecordId);
        // Customer id comes from the helper cache at submit time.
        param.setCustomerId(String.valueOf(VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerId()));
        param.setStoredcardsActivityRelId(String.valueOf(storeCardChecked.getStoredcardsActivityRelId()));
        param.setPaymentMethod(payWay);
        if ( !StringUtils.isEmpty(authCode)){
            param.setAuthCode(authCode);
        }


        HomeManager.addStoredcardsBuyFlows(param, new ResponseCallback<HttpResultNew<BuyStoredCardsBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<BuyStoredCardsBean> result) {
                if(200 == result.getCode()){

                    BuyStoredCardsBean data = result.getData();

                    // The buy-flow id returned by the server is the key for every later status
                    // query.
                    String userPayFlowId = String.valueOf(data.getStoredcardsBuyFlowId());


                    // Way "3" can still be pending right after creation, so it is polled. The
                    // other branch queries once and reports status 0 as unpaid without retrying.
                    if (StringUtils.equals(FragmentVipPay.this.payWay, "3")){
                        tryCount = 10;
                        queryOrderStatus(userPayFlowId);
                    }else {
                        HomeManager.queryStoredcardsBuyFlows(userPayFlowId, new ResponseCallback<HttpResultNew<StoredCardFlowBean>>(getActivity()) {
                            @Override
                            public void onSuccess(HttpResultNew<StoredCardFlowBean> result) {
                                if(200 == result.getCode()){
                                    StoredCardFlowBean data = result.getData();
                                    switch (data.getPaymentStatus()){
                                        case 0:
                                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "未支付", "知道了");

                                            break;
                                        case 1:
                                            fetchVipUser();

                                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "充值成功", "知道了");
                                            // Only in this single-query branch does a paid status
                                            // also open the cash drawer.
                                            DevicesManagerHelper.getInstance().openCashDrawer(getActivity());
                                            break;
                                        case 2:
                                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "支付失败", "知道了");

                                            break;
                                        case 3:
                                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "取消支付", "知道了");

                                            break;
                                        default:
                                    }
                                }else {
                                    onError(new XException(result));
                                }
                            }

                            @Override
                            public void onError(XException e) {
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                            }
                        });
                    }
                }else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    // Polls the payment status every 3 seconds until tryCount runs out
    private void queryOrderStatus(String userPayFlowId) {
        // Decrement happens before the check. A budget of 10 therefore allows 10 queries (counts 9
        // down to 0), and the 11th call sees -1 and reports a timeout.
        tryCount = tryCount - 1;
        if (tryCount < 0){
            if (miniLoadingDialog != null && miniLoadingDialog.isShowing()){
                miniLoadingDialog.dismiss();
            }
            // The timeout dialog is not cancelable, so the operator has to acknowledge it.
            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "用户支付超时", "知道了").setCancelable(false);
            return;
        }

        HomeManager.queryStoredcardsBuyFlows(userPayFlowId, new ResponseCallback<HttpResultNew<StoredCardFlowBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<StoredCardFlowBean> result) {
                if(200 == result.getCode()){
                    StoredCardFlowBean data = result.getData();
                    switch (data.getPaymentStatus()){
                        case 0:
                            // Pending status schedules the next query 3000 ms later on the UI
                            // thread. Ten queries span at most nine waits, about 27 seconds plus
                            // network time.
                            ThreadUtils.runOnUiThreadDelayed(()->{
                                queryOrderStatus(userPayFlowId);
                            }, 3000);

                            break;
                        case 1:
                            // Paid status refreshes the member so the card balance and cache
                            // reflect the charge.
                            fetchVipUser();

                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "充值成功", "知道了");

                            break;
                        case 2:
                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "支付失败", "知道了");

                            break;
                        case 3:
                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "取消支付", "知道了");

                            break;
                        default:
                    }
                }else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                // A failed query ends polling: nothing is rescheduled and no tip is shown.
                if (miniLoadingDialog != null && miniLoadingDialog.isShowing()){
                    miniLoadingDialog.dismiss();
                }
            }
        });
    }

    MiniLoadingDialog miniLoadingDialog;

    /**
     * Repaints with the fresh bean first, then stores it in the helper cache so screens reading
     * the cache see the new balance.
     */
    private void fetchVipUser() {
        HomeManager.getVipUserInfoByCustomId(String.valueOf(VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerId()),new ResponseCallback<HttpResultNew<VipUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResultNew<VipUserInfoBean> result) {
                if (200 == result.getCode()) {
                    VipUserInfoBean data = result.getData();
                    initUserInfo(data);
                    VipUserLoginHelper.getInstance().setVipUserInfo(data);
                }else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_pay;
    }

    @Override
    public View getTransBarId() {
        return null;
    }


}
