/*
 * Runs the checkout screen of a point-of-sale terminal. Goods come from a local greenDAO database
 * and are browsed through three levels of category menus. They reach a shared cart list from five
 * sources: a grid tap (weighed through the scale presenter or counted by one), the search dialog,
 * a scan-gun listener, a recovered held order, or a pre-packaged code. After every cart change,
 * shopCartDataChanged redraws the selected line's price and asks the server for an order preview.
 * Checkout saves the order, pays it through a chosen method, then queries payment names and points
 * and prints a receipt. Member state lives in the VipUserLoginHelper singleton, which the login
 * panel, hold/recover and printing all read and clear.
 */
package com.galranix.maihaocai.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.GoodsGridAdapter;
import com.galranix.maihaocai.adapter.GoodsMenuLeftAdapter;
import com.galranix.maihaocai.adapter.GoodsMenuTop0Adapter;
import com.galranix.maihaocai.adapter.GoodsMenuTop1Adapter;
import com.galranix.maihaocai.adapter.ShopCartAdapter;
import com.galranix.maihaocai.adapter.TempOrderAdapter;
import com.galranix.maihaocai.dialog.CardRechargeDialog;
import com.galranix.maihaocai.dialog.InputDialogWithCursorKeyboard;
import com.galranix.maihaocai.dialog.InputDialogWithLitterKeyboard;
import com.galranix.maihaocai.dialog.PayDialogWithKeyboard;
import com.galranix.maihaocai.dialog.PayStatusDialog;
import com.galranix.maihaocai.dialog.ScanGunDialog;
import com.galranix.maihaocai.greendao.GoodsBeanDao;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScanGunHelper;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCalcBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.ItemTempOrder;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.ParamCheckoutOrderBean;
import com.galranix.maihaocai.model.ParamSaveOrderBean;
import com.galranix.maihaocai.model.ParseQRCodeBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.model.QueryOrderPaymentBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.VipPointsBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.presenter.ScalePresenter;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.Input2Dialog;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose views are bound in initView before initData starts the scale and loads
 * categories, so every adapter and TextView the data callbacks touch already exists. The cart,
 * grid and menu lists are mutated in place and passed by reference to their adapters, so every
 * change must be followed by a notify call on the matching adapter.
 */
public class SyFragment extends BaseXFragment {

    /**
     * Kept as a field so orderPayComplete can dismiss the payment dialog opened by the checkout
     * button once the order finishes.
     */
    private PayDialogWithKeyboard payDialogWithKeyboard;

    /**
     * Bound in initGoodsSearch; it is only a tap target that opens the search keyboard dialog and
     * mirrors what is typed there, while clearSearchInput resets it to empty.
     */
    TextView etSearch;

    /**
     * Scale readouts refreshed by scaleChange; the goods and total price views are instead written
     * by shopCartDataChanged for the checked cart line.
     */
    private TextView tvScaleNet, tvScaleTare, tvScaleStatus, tvScaleGoodsPrice, tvScaleTotalPrice;
    private LinearLayout llMenuTop0, llMenuTop1;
    private RecyclerView rvMenuTop0, rvMenuTop1, rvGoodsGrid, rvTempOrder;
    private SwipeRecyclerView rvShopCart;
    private GoodsMenuLeftAdapter goodsMenuAdapter;
    private GoodsMenuTop0Adapter goodsMenuTop0Adapter;
    private GoodsMenuTop1Adapter goodsMenuTop1Adapter;
    private RecyclerView rvMenuLeft;
    ShopCartAdapter shopCartAdapter;
    GoodsGridAdapter goodsGridAdapter;
    TempOrderAdapter tempOrderAdapter;
    /**
     * The single cart shared by the cart adapter, checkout, hold order, the order preview and the
     * scan handlers. Index 0 is the newest line, and at most one line has its cart-checked flag
     * set.
     */
    List<GoodsBean> shopCartList = new ArrayList<>();
    private List<GoodsCategoryBean> leftMenuList = new ArrayList<>();
    private List<GoodsCategoryBean> top0MenuList = new ArrayList<>();
    private List<GoodsCategoryBean> top1MenuList = new ArrayList<>();

    /**
     * Full goods list of the currently selected category, kept so clearing the search box can
     * restore the grid without another database query.
     */
    List<GoodsBean> goodsGridListTemp = new ArrayList<>();
    /**
     * Backing list of the goods grid adapter; holds either the category list or the current search
     * results.
     */
    List<GoodsBean> goodsGridList = new ArrayList<>();
    /**
     * Held orders, newest first, each carrying its own copy of the cart list and the member info
     * that was logged in when it was held.
     */
    List<ItemTempOrder> tempOrderList = new ArrayList<>();
    /**
     * Reused to avoid opening a second search dialog while one is already showing;
     * clearSearchInput dismisses it.
     */
    private InputDialogWithLitterKeyboard inputDialogWithLitterKeyboard;


    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_sy;
    }

    /**
     * Order matters here: initGoodsSearch binds the scale TextViews and initShopCart creates the
     * cart adapter, and later helpers and callbacks such as shopCartDataChanged and addShopCart
     * dereference both.
     */
    @Override
    public void initView() {
        initGoodsSearch();
        initShopCart();
        initMenuLeft();
        initMenuTop0();
        initMenuTop1();
        initGoods();
        initTempOrder();
        initVipLogin();
        initScanGun();
    }


    /**
     * Registers one scan-gun listener that sends every scanned code to the server for parsing. On
     * success it takes a member-login path for type "1" and a pre-packaged goods path for type
     * "2"; any other type falls through the switch and does nothing. The listener is removed in
     * onDestroy.
     */
    private void initScanGun() {
        ScanGunHelper.OnScanListener onScanListener = result -> HomeManager.parsingQrcode(result, new ResponseCallback<HttpResultNew<ParseQRCodeBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<ParseQRCodeBean> result) {
                // A parse response with any code other than 200 is routed to this callback's own
                // onError, so server-side failures and network failures show the same tip dialog.
                if (200 == result.getCode()) {
                    ParseQRCodeBean parseQRCodeBean = result.getData();
                    // The parsed id is what the next request uses, whether that is a member lookup
                    // or a pre-packaged instance lookup; an empty id is rejected here before the
                    // type is examined.
                    String id = parseQRCodeBean.getIds();
                    if (StringUtils.isEmpty(id)) {
                        onError(new XException("条码无效"));
                    } else {
                        // 二维码类型：1=会员码，2=预包装核销码
                        if (StringUtils.isEmpty(parseQRCodeBean.getQrcodeType())) {
                            onError(new XException("条码类型无效"));
                            return;
                        }
                        String qrcodeType = parseQRCodeBean.getQrcodeType();
                        switch (qrcodeType) {
                            case "1"://会员码
                                // A successful member lookup both stores the member in the helper
                                // and redraws the member panel. Failure goes through the onError
                                // below, which hides the panel and clears the helper.
                                HomeManager.getVipUserInfoByCustomId(id, new ResponseCallback<HttpResultNew<VipUserInfoBean>>(getActivity()) {
                                    @Override
                                    public void onSuccess(HttpResultNew<VipUserInfoBean> result) {
                                        if (200 == result.getCode()) {
                                            VipUserInfoBean vipUserInfoBean = result.getData();
                                            VipUserLoginHelper.getInstance().setVipUserInfo(vipUserInfoBean);
                                            initVipUserInfo(vipUserInfoBean);
                                        } else {
                                            onError(new XException(result));
                                        }
                                    }

                                    @Override
                                    public void onError(XException e) {
                                        DialogLoader.getInstance()
                                                .showTipDialog(
                                                        getActivity(),
                                                        "提示",
                                                        e.getDetailMessage(),
                                                        "知道了"
                                                ).setCancelable(false);
                                        // The panel is hidden and the helper is cleared, so no
                                        // earlier member stays attached.
                                        findView(R.id.ll_user_info).setVisibility(View.GONE);
                                        VipUserLoginHelper.getInstance().clearVipUserInfo();
                                    }
                                });
                                break;
                            // Resolves the pre-packaged instance on the server, then maps it to
                            // local goods by SKU id. If the database has no goods with that SKU,
                            // the scan is silently ignored, and a null instance is ignored too.
                            case "2"://预包装商品
                                HomeManager.selectPrePackageInstancesVoById(id, new ResponseCallback<HttpResultNew<PrePackageInstancesBean>>() {
                                    @Override
                                    public void onSuccess(HttpResultNew<PrePackageInstancesBean> result) {
                                        if (200 == result.getCode()) {
                                            PrePackageInstancesBean prePackageInstancesBean = result.getData();
                                            if (prePackageInstancesBean != null) {
                                                // Several local rows can share a SKU id; only the
                                                // first one returned is used.
                                                List<GoodsBean> goodsBeans = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.GoodsSkuId.eq(String.valueOf(prePackageInstancesBean.getGoodsSkuId()))).list();
                                                if (CollectionUtils.isNotEmpty(goodsBeans)) {
                                                    GoodsBean goodsBean = goodsBeans.get(0);
                                                    goodsBean.setPrePackageGoods(true);

                                                    // Count and amount are parsed from the values the
                                                    // instance carries rather than computed locally, so
                                                    // the cart line matches what was printed on the
                                                    // package. The flag set just above later makes
                                                    // checkout send this line with the fixed-price
                                                    // marker 1.
                                                    goodsBean.setGoodsCount(new BigDecimal(prePackageInstancesBean.getGoodsCount()));
                                                    goodsBean.setGoodsAmount(new BigDecimal(prePackageInstancesBean.getGoodsAmount()));
                                                    // The database entity is deep-cloned before entering
                                                    // the cart, so setting the count and flags on cart
                                                    // lines never changes the cached entity returned by
                                                    // later queries.
                                                    addShopCart(CloneUtils.deepClone(goodsBean, GoodsBean.class));
                                                }
                                            }

                                        } else {
                                            onError(new XException(result));
                                        }
                                    }

                                    @Override
                                    public void onError(XException e) {
                                        DialogLoader.getInstance()
                                                .showTipDialog(
                                                        getActivity(),
                                                        "提示",
                                                        e.getDetailMessage(),
                                                        "知道了"
                                                );
                                    }
                                });
                                break;
                        }
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance()
                        .showTipDialog(
                                getActivity(),
                                "提示",
                                e.getDetailMessage(),
                                "知道了"
                        );
            }
        });
        // The helper keeps this listener until removeOnScanListener in onDestroy; calling
        // initScanGun again would register a second one.
        ScanGunHelper.getInstance().addOnScanListener(onScanListener);
    }

    /**
     * 购物车是否为空
     */
    public boolean isCartEmpty() {
        // Also true when the list is empty after clearing; used by code outside this fragment to
        // ask whether the terminal has a sale in progress.
        return CollectionUtils.isEmpty(shopCartList);
    }

    /**
     * Wires the two member entry points. Tapping the member panel asks for confirmation, then logs
     * the member out by hiding the panel and clearing the helper. The login button opens a
     * keyboard dialog that accepts either a phone number or a member code.
     */
    private void initVipLogin() {
        findView(R.id.ll_user_info).setOnClickListener(v -> DialogLoader.getInstance()
                .showConfirmDialog(
                        getActivity(),
                        "提示",
                        "是否退出当前登录的会员？",
                        "退出",
                        (dialog, which) -> {
                            dialog.dismiss();
                            findView(R.id.ll_user_info).setVisibility(View.GONE);
                            VipUserLoginHelper.getInstance().clearVipUserInfo();
                        },
                        "取消",
                        (dialog, which) -> {
                            dialog.dismiss();
                        }
                ));


        // Empty input is ignored, so closing the dialog without typing sends no request.
        findView(R.id.tv_vip_login).setOnClickListener(v -> new InputDialogWithCursorKeyboard(getActivity()).setOnCusClickListener(input -> {
            if (!StringUtils.isEmpty(input)) {
                // One callback instance serves both lookup routes below. On success it stores and
                // shows the member; on failure it hides the panel but, unlike the scan path,
                // leaves any member already in the helper untouched.
                ResponseCallback responseCallback = new ResponseCallback<HttpResultNew<VipUserInfoBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultNew<VipUserInfoBean> result) {
                        if (200 == result.getCode()) {
                            VipUserInfoBean vipUserInfoBean = result.getData();
                            VipUserLoginHelper.getInstance().setVipUserInfo(vipUserInfoBean);
                            initVipUserInfo(vipUserInfoBean);
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance()
                                .showTipDialog(
                                        getActivity(),
                                        "提示",
                                        e.getDetailMessage(),
                                        "知道了"
                                ).setCancelable(false);
                        findView(R.id.ll_user_info).setVisibility(View.GONE);
                    }
                };
                // Input shaped like a mobile number is looked up directly. Anything else is first
                // parsed as a code, and its id is passed to the id lookup with the same shared
                // callback.
                if (RegexUtils.isMobileSimple(input)) {
                    HomeManager.getVipUserInfoByMobile(input, responseCallback);
                } else {
                    // 解析输入的码得到id，再根据id获取会员信息
                    HomeManager.parsingQrcode(input, new ResponseCallback<HttpResultNew<ParseQRCodeBean>>() {
                        @Override
                        public void onSuccess(HttpResultNew<ParseQRCodeBean> result) {
                            if (200 == result.getCode()) {
                                String id = result.getData().getIds();
                                // The parsed code type is not checked on this path, so any code
                                // that yields an id is treated as a member id.
                                HomeManager.getVipUserInfoByCustomId(id, responseCallback);
                            } else {
                                onError(new XException(result));
                            }
                        }

                        @Override
                        public void onError(XException e) {
                            DialogLoader.getInstance()
                                    .showTipDialog(
                                            getActivity(),
                                            "提示",
                                            e.getDetailMessage(),
                                            "知道了"
                                    ).setCancelable(false);
                        }
                    });
                }
            }
        }).show());
    }

    /**
     * Stores the given member in the helper, then fills the member panel from it. Passing null
     * hides the panel, and startPrint relies on this to end the member session after a receipt is
     * printed.
     */
    void initVipUserInfo(VipUserInfoBean vipUserInfoBean) {
        // Runs before the null check, so calling this with null also replaces the helper's member
        // with null.
        VipUserLoginHelper.getInstance().setVipUserInfo(vipUserInfoBean);
        if (vipUserInfoBean != null) {
            findView(R.id.ll_user_info).setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(vipUserInfoBean.getCustomerAvatar())) {
                ImageView iv_user_header = findView(R.id.iv_user_header);
                // The avatar field is a relative path that is appended to a fixed image host
                // prefix; an empty avatar leaves whatever image the view showed before.
                String imgUrl = "http://images.example:19002/media-dev/" + vipUserInfoBean.getCustomerAvatar();
                ImageLoadUtils.getInstance().setView(getActivity(), iv_user_header, imgUrl);
            }
            if (!StringUtils.isEmpty(vipUserInfoBean.getCustomerNickname())) {
                ((TextView) findView(R.id.tv_user_name)).setText(vipUserInfoBean.getCustomerNickname());
            }
            // The balance is formatted by UnitHelper.f2y followed by a currency suffix. The
            // nickname, balance, points and coupon views are only written when their source is
            // present, so an absent section keeps the previous member's values on screen.
            VipUserInfoBean.CustomerFundDTO customerFundDTO = vipUserInfoBean.getCustomerFund();
            if (customerFundDTO != null) {
                ((TextView) findView(R.id.tv_user_yue)).setText(UnitHelper.f2y(Long.valueOf(customerFundDTO.getCurrentBalance())) + "元");
            }
            VipUserInfoBean.CustomerPointsDTO customerPoints = vipUserInfoBean.getCustomerPoints();
            if (customerPoints != null) {
                ((TextView) findView(R.id.tv_user_jifen)).setText(String.valueOf(customerPoints.getCurrentPoints()));
                ((TextView) findView(R.id.tv_user_yhq)).setText(String.valueOf(customerPoints.getCouponCounts()));
            }
        } else {
            findView(R.id.ll_user_info).setVisibility(View.GONE);
        }
    }


    /**
     * mInputDialog is never assigned in this class. orderInfoBean holds the latest order returned
     * by initOrder or saveOrder and is read later by orderPayComplete and printOrder.
     */
    private Input2Dialog mInputDialog;
    OrderInfoBean orderInfoBean;

    /**
     * Closes the search dialog if it is open and empties the search box. It runs after every cart
     * change and when the fragment becomes hidden, so a finished search never lingers.
     */
    public void clearSearchInput() {
        if (inputDialogWithLitterKeyboard != null && inputDialogWithLitterKeyboard.isShowing()) {
            inputDialogWithLitterKeyboard.dismiss();
        }
        if (etSearch != null) {
            etSearch.setText("");
        }
    }

    /**
     * Besides the search box, this binds the checkout button, the scale readout views and the
     * zero, tare and numeric-tare buttons; the scale views must be bound here before any scale
     * data arrives.
     */
    private void initGoodsSearch() {
        etSearch = findView(R.id.et_search);
        // Opens the small-keyboard search dialog pre-filled with the current box text; each
        // keystroke filters the grid live, and a scan inside the dialog is treated as a
        // pre-packaged code.
        etSearch.setOnClickListener(v -> {
            if (inputDialogWithLitterKeyboard != null && inputDialogWithLitterKeyboard.isShowing()) {
                // 已在显示则不重复弹出
            } else {
                inputDialogWithLitterKeyboard = new InputDialogWithLitterKeyboard(getActivity());
                inputDialogWithLitterKeyboard.setOnCusListener(new InputDialogWithLitterKeyboard.OnCusListener() {
                    @Override
                    public void onInputChange(String input) {
                        if (etSearch != null) {
                            etSearch.setText(input);
                        }
                        // Blank or whitespace-only input restores the selected category's goods
                        // from goodsGridListTemp rather than leaving the grid empty.
                        if (StringUtils.isTrimEmpty(input)) {
                            goodsGridList.clear();
                            goodsGridList.addAll(goodsGridListTemp);
                        } else {
                            // A single character does not trigger a query and the grid is not
                            // redrawn, so the previous results stay visible until a second
                            // character is typed.
                            if (input.length() <= 1) {
                                return;
                            }
                            // Matches the input anywhere inside either the shorthand code or the
                            // goods name, across all categories; for example, input "ab" becomes
                            // the pattern "%ab%" on both columns.
                            List<GoodsBean> beans = goodsBeanDao.queryBuilder()
                                    .whereOr(GoodsBeanDao.Properties.ShorthandsCode.like("%" + input + "%"),
                                            GoodsBeanDao.Properties.GoodsName.like("%" + input + "%")).list();
                            goodsGridList.clear();
                            if (CollectionUtils.isNotEmpty(beans)) {
                                goodsGridList.addAll(beans);
                            }
                        }
                        // Reached both after restoring the category list and after a query,
                        // including one that returned no rows, in which case the grid shows its
                        // empty view.
                        goodsGridAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOK(String input) {
                    }

                    @Override
                    public void onScanOK(String input) {
                        // Text submitted through the dialog's scan action is resolved like a
                        // scanned pre-packaged label.
                        queryPrePackageInfo(input);
                    }
                }).setStrInput(etSearch.getText().toString()).show();
            }
        });
        TextView tvJieSuan = findView(R.id.tv_jiesuan);
        tvScaleNet = findView(R.id.tv_scale_net);
        tvScaleTare = findView(R.id.tv_scale_tare);
        tvScaleStatus = findView(R.id.tv_scale_status);
        tvScaleGoodsPrice = findView(R.id.tv_scale_goods_price);
        tvScaleTotalPrice = findView(R.id.tv_scale_total_price);

        // The order summary panel starts hidden; it is shown only after the server returns an
        // order preview or a saved order.
        findView(R.id.ll_goods_cart).setVisibility(View.GONE);


        // Checkout. The cart is turned into order lines and a payment dialog is opened; the order
        // is saved only when the cashier confirms a payment method, and the saved order status
        // decides whether payment is still needed.
        tvJieSuan.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(shopCartList)) {
                DialogLoader.getInstance()
                        .showTipDialog(
                                getActivity(),
                                "提示",
                                "购物车未添加商品",
                                "知道了"
                        ).setCancelable(false);
                return;
            }
            // The shop id comes from the registered equipment; without registration data the order
            // is sent without one.
            ParamSaveOrderBean paramSaveOrderBean = new ParamSaveOrderBean();
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            if (equipments != null) {
                paramSaveOrderBean.setShopId(equipments.getRefRecordId());
            }

            List<ParamSaveOrderBean.OrderGoods> lists = new ArrayList<ParamSaveOrderBean.OrderGoods>();
            // Pre-packaged lines always carry 1 in the fourth argument, while other lines carry 1
            // only when UnitHelper reports an activity price. Gift lines keep their gift flag, and
            // a source SKU id is sent only for lines that use source goods. The same mapping is
            // repeated in initOrderInfo and the hold-order button, so a change here must be
            // applied to all three.
            for (GoodsBean bean : shopCartList) {
                if (bean.isPrePackageGoods()) {//预包装(预包装商品使用接口成功后会有预包装数据)
                    lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), 1L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
                } else {
                    lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), UnitHelper.isActivityPrice(bean) ? 1L : 0L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
                }
            }
            paramSaveOrderBean.setList(lists);
            VipUserInfoBean vipUserInfoBean = VipUserLoginHelper.getInstance().getVipUserInfo();
            if (vipUserInfoBean != null) {
                paramSaveOrderBean.setCustomerId(String.valueOf(vipUserInfoBean.getCustomerId()));
            }
            // A new dialog is created on each tap, and the field is overwritten so
            // orderPayComplete dismisses the most recent one.
            payDialogWithKeyboard = new PayDialogWithKeyboard(getActivity());
            payDialogWithKeyboard.setOrderParams(paramSaveOrderBean);
            payDialogWithKeyboard.show();

            // The dialog hands back the order parameters, possibly adjusted, together with a
            // payment method code; that code decides which checkout branch runs below.
            payDialogWithKeyboard.setOnConfirmListener((paramSaveOrder, payWay) -> {
                HomeManager.saveOrder(paramSaveOrder, new ResponseCallback<HttpResultNew<OrderInfoBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultNew<OrderInfoBean> result) {
                        if (200 == result.getCode()) {
                            orderInfoBean = result.getData();
                            if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                                OrderBean orderBean = orderInfoBean.getOrder();
                                findView(R.id.ll_goods_cart).setVisibility(View.VISIBLE);
                                // The order number row is hidden when the server returns no order
                                // id, but the order number text is still set from String.valueOf
                                // of that id.
                                findView(R.id.ll_order_no).setVisibility(orderBean.getOrderId() == null ? View.GONE : View.VISIBLE);
                                ((TextView) findView(R.id.tv_order_no)).setText(String.valueOf(orderBean.getOrderId()));
                                ((TextView) findView(R.id.tv_discount_amount)).setText("¥ " + UnitHelper.f2y(orderBean.getDiscountAmount()));
                                ((TextView) findView(R.id.tv_receipt_amount)).setText("¥ " + UnitHelper.f2y(orderBean.getReceiptAmount()));

                                // Status 0 means the order still needs payment. Any other status
                                // skips payment and goes straight to completion, which clears the
                                // cart and prints.
                                if (orderBean.getOrderStatus() == 0) {
                                    //发起订单支付
                                    ParamCheckoutOrderBean paramCheckoutOrderBean = new ParamCheckoutOrderBean();
                                    paramCheckoutOrderBean.setOrderId(String.valueOf(orderBean.getOrderId()));
                                    paramCheckoutOrderBean.setPaymentMethod(payWay);
                                    // Method "1" also attaches the logged-in member's id when one
                                    // exists. Method "2" checks out with the order id and method
                                    // only. Method "3" first opens a scanner dialog and passes the
                                    // scanned code as the auth code. An unknown method does
                                    // nothing, and the payment dialog stays open.
                                    switch (payWay) {
                                        case "1":
                                            VipUserInfoBean vipUserInfoBean = VipUserLoginHelper.getInstance().getVipUserInfo();
                                            if (vipUserInfoBean != null) {
                                                paramCheckoutOrderBean.setCustomerId(String.valueOf(vipUserInfoBean.getCustomerId()));
                                            }
                                            checkoutOrder(paramCheckoutOrderBean, orderBean.getReceiptAmount());
                                            break;
                                        case "2":
                                            checkoutOrder(paramCheckoutOrderBean, orderBean.getReceiptAmount());
                                            break;
                                        case "3"://扫码
                                            ScanGunDialog scanGunDialog = new ScanGunDialog(getActivity());
                                            scanGunDialog.setOnScan((input) -> {
                                                paramCheckoutOrderBean.setAuthCode(input);
                                                //调用订单支付接口
                                                checkoutOrder(paramCheckoutOrderBean, orderBean.getReceiptAmount());
                                            });
                                            scanGunDialog.show();
                                            break;
                                    }
                                } else {
                                    // 非待支付状态直接按已完成处理
                                    orderPayComplete(String.valueOf(orderBean.getOrderId()));
                                }
                            }
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance()
                                .showTipDialog(
                                        getActivity(),
                                        "提示",
                                        e.getDetailMessage(),
                                        "知道了"
                                ).setCancelable(false);
                        // On save failure the summary panel is hidden, but the cart is kept so the
                        // cashier can retry.
                        findView(R.id.ll_goods_cart).setVisibility(View.GONE);

                    }
                });
            });
        });
        /****************称重***************/
        findView(R.id.tv_zero).setOnClickListener(v -> {
            // Zero and tare are passed straight to the scale presenter; the new readings come back
            // later through scalePresenterCallback.
            mScalePresenter.zero();
        });
        findView(R.id.tv_scale_do_tare).setOnClickListener(v -> {
            mScalePresenter.tare();
        });

        //数字去皮
        findView(R.id.tv_scale_do_num_tare).setOnClickListener(v -> {
            // Manual tare in kilograms. The input is limited to five characters, and the soft
            // keyboard is hidden after a delay once the dialog closes either way.
            new MaterialDialog.Builder(getContext())
                    .title("数字去皮/Kg")
                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .input("0.00Kg", "", false, (dialog, input) -> {
                        if (!TextUtils.isEmpty(input.toString())) {
                            // The kilogram value is multiplied by 1000 and truncated to int before
                            // being sent as the preset tare; for example, "1.5" becomes 1500.
                            // Empty input leaves the tare unchanged.
                            float value = Float.parseFloat(input.toString());
                            int intVal = (int) (value * 1000);
                            mScalePresenter.setNumPnet(intVal);
                        }
                        //隐藏
                        ThreadUtils.runOnUiThreadDelayed(() -> KeyboardUtils.hideSoftInput(getActivity()), 500);

                    }).inputRange(0, 5)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onNegative((dialog, which) -> {
                        ThreadUtils.runOnUiThreadDelayed(() -> KeyboardUtils.hideSoftInput(getActivity()), 500);
                    })
                    .cancelable(false)
                    .show();

        });


    }

    /**
     * Finishes a paid order. It dismisses the payment dialog, clears the cart and hides the
     * summary straight away, while the payment-method query runs in the background and triggers
     * printing from its onFinish.
     */
    void orderPayComplete(String orderId) {
        ToastUtils.showLong("订单已完成");
        // Collects the method names of all payments on the order joined by "+"; for example, two
        // payments named A and B print as "A+B". On failure or an empty list it stays empty.
        StringBuffer payWay = new StringBuffer();
        HomeManager.queryOrderPayment(orderId, new ResponseCallback<HttpResultNew<List<QueryOrderPaymentBean>>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<List<QueryOrderPaymentBean>> result) {
                if (200 == result.getCode()) {
                    List<QueryOrderPaymentBean> queryOrderPaymentBeanList = result.getData();
                    if (CollectionUtils.isNotEmpty(queryOrderPaymentBeanList)) {
                        for (int i = 0; i < queryOrderPaymentBeanList.size(); i++) {
                            if (i > 0) {
                                payWay.append("+");
                            }
                            payWay.append(queryOrderPaymentBeanList.get(i).getPaymentMethodName());
                        }
                    }
                }
            }

            // onFinish runs after success or error, so the receipt is printed even when the
            // payment query fails, just with an empty payment text.
            @Override
            public void onFinish() {
                super.onFinish();
                // 无论支付方式是否查询成功都打印小票
                orderInfoBean.setPayWay(payWay.toString());
                printOrder();
            }

            @Override
            public void onError(XException e) {
            }
        });
        if (payDialogWithKeyboard != null && payDialogWithKeyboard.isShowing()) {
            payDialogWithKeyboard.dismiss();
        }
        // Clearing the cart makes shopCartDataChanged run initOrderInfo with an empty list. That
        // only hides the panel and returns before any request, so orderInfoBean still holds this
        // order when the query's onFinish prints it.
        shopCartList.clear();
        shopCartAdapter.notifyDataSetChanged();
        shopCartDataChanged();
        findView(R.id.ll_goods_cart).setVisibility(View.GONE);
    }

    /**
     * Resolves a code typed or scanned in the search dialog as a pre-packaged label. This mirrors
     * the scan-gun type "2" path, but it skips the code-type check and goes straight from the
     * parsed id to the instance lookup.
     */
    void queryPrePackageInfo(String qrCode) {
        HomeManager.parsingQrcode(qrCode, new ResponseCallback<HttpResultNew<ParseQRCodeBean>>() {
            @Override
            public void onSuccess(HttpResultNew<ParseQRCodeBean> result) {
                if (200 == result.getCode()) {
                    String id = result.getData().getIds();
                    if (StringUtils.isEmpty(id)) {
                        onError(new XException("条码无效"));
                    } else {
                        HomeManager.selectPrePackageInstancesVoById(id, new ResponseCallback<HttpResultNew<PrePackageInstancesBean>>() {
                            @Override
                            public void onSuccess(HttpResultNew<PrePackageInstancesBean> result) {
                                if (200 == result.getCode()) {
                                    PrePackageInstancesBean prePackageInstancesBean = result.getData();
                                    if (prePackageInstancesBean != null) {
                                        // As on the scan-gun path, the first local goods row with
                                        // the instance's SKU id is used, and a SKU not present in
                                        // the local database is dropped without any message.
                                        List<GoodsBean> goodsBeans = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.GoodsSkuId.eq(String.valueOf(prePackageInstancesBean.getGoodsSkuId()))).list();
                                        if (CollectionUtils.isNotEmpty(goodsBeans)) {
                                            GoodsBean goodsBean = goodsBeans.get(0);
                                            goodsBean.setPrePackageGoods(true);
                                            goodsBean.setGoodsCount(new BigDecimal(prePackageInstancesBean.getGoodsCount()));
                                            goodsBean.setGoodsAmount(new BigDecimal(prePackageInstancesBean.getGoodsAmount()));
                                            addShopCart(CloneUtils.deepClone(goodsBean, GoodsBean.class));
                                        }
                                    }
                                } else {
                                    onError(new XException(result));
                                }
                            }

                            @Override
                            public void onError(XException e) {
                                DialogLoader.getInstance()
                                        .showTipDialog(
                                                getActivity(),
                                                "提示",
                                                e.getDetailMessage(),
                                                "知道了"
                                        );
                            }
                        });
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance()
                        .showTipDialog(
                                getActivity(),
                                "提示",
                                e.getDetailMessage(),
                                "知道了"
                        );
            }
        });
    }


    /**
     * Inserts the item at the top of the cart and makes it the only checked line, then refreshes
     * the price readout and the order preview.
     */
    void addShopCart(GoodsBean item) {
        // The item is cloned again on insert, so the cart line is independent of whatever object
        // the caller keeps, including grid entries and database entities.
        shopCartList.add(0, CloneUtils.deepClone(item, GoodsBean.class));
        // Only index 0 ends up checked, which is how the newest line drives the scale price and
        // total readouts.
        for (int i = 0, len = shopCartList.size(); i < len; i++) {
            shopCartList.get(i).setShopCartChecked(i == 0);
        }
        shopCartAdapter.notifyDataSetChanged();
        shopCartDataChanged();
    }

    /**
     * Asks the server to price the current cart without saving it, and shows the order number,
     * discount and amount due. An empty cart just hides the panel and leaves orderInfoBean
     * untouched.
     */
    private void initOrderInfo() {
        if (CollectionUtils.isEmpty(shopCartList)) {
            findView(R.id.ll_goods_cart).setVisibility(View.GONE);
            return;
        }
        ParamSaveOrderBean paramSaveOrderBean = new ParamSaveOrderBean();
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        if (equipments != null) {
            paramSaveOrderBean.setShopId(equipments.getRefRecordId());
        }
        List<ParamSaveOrderBean.OrderGoods> lists = new ArrayList<ParamSaveOrderBean.OrderGoods>();
        for (GoodsBean bean : shopCartList) {
            if (bean.isPrePackageGoods()) {//预包装
                lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), 1L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
            } else {
                lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), UnitHelper.isActivityPrice(bean) ? 1L : 0L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
            }
        }
        paramSaveOrderBean.setList(lists);
        VipUserInfoBean vipUserInfoBean = VipUserLoginHelper.getInstance().getVipUserInfo();
        if (vipUserInfoBean != null) {
            paramSaveOrderBean.setCustomerId(String.valueOf(vipUserInfoBean.getCustomerId()));
        }


        // Each cart change sends a new request; the last response to arrive sets orderInfoBean and
        // the summary text.
        HomeManager.initOrder(paramSaveOrderBean, new ResponseCallback<HttpResultNew<OrderInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<OrderInfoBean> result) {
                if (200 == result.getCode()) {
                    orderInfoBean = result.getData();
                    if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                        OrderBean orderBean = orderInfoBean.getOrder();
                        findView(R.id.ll_goods_cart).setVisibility(View.VISIBLE);
                        findView(R.id.ll_order_no).setVisibility(orderBean.getOrderId() == null ? View.GONE : View.VISIBLE);
                        ((TextView) findView(R.id.tv_order_no)).setText(String.valueOf(orderBean.getOrderId()));
                        ((TextView) findView(R.id.tv_discount_amount)).setText("¥ " + UnitHelper.f2y(orderBean.getDiscountAmount()));
                        ((TextView) findView(R.id.tv_receipt_amount)).setText("¥ " + UnitHelper.f2y(orderBean.getReceiptAmount()));
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance()
                        .showTipDialog(
                                getActivity(),
                                "提示",
                                e.getDetailMessage(),
                                "知道了"
                        ).setCancelable(false);
            }
        });
    }

    /**
     * Called after every cart mutation. It writes the checked line's unit price and line total
     * into the scale panel, requests a fresh order preview and clears the search input. With no
     * checked line, the price views keep their old text.
     */
    void shopCartDataChanged() {
        // Only the first checked line is shown; the loop breaks after it.
        for (GoodsBean bean : shopCartList) {
            if (bean.isShopCartChecked()) {
                Long salePrice = UnitHelper.getPrice(bean);
                UnitHelper.getGoodsUnitPriceShow(bean.getGoodsSpecification(), bean.getGoodsMeasuringName());
                // The price from UnitHelper.getPrice is formatted by f2y with nothing appended,
                // since the second format argument is an empty string.
                tvScaleGoodsPrice.setText(String.format("%s%s", UnitHelper.f2y(salePrice), ""));
                if (bean.getIsGift() == 1) {
                    tvScaleTotalPrice.setText("0.00");
                } else {
                    // Gift lines show zero. Otherwise the total from calcPriceByGoodsCount is
                    // divided by 100 and printed without trailing zeros; for example, 1250 becomes
                    // "12.5" and 1200 becomes "12".
                    tvScaleTotalPrice.setText(new BigDecimal(FinancialUtils.calcPriceByGoodsCount(bean.getGoodsCount(), salePrice)).divide(new BigDecimal("100")).stripTrailingZeros().toPlainString());
                }
                break;
            }
        }
        // Done after the readouts so the server preview reflects the same cart contents just
        // shown.
        initOrderInfo();
        clearSearchInput();
    }

    /**
     * Shows the payment status dialog for an order. receiptAmount is kept only to build the top-up
     * message when a member balance payment fails.
     */
    void checkoutOrder(ParamCheckoutOrderBean paramCheckoutOrderBean, Long receiptAmount) {
        PayStatusDialog payStatusDialog = new PayStatusDialog(getActivity());
        payStatusDialog.setParamCheckoutOrderBean(paramCheckoutOrderBean);

        payStatusDialog.setOnCusListener(new PayStatusDialog.OnCusListener() {
            @Override
            public void onCancelOrder(PayStatusDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void payComplete(PayStatusDialog dialog) {
                dialog.dismiss();
                orderPayComplete(paramCheckoutOrderBean.getOrderId());
            }

            // Failure shows a top-up dialog only when a member with fund data is logged in;
            // otherwise nothing is shown besides the status dialog itself.
            @Override
            public void payError(PayStatusDialog dialog, String errMsg) {
                VipUserInfoBean vipUserInfoBean = VipUserLoginHelper.getInstance().getVipUserInfo();
                VipUserInfoBean.CustomerFundDTO customerFundDTO = vipUserInfoBean == null ? null : vipUserInfoBean.getCustomerFund();
                if (customerFundDTO != null) {
                    long customerFund = customerFundDTO.getCurrentBalance();
                    // Shortfall is the amount due minus the current balance; for example, an
                    // amount due of 1500 and a balance of 1000 give 500, which is shown and
                    // pre-filled as the top-up amount after f2y formatting.
                    long deficiency = receiptAmount - customerFund;
                    String cusErrorMsg = String.format("账户余额不足，请充值\n小计金额：%s元\n账户余额：%s元\n订单差额：%s元", UnitHelper.f2y(receiptAmount), UnitHelper.f2y(Long.valueOf(customerFund)), UnitHelper.f2y(Long.valueOf(deficiency)));
                    CardRechargeDialog cardRechargeDialog = new CardRechargeDialog(getActivity());
                    cardRechargeDialog.setCusTitle(cusErrorMsg);
                    cardRechargeDialog.setCusInput(UnitHelper.f2y(deficiency));
                    cardRechargeDialog.setOnPayCallBack(() -> {
                    });
                    cardRechargeDialog.show();
                }
            }

            @Override
            public void onFetchPayStatus(PayStatusDialog dialog) {

            }

            @Override
            public void onRepay(PayStatusDialog dialog) {
            }
        });
        payStatusDialog.show();
    }

    /**
     * Prints the receipt for orderInfoBean. For a logged-in member it first fetches the points
     * earned on this order so they appear on the receipt, and it prints from onFinish so a failed
     * points query still prints.
     */
    private void printOrder() {
        if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
            if (VipUserLoginHelper.getInstance().isVipLogin()) {
                //获取积分数据  积分获取单笔积分用于打印小票
                HomeManager.singlePointsLogList(String.valueOf(orderInfoBean.getOrder().getOrderId()), new ResponseCallback<HttpResultListNew<VipPointsBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<VipPointsBean> result) {
                        if (200 == result.getCode()) {
                            List<VipPointsBean> rows = result.getRows();
                            if (CollectionUtils.isNotEmpty(rows)) {
                                // Only the first points log row is used.
                                VipPointsBean bean = rows.get(0);
                                orderInfoBean.setPointsValue(bean.getPointsValue());
                            }
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        // 积分获取失败不影响打印
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        startPrint(orderInfoBean);
                    }
                });
            } else {
                startPrint(orderInfoBean);
            }
        }
    }

    /**
     * For a member, the latest member info, such as the updated balance, is fetched and attached
     * to the order before printing. The session then ends by passing null to initVipUserInfo,
     * which clears the helper and hides the panel.
     */
    private void startPrint(OrderInfoBean orderInfoBean) {
        if (VipUserLoginHelper.getInstance().isVipLogin()) {
            VipUserLoginHelper.getInstance().fetchVipUserUpdate(getActivity(), (vipUserInfo) -> {
                orderInfoBean.setVipUserInfo(vipUserInfo);
                DevicesManagerHelper.getInstance().startPrintBySunmi(getActivity(), orderInfoBean, null);
                initVipUserInfo(null);
            });
        } else {
            DevicesManagerHelper.getInstance().startPrintBySunmi(getActivity(), orderInfoBean, null);
        }
    }

    /**
     * Creates the scale presenter with this fragment's callback, listens for bus events that
     * refresh the member panel or reload goods, and loads the category tree, selecting the first
     * entry at every level once data exists.
     */
    @Override
    public void initData() {
        mScalePresenter = ScalePresenter.getInstance(getActivity(), scalePresenterCallback);
        // The subscription is registered with addSubscription, so its lifetime is tied to the base
        // fragment and not cancelled here.
        addSubscription(RxBus.getInstance().toObserverable(EventAction.class).subscribe(eventAction -> {
            switch (eventAction.getId()) {
                case "ID_VIP_INFO_UPDATE":
                    initVipUserInfo(VipUserLoginHelper.getInstance().getVipUserInfo());
                    break;
                case "ID_GOODS_UPDATE":
                    // Reloading goods passes false as the second argument, while the first load
                    // below passes true. Either way the selection resets to the first category at
                    // every level.
                    HomeDataProvider.getInstance().getDataInit(getActivity(), false, (sysCategoryTreesBeanList, goodsCategoryBeen, allGoods) -> {
                        allGoodsCategory = goodsCategoryBeen;
                        if (CollectionUtils.isNotEmpty(allGoodsCategory)) {
                            menuCheck(0, 0, 0);
                        }
                    });

                    break;
            }
        }));
        HomeDataProvider.getInstance().getDataInit(getActivity(), true, (sysCategoryTreesBeanList, goodsCategoryBeen, allGoods) -> {
            allGoodsCategory = goodsCategoryBeen;
            if (CollectionUtils.isNotEmpty(allGoodsCategory)) {
                menuCheck(0, 0, 0);
            }
        });

    }


    /**
     * When the fragment becomes visible with its view created and a member logged in, the member's
     * info is refreshed so the panel shows a current balance. When hidden, the search is cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) {
                if (VipUserLoginHelper.getInstance().isVipLogin()) {
                    //获取会员钱包后更新显示
                    VipUserLoginHelper.getInstance().fetchVipUserUpdate(getActivity(), (vipUserInfo) -> {
                        initVipUserInfo(vipUserInfo);
                    });
                }
            }
        } else {
            clearSearchInput();
        }
    }


    private boolean isScaleChange = false;//电子秤放上去就赋值true，成功添加到购物车后置false，防止无变化的连续添加重量相同的商品
    /**
     * Last raw readings from the scale: net and preset tare in the units the presenter reports,
     * and a status bit field in which bit 0 means stable and bit 2 means overload.
     */
    private int mScaleNet = 0;
    private int mScalePNet = 0;
    private int mScaleStatus = 0;

    private ScalePresenter mScalePresenter;
    /**
     * The presenter may deliver readings off the main thread, so getData posts them to the UI
     * thread before touching any views.
     */
    private ScalePresenter.ScalePresenterCallback scalePresenterCallback = new ScalePresenter.ScalePresenterCallback() {
        @Override
        public void getData(final int net, final int pnet, final int statu) {//显示电子秤读数
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scaleChange(net, pnet, statu);
                }
            });
        }

        @Override
        public void isScaleCanUse(boolean scaleIsCanUse) {
            if (!scaleIsCanUse) {
                ToastUtils.showShort("电子秤暂不可用");
            }
        }
    };

    /**
     * Records the latest reading and redraws the scale panel. The net value turns red while
     * unstable and the primary colour once bit 0 is set. Overload takes priority over the
     * underload text shown when net plus tare is below zero.
     */
    public void scaleChange(final int net, final int pnet, final int statu) {//刷新电子秤读数
        mScaleNet = net;
        mScalePNet = pnet;
        mScaleStatus = statu;

        if (tvScaleNet != null) {
            tvScaleNet.setTextColor(Color.RED);
            tvScaleNet.setText(mScalePresenter.formatQuality(net));
            tvScaleTare.setText(mScalePresenter.formatQuality(pnet));
            // Any unstable reading arms isScaleChange, so weighed goods can be added only after
            // the scale has moved since the last add. For example, lifting one item off and
            // placing another yields unstable readings and arms it again.
            if ((statu & 0x01) == 1) {
                tvScaleStatus.setText("稳定");
                tvScaleNet.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            } else {
                tvScaleStatus.setText("");
                isScaleChange = true;
            }
            // Bit 2 (0x04) reports overload. A negative net-plus-tare sum, for example net -50
            // with tare 0, reports underload.
            if ((statu & 0x04) == 4) {
                tvScaleStatus.setText("超载");
            } else if (pnet + net < 0) {
                tvScaleStatus.setText("欠载");
            }
        }
    }

    /**
     * Updates the three-level menu selection and loads the goods of the deepest selected category
     * into the grid. A negative argument keeps that level's current position, and choosing a level
     * resets every level below it to position 0.
     */
    private void menuCheck(int checkLeft, int checkTop0, int checkTop1) {
        // Armed once per call and disarmed by the first grid load, so exactly one of the three
        // load sites below runs: the deepest level that has no children or, at the third level,
        // the selected leaf.
        canLoadGoodsGrid = true;
        // For example, menuCheck(2, -1, -1) selects left item 2 and resets both top menus to 0,
        // while menuCheck(-1, 3, -1) keeps the left item, selects top0 item 3 and resets top1.
        if (checkLeft >= 0) {
            leftCheckedPos = checkLeft;
            top0CheckedPos = 0;
            top1CheckedPos = 0;
        }
        if (checkTop0 >= 0) {
            top0CheckedPos = checkTop0;
            top1CheckedPos = 0;
        }
        if (checkTop1 >= 0) {
            top1CheckedPos = checkTop1;
        }
        //刷新三级列表
        XLog.e(String.format("left=%s top0=%s top1=%s", leftCheckedPos, top0CheckedPos, top1CheckedPos));
        // The left list is rebuilt from the full tree each call, and the check flag is set on the
        // shared category objects so the adapter highlights only the selected entry.
        if (allGoodsCategory != null && allGoodsCategory.size() > 0) {
            leftMenuList.clear();
            leftMenuList.addAll(allGoodsCategory);
            for (int i = 0, len = allGoodsCategory.size(); i < len; i++) {
                allGoodsCategory.get(i).setCheck(leftCheckedPos == i);
            }
            goodsMenuAdapter.notifyDataSetChanged();
        }
        // A left category without children hides both top bars, empties the top0 list and loads
        // its own goods. Because top0MenuList is then empty, the next block is skipped.
        if (leftMenuList != null && leftMenuList.size() > 0) {
            GoodsCategoryBean leftbean = leftMenuList.get(leftCheckedPos);
            if (leftbean.isHasChildren()) {
                llMenuTop0.setVisibility(View.VISIBLE);
                top0MenuList.clear();
                top0MenuList.addAll(leftbean.getSons());
                for (int i = 0, len = top0MenuList.size(); i < len; i++) {
                    top0MenuList.get(i).setCheck(top0CheckedPos == i);
                }
                goodsMenuTop0Adapter.notifyDataSetChanged();
            } else {
                llMenuTop0.setVisibility(View.GONE);
                llMenuTop1.setVisibility(View.GONE);
                top0MenuList.clear();
                goodsMenuTop0Adapter.notifyDataSetChanged();
                // If leftCheckedPos is past the end of the left list, get throws before this
                // point, so positions must come from the adapters showing these lists.
                if (canLoadGoodsGrid) {
                    canLoadGoodsGrid = false;
                    loadGoodsGrid(leftMenuList.get(leftCheckedPos).getGoodsCategoryCode());
                }
            }
        }
        // With a top0 bar present, a top0 item with children shows the top1 bar and loads the
        // selected top1 leaf. Otherwise top1 is hidden and the top0 item's own goods are loaded.
        if (top0MenuList != null && top0MenuList.size() > 0) {
            GoodsCategoryBean top0bean = top0MenuList.get(top0CheckedPos);
            if (top0bean.isHasChildren()) {
                llMenuTop1.setVisibility(View.VISIBLE);
                top1MenuList.clear();
                top1MenuList.addAll(top0bean.getSons());
                for (int i = 0, len = top1MenuList.size(); i < len; i++) {
                    top1MenuList.get(i).setCheck(top1CheckedPos == i);
                }
                goodsMenuTop1Adapter.notifyDataSetChanged();
                if (canLoadGoodsGrid) {
                    canLoadGoodsGrid = false;
                    loadGoodsGrid(top1MenuList.get(top1CheckedPos).getGoodsCategoryCode());
                }
            } else {
                llMenuTop1.setVisibility(View.GONE);
                if (canLoadGoodsGrid) {
                    canLoadGoodsGrid = false;
                    loadGoodsGrid(top0MenuList.get(top0CheckedPos).getGoodsCategoryCode());
                }
            }
        }
    }

    /**
     * Reads the goods of one category from the local database into both the grid list and the
     * backup list used to undo a search.
     */
    private void loadGoodsGrid(String menuId) {

        XLog.e("商品目录：" + menuId);
        // Uses the DAO from the application's session directly instead of the goodsBeanDao field;
        // both are obtained from the same application instance.
        List<GoodsBean> lists = CusApplication.getInstance().getDaoSession().getGoodsBeanDao().queryBuilder().where(GoodsBeanDao.Properties.GoodsCategoryCode.eq(menuId)).list();
        goodsGridList.clear();
        goodsGridList.addAll(lists);
        goodsGridListTemp.clear();
        goodsGridListTemp.addAll(lists);
        goodsGridAdapter.notifyDataSetChanged();
    }


    /**
     * Sets up held orders: a horizontal snapping list with left and right arrows that scroll one
     * list width, a badge with the held count, a hold button that requests an order preview from
     * the server before holding, and a clear button.
     */
    private void initTempOrder() {
        View iv_recover_order = findView(R.id.ll_temp_orders);
        // The held-order strip stays hidden until at least one order is held.
        iv_recover_order.setVisibility(View.GONE);

        rvTempOrder = findView(R.id.rv_temp_order);
        rvTempOrder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tempOrderAdapter = new TempOrderAdapter(tempOrderList);
        rvTempOrder.setAdapter(tempOrderAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvTempOrder);

        ImageView iv_temp_order_menu_more_l = findView(R.id.iv_temp_order_menu_more_l);
        ImageView iv_temp_order_menu_more_r = findView(R.id.iv_temp_order_menu_more_r);

        // Each arrow scrolls by the list's own width, and LinearSnapHelper then settles on an
        // item; with no held orders the taps are ignored.
        iv_temp_order_menu_more_l.setOnClickListener(v -> {
            if (CollectionUtils.isNotEmpty(tempOrderList)) {
                rvTempOrder.smoothScrollBy(-rvTempOrder.getWidth(), 0);
            }
        });

        iv_temp_order_menu_more_r.setOnClickListener(v -> {
            if (CollectionUtils.isNotEmpty(tempOrderList)) {
                rvTempOrder.smoothScrollBy(rvTempOrder.getWidth(), 0);
            }
        });


        tempOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_recover_order://恢复挂单到购物车，购物车非空时不恢复
                {
                    ItemTempOrder itemTempOrder = tempOrderList.get(position);
                    // Recovery is refused while the cart has items, so a held order never merges
                    // into or overwrites a sale in progress.
                    if (CollectionUtils.isNotEmpty(shopCartList)) {
                        DialogLoader.getInstance()
                                .showTipDialog(
                                        getActivity(),
                                        "提示",
                                        "当前收银还有商品未清空，不能恢复挂单",
                                        "知道了"
                                );
                    } else {
                        shopCartList.clear();
                        // The held list's items move back into the cart, and the held member is
                        // restored through initVipUserInfo, which also replaces the helper's
                        // member.
                        shopCartList.addAll(itemTempOrder.getShopCartList());
                        //恢复会员信息
                        initVipUserInfo(itemTempOrder.getVipUserInfoBean());
                        shopCartAdapter.notifyDataSetChanged();
                        shopCartDataChanged();

                        // Removing the entry and notifying by position keeps the adapter in step;
                        // the badge and strip visibility are then recomputed from the new size.
                        tempOrderList.remove(position);
                        tempOrderAdapter.notifyItemRemoved(position);
                        ((TextView) findView(R.id.tv_temp_order_push_corner_num)).setText(String.valueOf(tempOrderList.size()));
                        findView(R.id.tv_temp_order_push_corner_num).setVisibility(tempOrderList.size() > 0 ? View.VISIBLE : View.GONE);
                        iv_recover_order.setVisibility(CollectionUtils.isNotEmpty(tempOrderList) ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }
        });
        //挂单
        findView(R.id.tv_temp_order_push).setOnClickListener(v -> {
            // Holding the sale first calls the same preview request as initOrderInfo, so the held
            // entry carries the server's order id, discount and amount due. A failed request
            // leaves the cart as it is.
            if (CollectionUtils.isEmpty(shopCartList)) {
                DialogLoader.getInstance()
                        .showTipDialog(
                                getActivity(),
                                "提示",
                                "购物车未添加商品",
                                "知道了"
                        ).setCancelable(false);
                return;
            }
            ParamSaveOrderBean paramSaveOrderBean = new ParamSaveOrderBean();
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            if (equipments != null) {
                paramSaveOrderBean.setShopId(equipments.getRefRecordId());
            }
            List<ParamSaveOrderBean.OrderGoods> lists = new ArrayList<ParamSaveOrderBean.OrderGoods>();
            for (GoodsBean bean : shopCartList) {
                if (bean.isPrePackageGoods()) {//预包装
                    lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), 1L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
                } else {
                    lists.add(new ParamSaveOrderBean.OrderGoods(bean.getGoodsSkuId(), bean.getGoodsCount().toPlainString(), UnitHelper.getPrice(bean), UnitHelper.isActivityPrice(bean) ? 1L : 0L, 0L, bean.getIsGift(), bean.isUseSourceGoods() ? bean.getSourceGoodsSkuId() : null));
                }
            }
            paramSaveOrderBean.setList(lists);
            VipUserInfoBean vipUserInfoBean = VipUserLoginHelper.getInstance().getVipUserInfo();
            if (vipUserInfoBean != null) {
                paramSaveOrderBean.setCustomerId(String.valueOf(vipUserInfoBean.getCustomerId()));
            }
            HomeManager.initOrder(paramSaveOrderBean, new ResponseCallback<HttpResultNew<OrderInfoBean>>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew<OrderInfoBean> result) {
                    if (200 == result.getCode()) {
                        orderInfoBean = result.getData();
                        if (orderInfoBean != null && orderInfoBean.getOrder() != null) {
                            OrderBean orderBean = orderInfoBean.getOrder();
                            boolean isVipLogin = VipUserLoginHelper.getInstance().isVipLogin();
                            // The cart list is copied into a new ArrayList before the cart is
                            // cleared, so the held entry keeps its lines; the GoodsBean objects
                            // themselves are shared, not cloned.
                            ItemTempOrder itemTempOrder = new ItemTempOrder(new ArrayList<>(shopCartList), orderBean.getOrderId(), orderBean.getDiscountAmount(), orderBean.getReceiptAmount());
                            if (isVipLogin) {
                                itemTempOrder.setVipUserInfoBean(VipUserLoginHelper.getInstance().getVipUserInfo());
                            }
                            // New holds go to index 0, keeping the strip newest first.
                            tempOrderList.add(0, itemTempOrder);
                            tempOrderAdapter.notifyItemInserted(0);
                            ((TextView) findView(R.id.tv_temp_order_push_corner_num)).setText(String.valueOf(tempOrderList.size()));
                            findView(R.id.tv_temp_order_push_corner_num).setVisibility(tempOrderList.size() > 0 ? View.VISIBLE : View.GONE);
                            iv_recover_order.setVisibility(CollectionUtils.isNotEmpty(tempOrderList) ? View.VISIBLE : View.GONE);

                            //清除购物车
                            shopCartList.clear();
                            // After holding, the cart and the member session are both reset so the
                            // next customer starts fresh.
                            shopCartAdapter.notifyDataSetChanged();
                            shopCartDataChanged();
                            findView(R.id.ll_user_info).setVisibility(View.GONE);
                            VipUserLoginHelper.getInstance().clearVipUserInfo();
                        }
                    } else {
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException e) {
                    DialogLoader.getInstance()
                            .showTipDialog(
                                    getActivity(),
                                    "提示",
                                    e.getDetailMessage(),
                                    "知道了"
                            ).setCancelable(false);
                }
            });
        });
        // Clears the sale without holding it: empties the cart and logs out the member, with no
        // server call.
        findView(R.id.tv_temp_order_pop).setOnClickListener(v -> {

            //清除购物车数据
            shopCartList.clear();
            shopCartAdapter.notifyDataSetChanged();
            shopCartDataChanged();

            //清除会员信息
            findView(R.id.ll_user_info).setVisibility(View.GONE);
            VipUserLoginHelper.getInstance().clearVipUserInfo();
        });

    }

    /**
     * Builds the four-column goods grid. A tap adds a deep clone of the goods to the cart, using
     * the scale weight for weighed goods and a count of one for others.
     */
    private void initGoods() {
        rvGoodsGrid = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(rvGoodsGrid, 4,
                getResources().getDimensionPixelSize(R.dimen.def_padding), -1);
        goodsGridAdapter = new GoodsGridAdapter(goodsGridList);
        goodsGridAdapter.bindToRecyclerView(rvGoodsGrid);
        goodsGridAdapter.setEmptyView(R.layout.layout_list_empty);
        rvGoodsGrid.setAdapter(goodsGridAdapter);
        goodsGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            //添加购物车
            //判断是否为电子秤商品
            //获取价格信息
            GoodsBean currentGoods = CloneUtils.deepClone(goodsGridList.get(position), GoodsBean.class);

            // Weighed goods need a reading that is stable, armed by isScaleChange and above zero.
            // Each failed check shows a tip and adds nothing.
            if (currentGoods.getIsWeighing() == 1) {//包含电子秤
                // In builds whose isDevData flag is set, a random net of 0 to 1999 stands in for
                // the scale. A reading of 1234 shows as "1.234" before scaleChange redraws the
                // views with status 1, which counts as stable.
                if (BuildConfig.isDevData) {
                    mScaleNet = (int) (Math.random() * 2000);
                    tvScaleNet.setText(new BigDecimal(mScaleNet).divide(new BigDecimal("1000")).toPlainString());
                    scaleChange(mScaleNet, 1, 1);
                    isScaleChange = true;
                } else {
                    // Outside the dev data build, bit 0 of the last status must be set, which
                    // means the scale is stable.
                    if ((mScaleStatus & 0x01) == 1) {//数据可用
                    } else {
                        DialogLoader.getInstance()
                                .showTipDialog(
                                        getActivity(),
                                        "提示",
                                        "电子秤状态不稳定，请先放置待称重物品，待电子秤稳定再加入购物车。",
                                        "知道了"
                                ).setCancelable(false);
                        return;
                    }
                }
                // Blocks a second add of weighed goods until the scale sends an unstable reading
                // again, so one placement cannot be added twice.
                if (!isScaleChange) {
                    DialogLoader.getInstance()
                            .showTipDialog(
                                    getActivity(),
                                    "提示",
                                    "该商品添加时电子秤读数未变化，请核对",
                                    "知道了"
                            ).setCancelable(false);
                    return;
                }
                // Disarmed before the weight check, so a zero-weight attempt also needs a new
                // unstable reading before the next try.
                isScaleChange = false;
                if (mScaleNet > 0) {
                    //开始计算
                    GoodsCalcBean goodsCalcBean = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(currentGoods, new BigDecimal(mScaleNet));
                    // Count and amount come from FinancialUtils for the measured net. The raw net
                    // is stored on the line, and the new line is always inserted rather than
                    // merged.
                    currentGoods.setGoodsCount(goodsCalcBean.getGoodsCount());
                    currentGoods.setGoodsAmount(goodsCalcBean.getGoodsAmount());
                    currentGoods.setScaleNet(mScaleNet);
                    addShopCart(currentGoods);
                } else {
                    DialogLoader.getInstance()
                            .showTipDialog(
                                    getActivity(),
                                    "提示",
                                    "电子秤未检测到商品重量，请核对",
                                    "知道了"
                            ).setCancelable(false);
                }
            } else {//非电子秤
                // Relies on GoodsBean equality to find an existing cart line for the same goods; a
                // match has its count increased by one instead of adding a new line.
                int index = shopCartList.indexOf(currentGoods);//购物车列表内包含当前item
                if (index > -1) {//商品第N次加入购物车
                    GoodsBean itemBean = shopCartList.get(index);
                    // Recomputes count and amount from the existing line plus one; for example, a
                    // line with count 2 is recalculated for 3. The matched line is not made the
                    // checked line, so the price panel keeps showing whichever line was checked
                    // before.
                    GoodsCalcBean goodsCalcBean = FinancialUtils.calcGoodsCalcBeanForUnWeightingGoods(shopCartList.get(index), itemBean.getGoodsCount().add(BigDecimal.ONE));
                    shopCartList.get(index).setGoodsCount(goodsCalcBean.getGoodsCount());
                    shopCartList.get(index).setGoodsAmount(goodsCalcBean.getGoodsAmount());
                    shopCartAdapter.notifyItemChanged(index);
                    shopCartDataChanged();
                    rvShopCart.scrollToPosition(index);
                } else {//新商品加入购物车
                    //计算
                    GoodsCalcBean goodsCalcBean = FinancialUtils.calcGoodsCalcBeanForUnWeightingGoods(currentGoods, BigDecimal.ONE);
                    currentGoods.setGoodsCount(goodsCalcBean.getGoodsCount());
                    currentGoods.setGoodsAmount(goodsCalcBean.getGoodsAmount());
                    addShopCart(currentGoods);
                }
            }
        });
    }


    /**
     * The left category menu is vertical; tapping an entry selects it and reloads the lower levels
     * through menuCheck.
     */
    private void initMenuLeft() {
        rvMenuLeft = findView(R.id.rv_menu_left);
        rvMenuLeft.setLayoutManager(new LinearLayoutManager(getActivity()));


        goodsMenuAdapter = new GoodsMenuLeftAdapter(leftMenuList);
        goodsMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0, len = leftMenuList.size(); i < len; i++) {
                leftMenuList.get(i).setCheck(i == position);
            }
            goodsMenuAdapter.notifyDataSetChanged();
            // Passing -1 for both top levels lets menuCheck reset them to position 0 because a
            // left entry was chosen.
            menuCheck(position, -1, -1);
        });
        rvMenuLeft.setAdapter(goodsMenuAdapter);
    }

    /**
     * The first top menu is horizontal; its arrows scroll by half the list width, and tapping
     * selects the item and resets the second level through menuCheck.
     */
    private void initMenuTop0() {
        llMenuTop0 = findView(R.id.ll_menu_top_0);
        rvMenuTop0 = findView(R.id.rv_menu_top_0);
        ImageView iv_top0_menu_more_l = findView(R.id.iv_top0_menu_more_l);
        ImageView iv_top0_menu_more_r = findView(R.id.iv_top0_menu_more_r);

        iv_top0_menu_more_l.setOnClickListener(v -> {
            if (top0MenuList != null == top0MenuList.size() > 0) {
                rvMenuTop0.smoothScrollBy(-rvMenuTop0.getWidth() / 2, 0);
            }
        });
        iv_top0_menu_more_r.setOnClickListener(v -> {
            if (top0MenuList != null == top0MenuList.size() > 0) {
                rvMenuTop0.smoothScrollBy(rvMenuTop0.getWidth() / 2, 0);
            }
        });


        rvMenuTop0.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        goodsMenuTop0Adapter = new GoodsMenuTop0Adapter(top0MenuList);
        rvMenuTop0.setAdapter(goodsMenuTop0Adapter);
        goodsMenuTop0Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0, len = top0MenuList.size(); i < len; i++) {
                top0MenuList.get(i).setCheck(i == position);
            }
            goodsMenuTop0Adapter.notifyDataSetChanged();
            menuCheck(-1, position, -1);
        });
    }

    /**
     * The second top menu mirrors the first; a tap changes only the top1 position, so menuCheck
     * loads that leaf category's goods.
     */
    private void initMenuTop1() {
        rvMenuTop1 = findView(R.id.rv_menu_top_1);
        llMenuTop1 = findView(R.id.ll_menu_top_1);
        ImageView iv_top1_menu_more_l = findView(R.id.iv_top1_menu_more_l);
        ImageView iv_top1_menu_more_r = findView(R.id.iv_top1_menu_more_r);

        iv_top1_menu_more_l.setOnClickListener(v -> {
            if (top1MenuList != null == top1MenuList.size() > 0) {
                rvMenuTop1.smoothScrollBy(-rvMenuTop1.getWidth() / 2, 0);
            }
        });
        iv_top1_menu_more_r.setOnClickListener(v -> {
            if (top1MenuList != null == top1MenuList.size() > 0) {
                rvMenuTop1.smoothScrollBy(rvMenuTop1.getWidth() / 2, 0);
            }
        });

        rvMenuTop1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        goodsMenuTop1Adapter = new GoodsMenuTop1Adapter(top1MenuList);
        rvMenuTop1.setAdapter(goodsMenuTop1Adapter);
        goodsMenuTop1Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0, len = top1MenuList.size(); i < len; i++) {
                top1MenuList.get(i).setCheck(i == position);
            }
            goodsMenuTop1Adapter.notifyDataSetChanged();
            menuCheck(-1, -1, position);
        });
    }


    /**
     * Duration in milliseconds of the swipe menu scroll. It is also the delay before a swiped line
     * is removed, so the menu finishes closing before the row disappears.
     */
    private final int SWIPE_SCROLLER_DURATION = 100;

    /**
     * Builds the cart list. Tapping a line makes it the checked line shown in the scale panel.
     * Swiping right shows a gift toggle and a delete action, and any member change re-renders the
     * cart and totals.
     */
    private void initShopCart() {
        rvShopCart = findView(R.id.rv_shop_cart);
        rvShopCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopCartAdapter = new ShopCartAdapter(shopCartList);
        shopCartAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0, len = shopCartList.size(); i < len; i++) {
                shopCartList.get(i).setShopCartChecked(i == position);
            }
            shopCartAdapter.notifyDataSetChanged();
            shopCartDataChanged();
        });

        // The delete icon is scaled to a 30dp width, keeping its aspect ratio; for example, a
        // 60x80 bitmap at a 90px width becomes 90x120.
        int mWidth = getResources().getDimensionPixelSize(R.dimen.dp_30);
        Bitmap bm = ImageUtils.getBitmap(R.drawable.ic_delete);
        int mHeight = mWidth * bm.getHeight() / bm.getWidth();
        bm = ImageUtils.scale(bm, mWidth, mHeight);
        Drawable deleteIcon = ImageUtils.bitmap2Drawable(bm);

        // The gift label is chosen from the cart line at the index given as viewType. The menu
        // item width uses the 100dp dimension, and the text size uses the 15sp dimension.
        rvShopCart.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            //滑动缓慢
            swipeLeftMenu.setScrollerDuration(SWIPE_SCROLLER_DURATION);
            swipeRightMenu.setScrollerDuration(SWIPE_SCROLLER_DURATION);

            int width = getResources().getDimensionPixelSize(R.dimen.sp_15);
            int height = getResources().getDimensionPixelSize(R.dimen.dp_100);
            SwipeMenuItem item1 = new SwipeMenuItem(getContext())//赠送或取消赠送
                    .setTextSize(width)
                    .setBackground(R.drawable.bg_corner_left_yellow)
                    .setText(shopCartList.get(viewType).getIsGift() == 1 ? "取消\n赠送" : "赠送")
                    .setTextColor(Color.WHITE)
                    .setWidth(height)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(item1);

            SwipeMenuItem item2 = new SwipeMenuItem(getContext())//删除
                    .setTextSize(width)
                    .setBackground(R.drawable.bg_corner_right_red)
                    .setImage(deleteIcon)
                    .setWidth(height)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(item2);
        });
        rvShopCart.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Only the right-side menu has actions: position 0 flips the line's gift flag between
            // 0 and 1, and position 1 deletes the line.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0://赠送
                    {
                        if (shopCartList.get(adapterPosition).getIsGift() == 1) {
                            shopCartList.get(adapterPosition).setIsGift(0);
                        } else {
                            shopCartList.get(adapterPosition).setIsGift(1);
                        }
                        shopCartAdapter.notifyItemChanged(adapterPosition);
                        shopCartDataChanged();
                    }
                    break;
                    // Removal waits for the swipe close animation. adapterPosition is captured
                    // now, so it still refers to the same index when the delayed removal runs.
                    case 1://删除
                    {
                        //延迟滑动缓慢属性
                        rvShopCart.postDelayed(() -> {
                            shopCartList.remove(adapterPosition);
                            shopCartAdapter.notifyDataSetChanged();
                            shopCartDataChanged();
                        }, SWIPE_SCROLLER_DURATION);
                    }
                    break;
                }
            }
        });
        rvShopCart.setAdapter(shopCartAdapter);
        // Member login or logout can change line prices, so the cart is redrawn and the totals and
        // order preview recomputed.
        vipInfoChangeListener = (isVipLogin, vipUserInfo) -> {
            shopCartAdapter.notifyDataSetChanged();
            shopCartDataChanged();
        };
        VipUserLoginHelper.getInstance().addVipInfoChangeListener(vipInfoChangeListener);
    }

    /**
     * Kept as a field so onDestroy can unregister the same listener instance from the helper
     * singleton.
     */
    private VipUserLoginHelper.VipInfoChangeListener vipInfoChangeListener;


    /**
     * Releases what this fragment registered on long-lived singletons: the scale presenter, but
     * only if it connected successfully, the scan-gun listener and the member change listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScalePresenter != null) {
            if (mScalePresenter.isScaleSuccess()) {
                mScalePresenter.onDestroy();
            }
        }
        ScanGunHelper.getInstance().removeOnScanListener();
        VipUserLoginHelper.getInstance().removeVipInfoChangeListener(vipInfoChangeListener);
    }

    /**
     * Category tree from the data provider. It is null until the first load completes, so
     * menuCheck skips the left menu rebuild until then.
     */
    private List<GoodsCategoryBean> allGoodsCategory;
    /**
     * True only during a menuCheck call, until its single grid load runs.
     */
    private boolean canLoadGoodsGrid = false;
    /**
     * Selected index at each menu level; they always refer to the current leftMenuList,
     * top0MenuList and top1MenuList contents.
     */
    private int leftCheckedPos = 0;
    private int top0CheckedPos = 0;
    private int top1CheckedPos = 0;
    /**
     * Set during field initialization, so the application's DAO session must exist before this
     * fragment is constructed; it is used by search and by both pre-packaged code lookups.
     */
    GoodsBeanDao goodsBeanDao = CusApplication.getInstance().getDaoSession().getGoodsBeanDao();

    /**
     * Returns null, so this fragment supplies no view for the base class's transparent bar
     * handling.
     */
    @Override
    public View getTransBarId() {
        return null;
    }
}
