/*
 * Drives a receiving screen where the user picks a purchase bill, then one of its goods, and signs
 * for or refuses that item. Bills are fetched on lazy load or pull-to-refresh. Clicking a bill
 * stores its id and fetches its goods, which fill the shown list and a full copy, and are also
 * written into the local InventoryBean table so the keyboard search can query them by shorthand
 * code. Clicking a goods item makes it the current item and opens the detail panel. The four
 * action buttons pass operType 0 to 3 to preCommitParams, which takes the count from the latest
 * stable scale reading for weighed goods or from a dialog otherwise, and commit sends it and
 * reloads the goods.
 */
package com.galranix.maihaocai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJCGSHManagerAdapter;
import com.galranix.maihaocai.adapter.POAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.POBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.SignOrRefuseBatchParams;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances should come from getInstance so that the argument bundle parseIntent reads is present.
 */
public class FragmentCGSH extends BaseXFragment {

    private static final String KEY_PARAMS_0 = "KEY_PARAMS_0";
    private String occurType;

    public FragmentCGSH() {
    }

    /**
     * Stores occurType in the arguments under KEY_PARAMS_0, and parseIntent reads it back during
     * initView, so a fragment built with the bare constructor has no arguments for that read.
     */
    public static FragmentCGSH getInstance(String occurType) {
        FragmentCGSH fragment = new FragmentCGSH();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAMS_0, occurType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_cgsh;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    /**
     * yhqBeanList backs the grid and is narrowed by search, while yhqBeanListAll keeps the last
     * full load so an empty search can restore it.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    /**
     * This local table mirrors only the current bill's goods, because loadData4Goods deletes all
     * rows before inserting; initSearch queries it.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    private List<POBean> poBeanList = new ArrayList<>();
    private SwipeRefreshLayout srl, srlPO;
    private FJCGSHManagerAdapter fjManagerAdapter;
    private POAdapter poAdapter;
    /**
     * The goods item last clicked in the grid; preCommitParams reads its weighing mode and commit
     * reads its goods and bill ids from it.
     */
    private InventoryBean inventoryBean;
    /**
     * Set by clicking a bill; while it is empty, loadData4Goods only resets the panel and sends no
     * request.
     */
    private String purchaseBillId;
    private TextView tvInputValue;
    private View vWorkBoard;

    @Override
    public void initView() {
        // parseIntent runs first, and initGoods runs before initSearch because the search listener
        // notifies fjManagerAdapter; vWorkBoard and tvInputValue are found here, before any bill
        // click can reach loadData4Goods, which touches both.
        parseIntent();
        initPO();
        initGoods();
        initSearch();
        connectScaleService();
        vWorkBoard = findView(R.id.v_work_board);
        // The detail panel stays hidden until a goods item is clicked.
        vWorkBoard.setVisibility(View.GONE);
        tvInputValue = findView(R.id.tv_input_value);
        // Tapping the manual value opens a keyboard dialog prefilled with the current text; the
        // answer is only written back here and is not sent until an action button is pressed.
        tvInputValue.setOnClickListener(v -> {
            new InputDialogWithKeyboard(getActivity())
                    .setStrInput(tvInputValue.getText().toString())
                    .setHint(tvInputValue.getHint().toString())
                    .setOnCusClickListener(input -> {
                        tvInputValue.setText(input);
                    }).show();
        });
        // Debouncing keeps a quick double tap from posting the same operation twice; the four
        // buttons differ only in the operType they pass.
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                preCommitParams(0);
            }
        });
        findView(R.id.bt_refuse).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                preCommitParams(1);
            }
        });
        findView(R.id.bt_confirm_surplus).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                preCommitParams(2);
            }
        });
        findView(R.id.bt_refuse_surplus).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                preCommitParams(3);
            }
        });
    }

    /**
     * For weighed goods (isWeighing 1), the scale reading becomes goodsCount and the optional
     * manual field becomes netWeight; both are multiplied by 1000 before FinancialUtils converts
     * them, so a reading of "1.25" goes in as 1250. If the scale is not stable or shows empty
     * text, only a tip dialog appears and nothing is sent. For other goods a dialog asks for the
     * count, an empty answer sends nothing, and netWeight stays null.
     */
    private void preCommitParams(int operType) {
        if (inventoryBean.getIsWeighing() == 1) {
            String occurCount = null;
            String netWeight = null;
            String inputCount = tvInputValue.getText().toString();
            // An empty manual field leaves netWeight null in the request.
            if (!TextUtils.isEmpty(inputCount)) {
                // A non-numeric string in tvInputValue sends nothing.
                try {
                    netWeight = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBean,
                            new BigDecimal(inputCount).multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString();
                } catch (NumberFormatException e) {
                    return;
                }
            }
            // scaleStatusStable and tvScaleValue are kept current by the listener registered in
            // connectScaleService.
            String value = tvScaleValue.getText().toString();
            if (scaleStatusStable && !StringUtils.isEmpty(value)) {
                occurCount = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBean,
                        new BigDecimal(value).multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString();
                commit(occurCount, netWeight, operType);
            } else {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", "电子秤读数不稳定，请稍候", "知道了");
            }
        } else {
            new InputDialogWithKeyboard(getActivity())
                    .setHint("请输入")
                    .setOnCusClickListener(input -> {
                        if (StringUtils.isEmpty(input)) return;
                        commit(input, null, operType);
                    }).show();
        }
    }

    private void initGoods() {
        RecyclerView rvGridGoods = findView(R.id.rv_goods_grid);
        // A six-column grid bound to yhqBeanList, so every load and search updates it by clearing
        // and refilling that list and calling notifyDataSetChanged.
        WidgetUtils.initGridRecyclerView(rvGridGoods, 6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJCGSHManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGridGoods);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);

        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked position is marked checked; the flag lives on the bean, so a
                // later search clears it.
                for (int i = 0; i < yhqBeanList.size(); i++) {
                    yhqBeanList.get(i).setChecked(position == i);
                }
                fjManagerAdapter.notifyDataSetChanged();
                inventoryBean = yhqBeanList.get(position);
                showGoodsDetail(inventoryBean);
            }
        });
        rvGridGoods.setAdapter(fjManagerAdapter);
        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // The spinner is stopped at once, and loadData4Goods also stops it in onFinish when a
        // request is made.
        srl.setOnRefreshListener(() -> {
            srl.setRefreshing(false);
            loadData4Goods();
        });
    }

    private void initPO() {
        poAdapter = new POAdapter(poBeanList);
        RecyclerView rv = findView(R.id.rv_po);
        WidgetUtils.initRecyclerView(rv, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        rv.setAdapter(poAdapter);
        // Selecting a bill checks only that row, records its id and reloads that bill's goods,
        // which also hides the detail panel.
        poAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < poBeanList.size(); i++) {
                poBeanList.get(i).setChecked(i == position);
            }
            purchaseBillId = poBeanList.get(position).getPurchaseBillId();
            loadData4Goods();
            poAdapter.notifyDataSetChanged();
        });
        srlPO = findView(R.id.srl_po);
        srlPO.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh on the bill list keeps its spinner on until the request's onFinish.
        srlPO.setOnRefreshListener(() -> loadData4PO());
    }

    private void parseIntent() {
        occurType = getArguments().getString(KEY_PARAMS_0);
    }

    /**
     * Sends a single goods entry per call, identified by the current item's purchaseGoodsId, with
     * purchaseBillId taken from that item rather than from the purchaseBillId field. A 200 code
     * shows a success tip and reloads the goods, which hides the detail panel and clears the
     * manual value; any other code is passed to onError, so both failure paths show the same tip
     * with the detail message.
     */
    private void commit(String occurCount, String netWeight, int operType) {
        SignOrRefuseBatchParams.PurchaseGoodsBean bean = new SignOrRefuseBatchParams.PurchaseGoodsBean();
        bean.setPurchaseGoodsId(String.valueOf(this.inventoryBean.getPurchaseGoodsId()));
        bean.setGoodsCount(occurCount);
        bean.setNetWeight(netWeight);
        List<SignOrRefuseBatchParams.PurchaseGoodsBean> list = new ArrayList<>();
        list.add(bean);

        SignOrRefuseBatchParams params = new SignOrRefuseBatchParams();
        params.setOperType(operType);
        params.setPurchaseBillId(String.valueOf(this.inventoryBean.getPurchaseBillId()));
        params.setGoods(list);

        HomeManager.signOrRefuseBatch(params, new ResponseCallback<HttpResultNew>(getActivity()) {

            @Override
            public void onSuccess(HttpResultNew httpResult) {
                if (httpResult.getCode() == 200) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "操作成功", "知道了");
                    loadData4Goods();
                } else {
                    onError(new XException(httpResult));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    @Override
    public void initData() {

    }

    private void initSearch() {
        NumLetterKeyBoardView mNumLetterKeyBoardView = findView(R.id.keyboard);
        mNumLetterKeyBoardView.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickOk() {
            }

            @Override
            public void OnClickNum(String inputStr) {
                // Each keystroke rebuilds the visible list from scratch. An empty search string
                // restores the full copy; otherwise the local table is matched with a LIKE pattern
                // on both sides, so "12" matches any shorthand code containing 12. All checked
                // flags are then cleared so no highlight carries over into the new list.
                yhqBeanList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    List<InventoryBean> list = inventoryBeanDao.queryBuilder()
                            .where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%"))
                            .list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        yhqBeanList.addAll(list);
                    }
                }
                for (InventoryBean bean : yhqBeanList) {
                    bean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnClickCancel() {

            }

            @Override
            public void OnClickClear() {

            }
        });
    }

    private void loadData4Goods() {
        // The panel and manual value are reset before the bill id check, so they are cleared even
        // when no bill is selected.
        vWorkBoard.setVisibility(View.GONE);
        tvInputValue.setText("");
        if (TextUtils.isEmpty(purchaseBillId)) return;
        HomeManager.selectPurchaseGoodsVoList(purchaseBillId, new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> httpResultListNew) {
                if (200 == httpResultListNew.getCode()) {
                    List<InventoryBean> list = httpResultListNew.getRows();
                    // On a 200 result the local table and both lists are replaced as a whole, so
                    // search only ever covers the bill loaded last; an empty result leaves all
                    // three empty.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    if (CollectionUtils.isNotEmpty(list)) {
                        yhqBeanList.addAll(list);
                        yhqBeanListAll.addAll(list);
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                    fjManagerAdapter.notifyDataSetChanged();

                } else {
                    onError(new XException(httpResultListNew));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", e.getDetailMessage(), "知道了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the goods pull-to-refresh spinner whether the request succeeded or failed.
                if (srl != null) srl.setRefreshing(false);
            }
        });
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        // Bills are first fetched in the base fragment's lazy-load hook, since initData is empty.
        loadData4PO();
    }

    private void loadData4PO() {
        // With no equipment record, an empty string is sent as the first argument.
        RegisterStatusBean.EquipmentTypesDTO equipmentTypesBean = DevicesTypeHelper.getEquipments();
        HomeManager.selectPurchaseBillsVoList(equipmentTypesBean != null ? equipmentTypesBean.getRefRecordId() : "",
                "5", new ResponseCallback<HttpResultListNew<POBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<POBean> httpResult) {
                        // The list is cleared before the code is checked, so a non-200 response
                        // empties the bill list and also shows the error.
                        poBeanList.clear();
                        if (httpResult.getCode() == 200) {
                            if (CollectionUtils.isNotEmpty(httpResult.getRows())) {
                                poBeanList.addAll(httpResult.getRows());
                            }
                            poAdapter.notifyDataSetChanged();
                        } else {
                            poAdapter.notifyDataSetChanged();
                            onError(new XException(httpResult));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(getActivity(),
                                "提示", e.getDetailMessage(), "知道了");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the bill list spinner on both success and failure.
                        if (srlPO != null) srlPO.setRefreshing(false);
                    }
                });
    }

    private void showGoodsDetail(InventoryBean goodsBean) {
        // The manual value field appears only for weighed goods, matching the branch taken in
        // preCommitParams.
        vWorkBoard.setVisibility(View.VISIBLE);
        tvInputValue.setVisibility(goodsBean.getIsWeighing() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivInventoryGoodsCover = findView(R.id.iv_inventory_goods_cover);
        // The cover path from the bean is appended to a fixed base address to form the image
        // location.
        ImageLoadUtils.getInstance().setView(getActivity(), ivInventoryGoodsCover,
                "http://media.example:19002/app-dev/" + goodsBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(goodsBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥" + UnitHelper.f2y(goodsBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(goodsBean.getGoodsMeasuringName());

        // Each optional figure shows "--" when null; prices go through UnitHelper.f2y and get a ¥
        // prefix, while counts are shown as their string value.
        if (goodsBean.getGoodsCount() != null) {
            ((TextView) findView(R.id.tv_info_goods_count)).setText(String.valueOf(goodsBean.getGoodsCount()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_count)).setText("--");
        }
        if (goodsBean.getGoodsCountIndeed() != null) {
            ((TextView) findView(R.id.tv_info_goods_count_indeed)).setText(String.valueOf(goodsBean.getGoodsCountIndeed()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_count_indeed)).setText("--");
        }
        if (goodsBean.getGoodsPriceIndeed() != null) {
            ((TextView) findView(R.id.tv_info_goods_price_indeed)).setText("¥" + UnitHelper.f2y(goodsBean.getGoodsPriceIndeed()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_price_indeed)).setText("--");
        }
        if (goodsBean.getGoodsPriceAverage() != null) {
            ((TextView) findView(R.id.tv_info_goods_price_average)).setText("¥" + UnitHelper.f2y(goodsBean.getGoodsPriceAverage()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_price_average)).setText("--");
        }
        if (goodsBean.getGoodsCountReceive() != null) {
            ((TextView) findView(R.id.tv_info_goods_count_receive)).setText(String.valueOf(goodsBean.getGoodsCountReceive()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_count_receive)).setText("--");
        }
        if (goodsBean.getGoodsCountRefuse() != null) {
            ((TextView) findView(R.id.tv_info_goods_count_refuse)).setText(String.valueOf(goodsBean.getGoodsCountRefuse()));
        } else {
            ((TextView) findView(R.id.tv_info_goods_count_refuse)).setText("--");
        }
    }

    /**
     * These hold the latest text and stability from the scale listener. preCommitParams reads
     * both, and because scaleStatusStable starts false, no weighed commit is possible before the
     * first stable reading arrives.
     */
    private TextView tvScaleValue;
    private boolean scaleStatusStable=false;

    private void connectScaleService() {
        TextView tvScaleStatus = findView(R.id.tv_scale_status);
        ImageView ivScaleStatus = findView(R.id.iv_scale_status);
        tvScaleValue = findView(R.id.tv_scale_value);

        findView(R.id.bt_scale_clear).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                ScaleDataProvider.getInstance().EB_SetNetWeight();
            }
        });
        ScaleDataProvider.getInstance().addScaleListener((scaleStatus, scaleStatusMsg, scaleValue, scaleValueTare) -> {
            // A scaleStatus of 0 counts as stable and colours the status text and icon primary;
            // any other value colours them red and blocks weighed commits until a 0 arrives.
            scaleStatusStable=scaleStatus==0;
            tvScaleStatus.setText(scaleStatusMsg);
            tvScaleValue.setText(scaleValue);

            if (scaleStatus == 0) {
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            } else {
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scale listener added in connectScaleService, so the shared provider stops
        // writing into this fragment's views once it is destroyed.
        ScaleDataProvider.getInstance().removeScaleListener();
    }
}
