/*
 * A point-of-sale order search screen: it lists one page of orders for the device's record id,
 * filtered by a typed order number and an online/offline type. It auto-selects the first row and
 * loads that order's detail, member info and payment ways through up to three requests, issued one
 * after another without waiting for each other. showOrderDetail sets shared state
 * (orderBeanChecked, orderInfoBean, orderVipUserInfoBean, payWays, isContainCashPayWay), and the
 * refund, print and package buttons read it later. An instance built with a source id opens
 * pre-filled with that id as a type "1" search and shows a title bar with a close button. Coupon
 * rows push another instance of this same fragment into the same container.
 */
package com.galranix.maihaocai.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.OrderAdapter;
import com.galranix.maihaocai.adapter.OrderShopAdapter;
import com.galranix.maihaocai.adapter.SearchCouponAdapter;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderCouponsBean;
import com.galranix.maihaocai.model.OrderGoodsBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.QueryOrderPaymentBean;
import com.galranix.maihaocai.model.VipPointsBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.view.CusTabPageIndexView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseXFragment {
    private final int SWIPE_SCROLLER_DURATION = 100;
    private RecyclerView rvOrders; // 订单列表
    private OrderAdapter ordersAdapter; // 订单列表的适配器
    private List<OrderBean> orderList = new ArrayList<>(); // 订单列表
    private SwipeRefreshLayout srl; //下拉刷新控件
    private RecyclerView rvGoods; //订单商品列表
    private OrderShopAdapter goodsAdapter; //订单商品列表的适配器
    private List<OrderGoodsBean> goodsList = new ArrayList<>(); //订单商品列表
    private View vDetailEmpty; //空订单详情View
    private VipUserInfoBean orderVipUserInfoBean; //选择订单的会员信息
    private CusTabPageIndexView cusTabPageIndexView; //翻页控件
    private SearchFragmentRefund searchFragmentRefund; //退款二级界面
    /**
     * Reset to false at the start of every showOrderDetail and set to true when any payment of the
     * order has method code "2". Refund callbacks open the cash drawer only while it is true.
     */
    boolean isContainCashPayWay = false; //是否包含现金支付方式
    /**
     * Empty means no order-number filter. The search button sets it to the typed text, clearing
     * the text resets it, and a source id sets it at startup.
     */
    private String fuzzyOrderId = ""; //查询的单号
    /**
     * Sent with fuzzyOrderId: the search button sends "", and the source-id start path sends "1".
     */
    private String fuzzyOrderType = ""; //查询的单号类型
    /**
     * Chosen from the spinner: "" for both kinds, "0" for online, "1" for offline.
     */
    private String orderType = ""; //查询的单订单类型 空或"" 都有 0 是线上订单 1是线下订单
    /**
     * Names of the order's payment methods joined with "+". It stays null until a non-empty
     * payment list arrives, and printOrder copies it into the order info.
     */
    private StringBuffer payWays;
    /**
     * The order whose detail is currently shown. showOrderDetail compares each detail response
     * against it to drop answers for an order no longer selected.
     */
    OrderBean orderBeanChecked;
    //可领券
    private SearchCouponAdapter searchCouponAdapter;
    private List<OrderCouponsBean> orderProvideCoupons = new ArrayList<>();
    /**
     * Null while a detail request is in flight or after it failed. The refund, print and package
     * actions all do nothing while it is null.
     */
    OrderInfoBean orderInfoBean;
    private static final String PARAMS = "params";
    private String sourceId;

    private static final String PARAMS_0 = "params_0";

    public SearchFragment() {
    }

    /**
     * The source id travels in the arguments under PARAMS. A non-empty value shows the title bar
     * and runs a search for that id as soon as the view is built.
     */
    public static SearchFragment getInstance(String sourceId) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS, sourceId);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_search;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    /**
     * On becoming visible the list reloads from page 1. On leaving, the keyboard is hidden and any
     * open refund screen is removed and forgotten, so it cannot reappear over a fresh list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData(1);
        } else {
            KeyboardUtils.hideSoftInput(getActivity());
            if (searchFragmentRefund != null) {
                FragmentUtils.remove(searchFragmentRefund);
                searchFragmentRefund = null;
            }
        }

    }

    /**
     * initParseIntent must run first because initSearch and initPageInfo both read sourceId.
     * vDetailEmpty is looked up before initSearch because loadData, which initSearch may call,
     * touches it immediately.
     */
    @Override
    public void initView() {
        initParseIntent();
        //空单详情
        vDetailEmpty = findView(R.id.v_detail_empty);
        initSearch();
        initPageInfo();
        initOrders();
        initShopCart();
        initProvideCoupons();
    }

    private void initParseIntent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceId = arguments.getString(PARAMS);
        }
    }

    private void initProvideCoupons() {
        RecyclerView rvProvideCoupons = findView(R.id.rv_provide_coupons);
        rvProvideCoupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchCouponAdapter = new SearchCouponAdapter(orderProvideCoupons);
        searchCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only coupons with status 1 react. The coupon's source id opens a nested search
                // added to the back stack, which the nested instance's close button pops.
                OrderCouponsBean orderCouponsBean = orderProvideCoupons.get(position);
                if (orderCouponsBean.getStatus() == 1) {//搜索可用
                    String couponCode = orderCouponsBean.getSourceId();
                    FragmentUtils.add(getFragmentManager(), SearchFragment.getInstance(couponCode), R.id.fragment_search_container,
                            true, R.anim.push_in, R.anim.push_out, R.anim.push_in, R.anim.push_out);
                }

            }
        });
        rvProvideCoupons.setAdapter(searchCouponAdapter);
    }

    private void initSearch() {
        EditText etSearch = findView(R.id.et_search);
        // Every editor action is consumed by returning true, but only IME_ACTION_DONE triggers a
        // search, by simulating a click on the search view.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findView(R.id.v_search).performClick();
            }
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field clears both filters and reloads page 1 right away, without
                // waiting for the search button.
                if (StringUtils.isEmpty(s.toString())) {
                    fuzzyOrderId = "";
                    fuzzyOrderType = "";
                    loadData(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard is hidden first. An empty field reloads unfiltered, and any other text
        // becomes the order-number filter with an empty type; both cases restart at page 1.
        findView(R.id.v_search).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getActivity());
            String content = etSearch.getText().toString();
            if (StringUtils.isEmpty(content)) {
                fuzzyOrderId = "";
                fuzzyOrderType = "";
                loadData(1);
            } else {
                fuzzyOrderId = content;
                fuzzyOrderType = "";
                loadData(1);
            }

        });
        MaterialSpinner materialSpinner = findView(R.id.spinner_order_type);
        // Each pair maps a query value to its label. The spinner shows only the labels, and the
        // selected position indexes back into the pairs, so position 2 gives orderType "1".
        ArrayList<Pair<Object, Object>> strings = new ArrayList<>();
        strings.add(Pair.create("", "全部(线上+线下)"));
        strings.add(Pair.create("0", "线上"));
        strings.add(Pair.create("1", "线下"));
        List<Object> arrayStrings = new ArrayList<>();
        for (Pair<Object, Object> s : strings) {
            arrayStrings.add(s.second);
        }
        materialSpinner.setItems(arrayStrings);
        materialSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            orderType = (String) strings.get(position).first;
            loadData(1);
        });
        // The start path puts the cursor after the pre-filled text and searches with type "1",
        // unlike a typed search, which uses "".
        if (!TextUtils.isEmpty(sourceId)) {
            etSearch.setText(sourceId);
            etSearch.setSelection(sourceId.length());
            fuzzyOrderId = sourceId;
            fuzzyOrderType = "1";
            loadData(1);
        }
    }

    private void initPageInfo() {
        srl = findView(R.id.srl);
        srl.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary));
        // Pull-to-refresh always restarts at page 1. The spinner is stopped in loadData's
        // onFinish.
        srl.setOnRefreshListener(() -> loadData(1));
        // Refunds open only once an order's detail has loaded. The screen is added over this one,
        // and its callbacks reload the selected order's detail after a cancel or a full refund.
        findView(R.id.tv_refund).setOnClickListener((v) -> {
            if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                searchFragmentRefund = SearchFragmentRefund.getInstance(String.valueOf(orderInfoBean.getOrder().getOrderId()));
                searchFragmentRefund.setOnCallBack(new SearchFragmentRefund.OnCallBack() {
                    @Override
                    public void clickCancel() {
                        if (orderBeanChecked != null) {
                            showOrderDetail(orderBeanChecked);
                        }
                    }

                    @Override
                    public void clickRefundAll() {
                        // A full refund of an order paid partly with method "2" opens the cash
                        // drawer before the detail is reloaded.
                        if (isContainCashPayWay) {
                            DevicesManagerHelper.getInstance().openCashDrawer(getActivity());
                        }
                        //刷新
                        if (orderBeanChecked != null) {
                            showOrderDetail(orderBeanChecked);
                        }
                    }

                    @Override
                    public void clickRefund(OrderGoodsBean orderGoodsBean) {
                        // A single-item refund only opens the drawer; the detail is not reloaded
                        // here.
                        if (isContainCashPayWay) {
                            DevicesManagerHelper.getInstance().openCashDrawer(getActivity());
                        }
                    }
                });
                FragmentUtils.add(getFragmentManager(), searchFragmentRefund, R.id.fragment_search_container,
                        true, R.anim.push_in, R.anim.push_out, R.anim.push_in, R.anim.push_out);
            }
        });
        // Debounced for 3000 ms so repeated taps do not print the same receipt several times.
        findView(R.id.tv_print_order).setOnClickListener(new ClickUtils.OnDebouncingClickListener(3000) {
            @Override
            public void onDebouncingClick(View v) {
                if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                    String orderId = String.valueOf(orderInfoBean.getOrder().getOrderId());
                    printOrder(orderId);
                }
            }
        });

        findView(R.id.tv_end_package_order).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Packaging needs confirmation first. The dialog is dismissed before the request,
                // and the order id is read only after confirming.
                DialogLoader.getInstance().showConfirmDialog(getActivity(), "提示", "确认打包完成？", "确认", (dialog, which) -> {
                    dialog.dismiss();
                    //确认打包完成
                    if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                        String orderId = String.valueOf(orderInfoBean.getOrder().getOrderId());
                        HomeManager.endPackage(orderId, new ResponseCallback<HttpResultNew>(getActivity()) {
                            @Override
                            public void onSuccess(HttpResultNew result) {
                                // Any non-200 code is passed to onError so the server's message is
                                // shown in the same tip dialog.
                                if (200 == result.getCode()) {
                                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "操作成功", "知道了");
                                } else {
                                    onError(new XException(result));
                                }
                            }

                            @Override
                            public void onError(XException e) {
                                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                            }
                        });
                    }

                }, "取消", null);
            }
        });
        cusTabPageIndexView = findView(R.id.tpi);
        // The tapped page index is passed straight to loadData as the page number.
        cusTabPageIndexView.setOnTabCheckedListener(new CusTabPageIndexView.OnTabCheckedListener() {
            @Override
            public void OnTabChecked(int pos) {
                loadData(pos);
            }
        });
        // The title bar shows only in instances opened with a source id; tv_close pops the
        // fragment back stack.
        if (!TextUtils.isEmpty(sourceId)) {
            findView(R.id.v_title_bar).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.v_title_bar).setVisibility(View.GONE);
        }
        findView(R.id.tv_close).setOnClickListener(v -> FragmentUtils.pop(getFragmentManager()));
    }


    /**
     * Callers make sure orderInfoBean is non-null. Member info and payment ways are attached
     * first, then the points log is fetched. Every path in the callback ends in exactly one print:
     * with the first row's points value on success, and without points on a non-200 code, an empty
     * list or an error.
     */
    private void printOrder(String mOrderId) {
        orderInfoBean.setVipUserInfo(orderVipUserInfoBean);
        if (payWays != null) {
            orderInfoBean.setPayWay(payWays.toString());
        }
        HomeManager.singlePointsLogList(mOrderId, new ResponseCallback<HttpResultListNew<VipPointsBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<VipPointsBean> result) {
                if (200 == result.getCode()) {
                    List<VipPointsBean> list = result.getRows();
                    if (CollectionUtils.isNotEmpty(list)) {
                        VipPointsBean vipPointsBean = list.get(0);
                        orderInfoBean.setPointsValue(vipPointsBean.getPointsValue());
                        DevicesManagerHelper.getInstance().startPrintBySunmi(getActivity(), orderInfoBean, null);
                    } else {
                        onError(new XException(result));
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DevicesManagerHelper.getInstance().startPrintBySunmi(getActivity(), orderInfoBean, null);
            }
        });

    }

    @Override
    public void initData() {
        loadData(1);
    }

    /**
     * Tapping a row loads its detail, marks only that row checked by walking the whole list, and
     * redraws every row.
     */
    private void initOrders() {
        rvOrders = findView(R.id.rv_orders);
        WidgetUtils.initRecyclerView(rvOrders, 10, ColorUtils.getColor(R.color.bg_def_gray));
        ordersAdapter = new OrderAdapter(orderList);
        rvOrders.setAdapter(ordersAdapter);
        ordersAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            orderBeanChecked = orderList.get(position);
            showOrderDetail(orderBeanChecked);
            for (int i = 0; i < orderList.size(); i++) {
                if (i == position) {
                    orderList.get(i).setCheck(true);
                } else {
                    orderList.get(i).setCheck(false);
                }
            }
            ordersAdapter.notifyDataSetChanged();
        });
    }

    private void initShopCart() {
        rvGoods = findView(R.id.rv_goods_list);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new OrderShopAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * The detail overlay is shown before the request, and each page asks for 100 rows. On success
     * the total and that page size go to the page index view, the first row is auto-selected, and
     * the list is replaced. An empty page clears both the list and the detail.
     */
    private void loadData(int pageNum) {
        vDetailEmpty.setVisibility(View.VISIBLE);
        HomeManager.singleOrderList("", DevicesTypeHelper.getEquipments().getRefRecordId(), fuzzyOrderId, fuzzyOrderType
                , pageNum, 100, orderType, new ResponseCallback<HttpResultListNew<OrderBean>>() {
                    @Override
                    public void onSuccess(HttpResultListNew<OrderBean> result) {
                        if (200 == result.getCode()) {
                            cusTabPageIndexView.setIndexSize(result.getTotal(), 100);
                            List<OrderBean> list = result.getRows();
                            if (CollectionUtils.isNotEmpty(list)) {
                                // The first row is marked and its detail requested before the list
                                // contents are swapped in.
                                OrderBean order1 = orderBeanChecked = list.get(0);
                                order1.setCheck(true);
                                showOrderDetail(order1);
                                orderList.clear();
                                orderList.addAll(list);
                                ordersAdapter.notifyDataSetChanged();
                            } else {
                                // Passing null resets the selection and the detail state, leaving
                                // the empty overlay visible.
                                showOrderDetail(null);
                                orderList.clear();
                                ordersAdapter.notifyDataSetChanged();
                            }
                        } else {
                            onError(new XException(result));
                        }

                    }

                    // Both transport errors and non-200 codes end here and show the detail
                    // message; the list is left unchanged.
                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                    }

                    // Runs after success or failure, so the pull-to-refresh spinner never stays
                    // spinning.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (srl != null && srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }

                    }
                });
    }

    /**
     * Clears orderInfoBean and records the new selection before any request, so the actions stay
     * off until the detail arrives. A null order stops here with the empty overlay shown. The
     * detail, member and payment requests are then issued together.
     */
    final void showOrderDetail(OrderBean order) {
        vDetailEmpty.setVisibility(View.VISIBLE);
        orderInfoBean = null;
        orderBeanChecked = order;
        if (order == null) {
            return;
        }
        String orderId = String.valueOf(order.getOrderId());
        String customerId = (order.getCustomerId());
        HomeManager.selectOrderVoList("", orderId,
                new ResponseCallback<HttpResultListNew<OrderInfoBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<OrderInfoBean> result) {
                        // A response for an order that is no longer selected is ignored, so a slow
                        // reply cannot overwrite a newer selection. Only this detail callback
                        // checks the selection.
                        if (order != orderBeanChecked) {
                            return;
                        }
                        if (200 == result.getCode()) {
                            List<OrderInfoBean> list = result.getRows();
                            if (CollectionUtils.isNotEmpty(list)) {
                                orderInfoBean = list.get(0);
                                if (orderInfoBean != null) {
                                    goodsList.clear();
                                    List<OrderGoodsBean> goodsBeans = orderInfoBean.getOrderGoodsList();
                                    if (CollectionUtils.isNotEmpty(goodsBeans)) {
                                        goodsList.addAll(goodsBeans);
                                    }
                                    goodsAdapter.notifyDataSetChanged();
                                    OrderBean orderInfo = orderInfoBean.getOrder();
                                    // The discount shown is the standard amount minus the actual
                                    // amount: for example, standard 1000 and actual 850 show
                                    // f2y(150).
                                    if (orderInfo != null) {
                                        ((TextView) findView(R.id.tv_order_time)).setText(TimeUtils.millis2String(orderInfo.getOrderTime()));
                                        ((TextView) findView(R.id.tv_price_standard_total)).setText(UnitHelper.f2y(orderInfo.getStandardAmount()) + "元");
                                        ((TextView) findView(R.id.tv_price_discount)).setText(UnitHelper.f2y(orderInfo.getStandardAmount() - orderInfo.getActualAmount()) + "元");
                                        ((TextView) findView(R.id.tv_price_total)).setText(UnitHelper.f2y(orderInfo.getActualAmount()) + "元");
                                        // The refund block appears only when the refund amount is
                                        // strictly above zero; otherwise it is hidden, so a value
                                        // from the previous order cannot linger.
                                        if (new BigDecimal(orderInfo.getRefundAmount()).compareTo(new BigDecimal(BigDecimal.ZERO.longValue())) > 0) {
                                            //大于0 退款信息显示
                                            findView(R.id.v_refund_info).setVisibility(View.VISIBLE);
                                            String s = UnitHelper.f2y(orderInfo.getRefundAmount()) + "元";
                                            ((TextView) findView(R.id.tv_refund_price_total)).setText(s);
                                        } else {
                                            findView(R.id.v_refund_info).setVisibility(View.GONE);
                                        }
                                    }
                                    // The empty overlay is hidden only after a 200 response whose
                                    // first row is non-null.
                                    vDetailEmpty.setVisibility(View.GONE);
                                    //确认打包完成
                                    findView(R.id.tv_end_package_order).setVisibility(orderInfo != null && 0 == orderInfo.getOrderType() && 0 == orderInfo.getIsPackaged() ? View.VISIBLE : View.GONE);
                                    // The package button appears only for online orders (type 0)
                                    // not yet packaged. The refund button is hidden for online
                                    // orders and when the order is missing.
                                    if (orderInfo == null || 0 == orderInfo.getOrderType()) {
                                        //orderType: 订单类型 0线上 1线下
                                        // 隐藏
                                        findView(R.id.tv_refund).setVisibility(View.GONE);
                                    } else {
                                        //显示
                                        findView(R.id.tv_refund).setVisibility(View.VISIBLE);
                                    }
                                    //可用优惠券
                                    orderProvideCoupons.clear();
                                    // The coupon list is cleared and refilled for each order, so
                                    // an order without coupons shows an empty list.
                                    if (CollectionUtils.isNotEmpty(orderInfoBean.getOrderProvideCoupons())) {
                                        orderProvideCoupons.addAll(orderInfoBean.getOrderProvideCoupons());
                                    }
                                    searchCouponAdapter.notifyDataSetChanged();

                                }
                            }
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                    }
                });
        ((TextView) findView(R.id.tv_vip_card_no)).setText("--");
        ((TextView) findView(R.id.tv_vip_phone)).setText("--");
        // Member rows are reset to "--" first. Without a customer id they are hidden and the
        // cached member cleared. Otherwise the cached member is cleared and the rows stay as they
        // were until a non-null member arrives.
        if (StringUtils.isEmpty(customerId)) {
            findView(R.id.rl_vip_card_no).setVisibility(View.GONE);
            findView(R.id.rl_vip_phone).setVisibility(View.GONE);
            orderVipUserInfoBean = null;
        } else {
            orderVipUserInfoBean = null;
            // A failed or empty member lookup leaves the rows showing "--" and the cached member
            // null.
            HomeManager.getVipUserInfoByCustomId(customerId,
                    new ResponseCallback<HttpResultNew<VipUserInfoBean>>(getActivity()) {
                        @Override
                        public void onSuccess(HttpResultNew<VipUserInfoBean> result) {
                            if (200 == result.getCode()) {
                                VipUserInfoBean data = result.getData();
                                if (data != null) {
                                    findView(R.id.rl_vip_card_no).setVisibility(View.VISIBLE);
                                    findView(R.id.rl_vip_phone).setVisibility(View.VISIBLE);
                                    ((TextView) findView(R.id.tv_vip_card_no)).setText(data.getCustomerCardNo());
                                    ((TextView) findView(R.id.tv_vip_phone)).setText(data.getCustomerMobile());
                                    // printOrder later attaches this member to the order info.
                                    orderVipUserInfoBean = data;
                                }
                            }
                        }

                        @Override
                        public void onError(XException e) {

                        }
                    });
        }
        // Both are reset before the payment query so that refund and print never use the previous
        // order's payment data while the new answer is pending.
        isContainCashPayWay = false;
        payWays = null;
        HomeManager.queryOrderPayment(orderId, new ResponseCallback<HttpResultNew<List<QueryOrderPaymentBean>>>() {
            @Override
            public void onSuccess(HttpResultNew<List<QueryOrderPaymentBean>> result) {
                if (200 == result.getCode()) {
                    List<QueryOrderPaymentBean> data = result.getData();
                    if (CollectionUtils.isNotEmpty(data)) {
                        // The names are joined with "+": methods named A and B give "A+B". Any
                        // entry with method code "2" sets the cash flag.
                        payWays = new StringBuffer();
                        for (int i = 0; i < data.size(); i++) {
                            if (i > 0) {
                                payWays.append("+");
                            }
                            payWays.append(data.get(i).getPaymentMethodName());
                            if (StringUtils.equals(data.get(i).getPaymentMethod(), "2")) {
                                isContainCashPayWay = true;
                            }
                        }
                        ((TextView) findView(R.id.tv_pay_way)).setText(payWays);
                    }

                }
            }

            // Errors are ignored, so the pay-way text keeps its old value while payWays stays null
            // and the cash flag stays false.
            @Override
            public void onError(XException e) {

            }
        });
    }
}
