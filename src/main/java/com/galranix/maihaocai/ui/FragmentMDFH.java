/*
 * A fragment for allocating goods to the shops chosen by the caller. The shop ids arrive as JSON
 * in the arguments, and the allocation documents for those shops fill a horizontal snapping strip.
 * Whichever document settles in the strip becomes currentFHOrderBean. Its goods are fetched into a
 * six-column grid and cached in a local greenDAO table, which the on-screen keyboard filters by
 * shorthand code. Tapping a goods tile fills a detail panel whose buttons submit a delivered
 * quantity (a scale reading or typed input) or finish that goods item, while the complete button
 * checks and finishes the whole shop. A scale listener feeds live weight and status into the views
 * until onDestroy removes it.
 */
package com.galranix.maihaocai.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FHOrderAdapter;
import com.galranix.maihaocai.adapter.FJGoodsGridAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryFHOrderGoodsBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.CheckFinishOneShopBean;
import com.galranix.maihaocai.model.FHOrderBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;
import com.galranix.maihaocai.model.ParamFinishOneShop;
import com.galranix.maihaocai.model.ParamsBatchDistribution;
import com.galranix.maihaocai.model.ParamsFJOrder;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;
import com.google.gson.reflect.TypeToken;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.x.xutils.widget.CusDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FragmentMDFH extends BaseXFragment implements View.OnClickListener {
    /**
     * The allocation document whose goods are on screen. showShopGoodsGrid sets it before its
     * request returns. The complete button, both detail buttons and the refresh after each submit
     * read it. It stays null until the first document is shown, which is why the complete button
     * checks it.
     */
    private FHOrderBean currentFHOrderBean;

    /**
     * Lets the host react when this fragment leaves. clickCancel runs right after the cancel
     * button pops the fragment, and complete runs when the user acknowledges a finished shop, just
     * before the pop.
     */
    public interface OnCallBack {
        void clickCancel();
        void complete();
    }

    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Argument keys shared by getInstance, which writes them, and parseIntent, which reads them
     * back.
     */
    private static final String PARAMS = "params";
    private static final String PARAMS_0 = "params_0";

    /**
     * The id list is stored as a JSON string because Bundle holds it as a String here, and
     * parseIntent turns it back into a List with a TypeToken.
     */
    public static FragmentMDFH getInstance(List<String> checkShopIdList, String shopsName) {
        FragmentMDFH mCurFragment = new FragmentMDFH();
        Bundle args = new Bundle();
        args.putString(PARAMS, GsonUtils.toJson(checkShopIdList));
        args.putString(PARAMS_0, shopsName);
        mCurFragment.setArguments(args);
        return mCurFragment;
    }

    private List<String> checkShopIdList;

    /**
     * Expects the arguments written by getInstance, since getArguments would otherwise return
     * null. The header date is the device's current date in yyyy.MM.dd form, with dot-separated
     * year, month and day.
     */
    private void parseIntent() {
        Bundle bundle = getArguments();
        //选中店铺ids
        checkShopIdList = GsonUtils.fromJson(bundle.getString(PARAMS), new TypeToken<List<String>>() {
        });
        XLog.e("选中门店ids：" + GsonUtils.toJson(checkShopIdList));
        //选中店铺名称
        String shopsName = bundle.getString(PARAMS_0);
        ((TextView) findView(R.id.tv_allocation_shop_names)).setText(shopsName);
        ((TextView) findView(R.id.tv_allocation_date)).setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd")));
    }

    /**
     * Views of the scale panel, bound in initScale. The listener in connectScaleService writes
     * into all of them except etTare, which only holds the tare typed for the set-tare button.
     */
    private EditText etTare;
    private TextView tvWeight;
    private TextView tvTare;
    private TextView tvState;

    private TextView tvScaleStatus;
    private ImageView ivScaleStatus;
    private TextView tvScaleValue;

    @Override
    public void initView() {
        // parseIntent has to run first, because initFHOrder below reads checkShopIdList and sends
        // no request when it is empty.
        parseIntent();
        findView(R.id.bt_do_cancel).setOnClickListener(v -> {
            FragmentUtils.pop(getFragmentManager());
            if (onCallBack != null) {
                onCallBack.clickCancel();
            }
        });
        // The debouncing listener drops repeated taps that come too quickly, so one tap starts one
        // shop check.
        findView(R.id.bt_do_complete).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // Without a current document there is no allocation shop id to check, so the tap
                // does nothing until the first document has loaded.
                if (currentFHOrderBean != null) {
                    commitFjwc();
                }
            }
        });
        initScale();

        initSettingBoard();

        ((NumLetterKeyBoardView) findView(R.id.keyboard)).setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String num) {
                goodsGridList.clear();
                //影藏商品信息布局
                findView(R.id.ll_goods_info).setVisibility(View.GONE);
                //查询本地数据库，并添加到列表中
                if (StringUtils.isEmpty(num)) {
                    if (loadAllGoodsList != null) {
                        goodsGridList.addAll(loadAllGoodsList);
                    }
                } else {
                    List<InventoryFHOrderGoodsBean> list = goodsBeanDao.queryBuilder()
                            .where(InventoryFHOrderGoodsBeanDao.Properties.ShorthandsCode.like("%" + num + "%"))
                            .list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        goodsGridList.addAll(list);
                    }
                }
                // Checked flags are cleared so no tile shows as selected after filtering, while
                // mCheckedGoodsBean and oldCheckedPos keep their earlier values.
                for (InventoryFHOrderGoodsBean goodsBean : goodsGridList) {
                    goodsBean.setChecked(false);
                }
                goodsGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnClickCancel() {

            }

            @Override
            public void OnClickClear() {

            }

            @Override
            public void OnClickOk() {

            }

        });

        initFHOrder();
    }

    private void initFHOrder() {
        // The adapter, the scroll listener, the arrow buttons and the response callback all
        // capture this local list, so they share one list. An index into it is also an adapter
        // position.
        List<FHOrderBean> fhOrderBeanList = new ArrayList<>();
        findView(R.id.ll_temp_orders);
        RecyclerView rvTempOrder = findView(R.id.rv_temp_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTempOrder.setLayoutManager(layoutManager);
        final FHOrderAdapter tempOrderAdapter = new FHOrderAdapter(fhOrderBeanList);
        rvTempOrder.setAdapter(tempOrderAdapter);
        // The snap helper settles the strip on a single document, and the idle-state listener
        // below then loads the goods of the document it settled on.
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rvTempOrder);

        rvTempOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers a load, so a fling that passes several documents
                // loads goods once, for the document where it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView != null && recyclerView.getChildCount() > 0) {
                        // findSnapView gives the view the helper aligned to. Its adapter position
                        // indexes fhOrderBeanList directly because that list backs the adapter.
                        View snapView = linearSnapHelper.findSnapView(layoutManager);
                        int pos = rvTempOrder.getChildAdapterPosition(snapView);
                        FHOrderBean orderBean = fhOrderBeanList.get(pos);
                        showShopGoodsGrid(orderBean);
                    }
                }
            }
        });
        ImageView ivLeft = findView(R.id.iv_temp_order_menu_more_l);
        ImageView ivRight = findView(R.id.iv_temp_order_menu_more_r);
        // Each arrow scrolls by one full strip width, negative for left. When the scroll stops,
        // the idle listener loads the goods of the document that is now snapped.
        ivLeft.setOnClickListener(view -> {
            if (CollectionUtils.isNotEmpty(fhOrderBeanList)) {
                rvTempOrder.smoothScrollBy(-rvTempOrder.getWidth(), 0);
            }
        });
        ivRight.setOnClickListener(view -> {
            if (CollectionUtils.isNotEmpty(fhOrderBeanList)) {
                rvTempOrder.smoothScrollBy(rvTempOrder.getWidth(), 0);
            }
        });

        //码单列表
        if (CollectionUtils.isNotEmpty(checkShopIdList)) {
            ParamsFJOrder params = new ParamsFJOrder();
            params.setShopRangeIds(checkShopIdList);
            HomeManager.selectAllocationDocumentsVosByShopId(params, new ResponseCallback<HttpResultListNew<FHOrderBean>>() {

                @Override
                public void onSuccess(HttpResultListNew<FHOrderBean> result) {
                    // A non-200 code is wrapped in an XException and routed through onError, so
                    // server errors and transport errors show the same tip dialog.
                    if (200 == result.getCode()) {
                        List<FHOrderBean> rows = result.getRows();
                        // The list is cleared before new rows are added. When rows holds items,
                        // the first document is shown right away, because no scroll has happened
                        // yet to fire the snap listener.
                        fhOrderBeanList.clear();
                        if (CollectionUtils.isNotEmpty(rows)) {
                            fhOrderBeanList.addAll(rows);
                            tempOrderAdapter.notifyDataSetChanged();
                            FHOrderBean orderBean = fhOrderBeanList.get(0);
                            showShopGoodsGrid(orderBean);
                        }
                    } else {
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException exception) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", exception.getDetailMessage(), "知道了");
                }
            });
        }
    }


    /**
     * Called when the strip settles, for the first loaded document, and after each successful
     * submit to refresh counts. The current document is switched before the request is sent. The
     * goods are fetched for the document's allocation shop id together with this device's record
     * id.
     */
    private void showShopGoodsGrid(FHOrderBean orderBean) {
        this.currentFHOrderBean = orderBean;
        //查询商品明细
        String refRecordId = DevicesTypeHelper.getEquipments().getRefRecordId();
        HomeManager.selectInventoryVosByAllcationShop(orderBean.getAllocationShopsId(), refRecordId, new ResponseCallback<HttpResultListNew<InventoryFHOrderGoodsBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryFHOrderGoodsBean> result) {
                if (200 == result.getCode()) {
                    List<InventoryFHOrderGoodsBean> rows = result.getRows();
                    goodsGridList.clear();
                    //影藏商品信息布局
                    findView(R.id.ll_goods_info).setVisibility(View.GONE);

                    //清空本地存在的商品信息
                    goodsBeanDao.deleteAll();
                    // This keeps the same reference as rows and may be null, which is why the
                    // keyboard's empty-code branch checks for null before adding.
                    loadAllGoodsList = rows;
                    if (CollectionUtils.isNotEmpty(rows)) {
                        goodsGridList.addAll(rows);
                        //缓存起来
                        goodsBeanDao.insertOrReplaceInTx(rows);
                    }
                    goodsGridAdapter.notifyDataSetChanged();
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", exception.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * Two views toggle the settings board: one shows it and the other hides it again.
     */
    private void initSettingBoard() {
        findView(R.id.v_enter_setting).setOnClickListener(v -> findView(R.id.ll_setting_board).setVisibility(View.VISIBLE));
        findView(R.id.v_exit_setting).setOnClickListener(v -> findView(R.id.ll_setting_board).setVisibility(View.GONE));
    }

    /**
     * Binds the scale views, routes the scale buttons and the clear button to onClick, and only
     * then registers the listener, because the listener writes into these views.
     */
    private void initScale() {
        etTare = findView(R.id.etTare);
        tvWeight = findView(R.id.tvWeight);
        tvTare = findView(R.id.tvTare);
        tvState = findView(R.id.tvState);

        tvScaleStatus = findView(R.id.tv_scale_status);
        ivScaleStatus = findView(R.id.iv_scale_status);
        tvScaleValue = findView(R.id.tv_scale_value);

        findView(R.id.ButSetZero).setOnClickListener(this);
        findView(R.id.ButNetweight).setOnClickListener(this);
        findView(R.id.ButClearTare).setOnClickListener(this);
        findView(R.id.ButSetTare).setOnClickListener(this);

        findView(R.id.bt_scale_clear).setOnClickListener(this);
        connectScaleService();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_mdfh;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    /**
     * initGoods creates goodsGridAdapter. The keyboard handler and the network callbacks call that
     * adapter, so they depend on it existing before they fire.
     */
    @Override
    public void initData() {
        initGoods();
    }

    /**
     * Full goods list from the last successful fetch, used to restore the grid when the keyboard
     * code is empty.
     */
    private List<InventoryFHOrderGoodsBean> loadAllGoodsList;
    /**
     * Taken from the application's DaoSession when the fragment is constructed, so CusApplication
     * must already be initialised.
     */
    private InventoryFHOrderGoodsBeanDao goodsBeanDao = CusApplication.getInstance()
            .getDaoSession().getInventoryFHOrderGoodsBeanDao();
    /**
     * The goods item tapped last. The weighing calculation in showShopDetail passes it to
     * FinancialUtils together with the scale reading.
     */
    private InventoryFHOrderGoodsBean mCheckedGoodsBean;
    /**
     * 商品列表
     */
    private List<InventoryFHOrderGoodsBean> goodsGridList = new ArrayList<>();
    private RecyclerView rvGoodsGrid;
    private FJGoodsGridAdapter goodsGridAdapter;
    /**
     * Positions of the previously and newly checked tiles, kept so a tap only refreshes those two
     * items.
     */
    private int oldCheckedPos = 0;
    private int newCheckedPos = 0;

    /**
     * Wraps the single document in a list because batchDistribution takes a list, and sends this
     * device's record id with it. On success, the server message is shown and the current
     * document's goods are reloaded so the delivered counts and progress refresh.
     */
    private void commitPsfh(ParamsBatchDistribution document) {
        List<ParamsBatchDistribution> paramsBatchDistributions = new ArrayList<>();
        paramsBatchDistributions.add(document);
        String refDeviceId = DevicesTypeHelper.getEquipments().getRefRecordId();
        HomeManager.batchDistribution(refDeviceId, paramsBatchDistributions, new ResponseCallback<HttpResultNew>() {

            @Override
            public void onSuccess(HttpResultNew result) {
                if (200 == result.getCode()) {
                    DialogLoader.getInstance().showTipDialog(getActivity(),
                            "提示", result.getMessage(), "知道了");
                    if (currentFHOrderBean != null) {
                        showShopGoodsGrid(currentFHOrderBean);
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", exception.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * Marks one goods item as finished. On success it only shows the server message and does not
     * reload the grid.
     */
    private void commitPswc(ParamsBatchDistribution param) {
        HomeManager.finishOneGoods(param, new ResponseCallback<HttpResultNew>() {

            @Override
            public void onSuccess(HttpResultNew result) {
                if (200 == result.getCode()) {
                    DialogLoader.getInstance().showTipDialog(getActivity(),
                            "提示", result.getMessage(), "知道了");
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", exception.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * A two-step finish: the server is first asked whether the shop can be finished. A checkResult
     * of 0 opens a confirm dialog and a result of 1 finishes at once. Any other value falls
     * through the switch with no action, and a null result becomes an error with the server
     * message or a generic text.
     */
    private void commitFjwc() {
        ParamFinishOneShop param = new ParamFinishOneShop();
        param.setAllocationShopsId(currentFHOrderBean.getAllocationShopsId());
        HomeManager.checkFinishOneShop(param.getAllocationShopsId(), new ResponseCallback<HttpResultNew<CheckFinishOneShopBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<CheckFinishOneShopBean> result) {
                if (200 == result.getCode()) {
                    CheckFinishOneShopBean bean = result.getData();
                    Integer checkResult = bean.getCheckResult();
                    if (checkResult != null) {
                        switch (checkResult) {
                            case 0:
                                // Used as plain text when the highlighting below throws.
                                CharSequence message = TextUtils.isEmpty(bean.getMessage()) ? "是否继续分拣？" : bean.getMessage();
                                try {
                                    //拆分出关键字
                                    String text = String.format("%s还有%s", currentFHOrderBean.getShopName(), bean.getMessage());
                                    String shopName = currentFHOrderBean.getShopName();//标注红色
                                    String kwd = text.substring(text.indexOf("[") + 1, text.lastIndexOf("]"));
                                    message = Html.fromHtml(text.replace(shopName, "<font color=\"red\">" + shopName + "</font>")
                                            .replace(kwd, "<font color=\"red\">" + kwd + "</font>"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The left button dismisses the dialog and finishes the shop
                                // anyway, while the right button only dismisses it, so the user
                                // can keep sorting.
                                CusDialog.getInstance(getActivity())
                                        .setCusTitle("提 示")
                                        .setContent(message)
                                        .setLeftBtn("分拣完成", (dialog, view) -> {
                                            dialog.dismiss();
                                            finishOneShop(param);
                                        }).setRightBtn("继续分拣", (dialog, view) -> dialog.dismiss())
                                        .showDialog(false);
                                break;
                            case 1://可以进行分拣完成操作
                                finishOneShop(param);
                                break;
                        }
                    } else {
                        String errMsg = TextUtils.isEmpty(bean.getMessage()) ? "操作异常" : bean.getMessage();
                        onError(new XException(errMsg));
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
    }

    /**
     * On success, the tip dialog's button dismisses the dialog, calls complete and pops the
     * fragment. The goods reload below starts at once, while that dialog is still open.
     */
    private void finishOneShop(ParamFinishOneShop param) {
        HomeManager.finishOneShop(param, new ResponseCallback<HttpResultNew>() {

            @Override
            public void onSuccess(HttpResultNew result) {
                if (200 == result.getCode()) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), -1, "提示",
                            "分拣完成", "知道了", (dialog, which) -> {
                                dialog.dismiss();
                                if (onCallBack != null) {
                                    onCallBack.complete();
                                }
                                FragmentUtils.pop(getFragmentManager());
                            });
                    if (currentFHOrderBean != null) {
                        showShopGoodsGrid(currentFHOrderBean);
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", exception.getDetailMessage(), "知道了");
            }
        });
    }


    /**
     * Sets up a six-column grid spaced by def_padding, with an empty layout shown when
     * goodsGridList has no items.
     */
    private void initGoods() {
        rvGoodsGrid = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(rvGoodsGrid,
                6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        goodsGridAdapter = new FJGoodsGridAdapter(goodsGridList);
        goodsGridAdapter.bindToRecyclerView(rvGoodsGrid);
        goodsGridAdapter.setEmptyView(R.layout.layout_list_empty);

        // Single selection: only the tapped position stays checked. For example, tapping 4 after 1
        // unchecks every other item and sets newCheckedPos to 4.
        goodsGridAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            for (int position = 0; position < goodsGridList.size(); position++) {
                goodsGridList.get(position).setChecked(position == i);
                if (position == i) {
                    newCheckedPos = i;
                }
            }
            // Only the old and new tiles are redrawn, then the new position becomes the old one
            // for the next tap. For example, tapping 4 after 1 refreshes items 1 and 4 and stores
            // 4. If a partial refresh throws, the whole grid is redrawn instead.
            try {
                goodsGridAdapter.notifyItemChanged(oldCheckedPos);
                goodsGridAdapter.notifyItemChanged(newCheckedPos);
                oldCheckedPos = newCheckedPos;
            } catch (Exception e) {
                e.printStackTrace();
                goodsGridAdapter.notifyDataSetChanged();
            }
            InventoryFHOrderGoodsBean goodsBean = goodsGridList.get(i);
            checkGoods(goodsBean);
        });
        rvGoodsGrid.setAdapter(goodsGridAdapter);
    }

    private void checkGoods(InventoryFHOrderGoodsBean goodsBean) {
        mCheckedGoodsBean = goodsBean;
        showShopDetail(goodsBean);
    }


    /**
     * Fills the detail panel for one goods item and rewires both action buttons on every call.
     * Their listeners capture this goodsBean, so they always act on the goods item shown last. The
     * cover image path is appended to a fixed base location.
     */
    private void showShopDetail(final InventoryFHOrderGoodsBean goodsBean) {
        ImageView ivGoodsCover = findView(R.id.iv_inventory_goods_cover);
        //设置封面图片
        ImageLoadUtils.getInstance().setView(getActivity(), ivGoodsCover, "http://files.example:19002/goods-dev/"
                + goodsBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(goodsBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥" + UnitHelper.f2y(goodsBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(goodsBean.getGoodsMeasuringName());

        ((TextView) findView(R.id.tv_info_goods_count)).setText(goodsBean.getGoodsCount() == null ? "--" : goodsBean.getGoodsCount());

        //显示商品分拣配货信息
        findView(R.id.ll_goods_info).setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.tv_goods_should_count)).setText(goodsBean.getGoodsCountShould() == null ? "--" : goodsBean.getGoodsCountShould() + "");

        // When the delivered count is null, the field is not updated and keeps whatever the
        // previous goods item showed.
        if (goodsBean.getGoodsDeliveryIndeedCount() != null) {
            ((TextView) findView(R.id.tv_goods_delivery_indeed_count)).setText(goodsBean.getGoodsDeliveryIndeedCount() + "");
        }

        // These defaults mean the progress bar is set to 0 and the text reads "--" whenever the
        // rate or either count is missing.
        String perInt = "0";
        String percent = "--";
        // For a rate of 0.425, perInt becomes "42.500", the text ends with "(42.500%)", and
        // intValue truncates to 42 for the bar.
        if (goodsBean.getRate() != null && goodsBean.getGoodsDeliveryIndeedCount() != null && goodsBean.getGoodsCountShould() != null) {
            // BigDecimal.valueOf takes the rate's decimal form, so a rate of 0.42 shows as "42.00%".
            BigDecimal bigDecimal = BigDecimal.valueOf(goodsBean.getRate().doubleValue());
            perInt = bigDecimal.multiply(new BigDecimal("100")).toPlainString();
            percent = String.format("%s/%s(%s)",
                    UnitHelper.stripTrailingZeros(goodsBean.getGoodsDeliveryIndeedCount()), UnitHelper.stripTrailingZeros(goodsBean.getGoodsCountShould()), perInt + "%"
            );
        }
        ((TextView) findView(R.id.tv_info_goods_progress)).setText(percent);
        // perInt may carry a fractional part, so take its integer value for the progress bar
        ((ProgressBar) findView(R.id.pb_info_goods_progress)).setProgress(new BigDecimal(perInt).intValue());
        // Every delivery request carries the goods item's allocation id, the current document's
        // shop id and the SKU id. Only the delivered count differs by path.
        findView(R.id.bt_psfh).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                ParamsBatchDistribution param = new ParamsBatchDistribution();
                param.setAllocationGoodsId(goodsBean.getAllocationGoodsId());
                param.setAllocationShopsId(currentFHOrderBean.getAllocationShopsId());
                param.setGoodsSkuId(goodsBean.getGoodsSkuId());
                //判断商品类型
                if (1L == goodsBean.getIsWeighing().longValue()) {
                    //电子秤称重
                    if (BuildConfig.isDevData) {
                        // With isDevData set, the reading is (int)(Math.random()*10)+1, a whole
                        // number from 1 to 10. It is written to tvScaleValue and used like a real
                        // reading.
                        int max = 10, min = 1;
                        int i = (int) (Math.random() * max) + min;
                        String scaleValue = String.valueOf(i);
                        tvScaleValue.setText(scaleValue);
                        if (!StringUtils.isEmpty(scaleValue)) {
                            // The reading is multiplied by 1000 before FinancialUtils turns it
                            // into a goods count, so a reading of 2.5 is passed as 2500. The count
                            // is sent as a plain string without exponent notation.
                            param.setGoodsDeliveryIndeedCount(FinancialUtils.calcGoodsCalcBeanForWeightingGoods(
                                    mCheckedGoodsBean, new BigDecimal(scaleValue).multiply(new BigDecimal(1000))
                            ).getGoodsCount().toPlainString());
                        }
                        commitPsfh(param);
                    } else {
                        // scaleStatus stays null until the listener first reports, so a press
                        // before any reading also shows the tip. The tip text is the current
                        // status message prefixed with "电子秤".
                        if (scaleStatus != null && scaleStatus == 0) {
                            //正常
                            String scaleValue = tvScaleValue.getText().toString();
                            // With empty scale text the request is still sent, without a delivered
                            // count.
                            if (!StringUtils.isEmpty(scaleValue)) {
                                param.setGoodsDeliveryIndeedCount(FinancialUtils.calcGoodsCalcBeanForWeightingGoods(
                                        mCheckedGoodsBean, new BigDecimal(scaleValue).multiply(new BigDecimal(1000))
                                ).getGoodsCount().toPlainString());
                            }
                            commitPsfh(param);
                        } else {
                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "电子秤" + tvScaleStatus.getText().toString(), "知道了");
                        }
                    }
                } else {
                    //手动输入
                    new InputDialogWithKeyboard(getActivity())
                            .setHint("请输入要配货数量")
                            .setOnCusClickListener(input -> {
                                if (!TextUtils.isEmpty(input)) {
                                    param.setGoodsDeliveryIndeedCount(input);
                                    commitPsfh(param);
                                }
                            }).show();
                }
            }
        });

        View pswc = findView(R.id.bt_pswc);
        // The finish button is only shown for goods items that have an allocation goods id, since
        // that id is what commitPswc sends.
        pswc.setVisibility(goodsBean.getAllocationGoodsId() == null ? View.GONE : View.VISIBLE);
        pswc.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                ParamsBatchDistribution param = new ParamsBatchDistribution();
                param.setAllocationGoodsId(goodsBean.getAllocationGoodsId());
                param.setAllocationShopsId(currentFHOrderBean.getAllocationShopsId());
                commitPswc(param);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each scale button maps to one ScaleDataProvider command. ButNetweight and bt_scale_clear
        // share the set-net-weight command.
        switch (v.getId()) {
            case R.id.ButSetZero://置零
                ScaleDataProvider.getInstance().EB_SetZero();
                break;
            case R.id.ButNetweight://外设置毛重为净重
            case R.id.bt_scale_clear:
                ScaleDataProvider.getInstance().EB_SetNetWeight();
                break;
            case R.id.ButClearTare://清皮
                ScaleDataProvider.getInstance().EB_ClearTare();
                break;
            case R.id.ButSetTare://置皮

                // Empty or non-numeric text in etTare sets no tare.
                try {
                    // Double.valueOf accepts decimal text such as "0.35" and throws
                    // NumberFormatException for text that is not a number.
                    ScaleDataProvider.getInstance().EB_SetTare(Double.valueOf(etTare.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last status from the scale listener. Only 0 counts as normal, both for the colouring and for
     * allowing a weighed submit.
     */
    private Integer scaleStatus;

    /**
     * Each reading writes the status to both status views and the weight to both weight views,
     * including tvScaleValue, which the weighed submit reads. Status 0 colours the views green or
     * primary, and every other status colours them red.
     */
    private void connectScaleService() {
        ScaleDataProvider.getInstance().addScaleListener((status, statusMsg, weight, tare) -> {
            scaleStatus = status;
            tvState.setText(statusMsg);
            tvScaleStatus.setText(statusMsg);
            tvWeight.setText(weight);
            tvTare.setText(tare);
            tvScaleValue.setText(weight);
            if (status == 0) {//表示正常
                tvState.setBackgroundColor(Color.GREEN);
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            } else {
                tvState.setBackgroundColor(Color.RED);
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the provider from writing readings into the views of a
        // destroyed fragment.
        ScaleDataProvider.getInstance().removeScaleListener();
    }
}
