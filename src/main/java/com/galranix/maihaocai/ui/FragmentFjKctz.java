/*
 * Runs an inventory-adjustment screen built from four parts: a grid of inventory items loaded from
 * the server and cached in a local DAO table, a keyboard filter over that cache, a list of picked
 * items, and a scale readout. Clicking a grid item deep-clones it into the picked list, with one
 * entry per SKU id. Clicking a picked entry makes it the current item, fills the detail panel and
 * shows the confirm button. Confirm records a counted amount for the current item, from a stable
 * scale reading for weighed goods or from typed input, and stores how it compares with the book
 * count. Commit sends all picked entries as one adjust bill and, on code 200, clears the picks,
 * the current item and the confirm button together.
 */
package com.galranix.maihaocai.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJInventoryAdjustAdapter;
import com.galranix.maihaocai.adapter.FJManagerAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryAdjustBean;
import com.galranix.maihaocai.model.InventoryAdjustParam;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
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
import java.util.Objects;

public class FragmentFjKctz extends BaseXFragment {

    private FJManagerAdapter fjManagerAdapter;
    private FJInventoryAdjustAdapter fjManagerSelectAdapter;
    /**
     * Items shown in the grid, possibly filtered. It backs fjManagerAdapter and is changed in
     * place so the adapter sees every change.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full result of the last successful load. The filter restores it when the input is empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    private SwipeRefreshLayout srl;
    /**
     * Holds a copy of the last loaded list, so the search can query it by shorthand code without a
     * network call.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    private RecyclerView rvGoodsSelect;
    /**
     * Backs fjManagerSelectAdapter. Newest picks come first, and add2GoodsSelect keeps at most one
     * entry per goodsSkuId.
     */
    private List<InventoryBean> yhqBeanListSelect = new ArrayList<>();

    @Override
    public void initView() {
        initGoodsGrid();

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads from the server, replacing the grid, the full list and the DAO
        // cache; picked entries are left alone.
        srl.setOnRefreshListener(() -> loadData());

        initSearch();
        initGoodsSelect();
        initCommit();
    }

    private void initCommit() {
        // Hidden until showGoodsDetail sets a current item. Deleting that item and a successful
        // commit hide it again, so while it is visible inventoryBeanSelect is set, which the click
        // handler relies on.
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // A weighing flag of 1 takes the amount from the scale. Any other value asks for
                // typed input.
                if (inventoryBeanSelect.getIsWeighing() == 1) {
                    String scaleValue = tvScaleValue.getText().toString();
                    // scaleStatusStable and the displayed text both come from the scale listener.
                    // An unstable or blank reading is refused, and the user is asked to wait.
                    if (!scaleStatusStable || StringUtils.isEmpty(scaleValue)) {
                        DialogLoader.getInstance().showTipDialog(getActivity(),
                                "提示", "电子秤读数不稳定，请稍候",
                                "知道了");
                        return;
                    }
                    BigDecimal bigDecimal = new BigDecimal(scaleValue);
                    // The displayed reading is multiplied by 1000 and passed to FinancialUtils.
                    // Its goods count, as a plain string, then goes through the same check as a
                    // typed amount.
                    String amount = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBeanSelect, bigDecimal.multiply(new BigDecimal("1000")))
                            .getGoodsCount().toPlainString();
                    commit2TempSelect(amount);
                } else {
                    // Empty input is ignored. Anything else is parsed and checked in
                    // commit2TempSelect.
                    new InputDialogWithKeyboard(getActivity())
                            .setHint("请输入")
                            .setOnCusClickListener((input) -> {
                                if (StringUtils.isEmpty(input)) return;
                                commit2TempSelect(input);
                            })
                            .show();
                }
            }
        });
        findView(R.id.bt_commit).setOnClickListener((v) -> {
            // Committing with nothing picked only shows a tip.
            if (CollectionUtils.isEmpty(yhqBeanListSelect)) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", "未选中商品",
                        "知道了");
                return;
            }
            // An entry with no book count or no counted amount sets missing. The loop keeps going,
            // but any miss aborts the whole commit, so a partial bill is never sent.
            boolean missing = false;
            List<InventoryAdjustBean> adjustBeanList = new ArrayList<>();
            for (InventoryBean inventoryBean : yhqBeanListSelect) {
                if (inventoryBean.getGoodsCount() == null || TextUtils.isEmpty(inventoryBean.getGoodsCountIndeed())) {
                    missing = true;
                    continue;
                }
                InventoryAdjustBean inventoryAdjustBean = new InventoryAdjustBean(inventoryBean.getInventoryId(), inventoryBean.getGoodsCountIndeed(), inventoryBean.getTakingResult(), inventoryBean.getGoodsSkuId(), inventoryBean.getGoodsCount());
                adjustBeanList.add(inventoryAdjustBean);
            }
            if (missing) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示", "发现有商品未盘点，请核对",
                        "知道了");
                return;
            }
            InventoryAdjustParam param = new InventoryAdjustParam();
            param.setInventoryAdjustSkus(adjustBeanList);
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            // Uses the same warehouse id as loadData: the registered equipment's refRecordId, or
            // an empty string when no equipment is registered.
            param.setWarehouseId(equipments != null ? equipments.getRefRecordId() : "");
            param.setBillType("0");
            HomeManager.inventoryAdjustBill(param, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew res) {
                    // Only code 200 counts as success. Other codes are routed to onError so the
                    // server's detail message is shown.
                    if (200 == res.getCode()) {
                        DialogLoader.getInstance().showTipDialog(getActivity(),
                                "提示", "提交成功",
                                "知道了");
                        // Returns the screen to its state before any pick. The grid and its cache
                        // are kept.
                        yhqBeanListSelect.clear();
                        fjManagerSelectAdapter.notifyDataSetChanged();
                        inventoryBeanSelect = null;
                        findView(R.id.bt_confirm).setVisibility(View.GONE);
                    } else {
                        onError(new XException(res));
                    }
                }

                @Override
                public void onError(XException e) {
                    DialogLoader.getInstance().showTipDialog(getActivity(),
                            "提示", e.getDetailMessage(),
                            "知道了");
                }
            });
        });
    }

    /**
     * Parses the amount first and checks that the current item has a book count. Only when both
     * pass does it store the amount string as given, together with the comparison result. Example:
     * "abc" shows a tip and changes nothing.
     */
    private void commit2TempSelect(String amount) {
        BigDecimal compare;
        try {
            compare = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            DialogLoader.getInstance().showTipDialog(getActivity(),
                    "提示", "请输入有效数量",
                    "知道了");
            return;
        }
        if (inventoryBeanSelect.getGoodsCount() == null) {
            DialogLoader.getInstance().showTipDialog(getActivity(),
                    "提示", "该商品无账面库存",
                    "知道了");
            return;
        }
        // inventoryBeanSelect is the same object as its row in yhqBeanListSelect, so this write
        // and the one below update that row, and the refresh below redraws it.
        inventoryBeanSelect.setGoodsCountIndeed(amount);
        // Compares the counted amount with the book count, e.g. counted "4.5" against a count of 5
        // gives -1. Non-numeric text or a missing goods count is rejected above.
        int compareTo = compare.compareTo(BigDecimal.valueOf(inventoryBeanSelect.getGoodsCount().doubleValue()));
        inventoryBeanSelect.setTakingResult(compareTo);//-1：少盘；0：正常；1：多盘
        fjManagerSelectAdapter.notifyDataSetChanged();
    }

    private void initGoodsGrid() {
        RecyclerView rvGoods = findView(R.id.rv_goods_grid);
        // Six columns, with the default padding as spacing.
        WidgetUtils.initGridRecyclerView(rvGoods, 6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoods);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the filtered list, which is the list the adapter is
                // showing.
                InventoryBean goodsBean = yhqBeanList.get(position);
                fjManagerAdapter.notifyDataSetChanged();
                add2GoodsSelect(goodsBean);
            }
        });
        rvGoods.setAdapter(fjManagerAdapter);
    }

    private void add2GoodsSelect(InventoryBean inventoryBean) {
        // The picked entry is a separate copy, so its counted amount, result and checked flag
        // never write through to the grid or cached item.
        inventoryBean = CloneUtils.deepClone(inventoryBean, InventoryBean.class);
        int index = findInSelect(inventoryBean);
        // Picking an SKU already in the list does nothing, and the counted amount already entered
        // is kept.
        if (index < 0) {
            inventoryBean.setChecked(false);
            // The newest pick goes on top and the list scrolls there; the whole list is redrawn, as
            // the first pick replaces the empty row.
            yhqBeanListSelect.add(0, inventoryBean);
            fjManagerSelectAdapter.notifyDataSetChanged();
            rvGoodsSelect.smoothScrollToPosition(0);
        }
    }

    /**
     * Linear scan by SKU id that returns the first match or -1. Objects.equals makes two null ids
     * count as equal.
     */
    private int findInSelect(InventoryBean inventoryBean) {
        int index = -1;
        for (int i = 0; i < yhqBeanListSelect.size(); i++) {
            if (Objects.equals(inventoryBean.getGoodsSkuId(), yhqBeanListSelect.get(i).getGoodsSkuId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void initGoodsSelect() {
        rvGoodsSelect = findView(R.id.rv_goods_select);
        WidgetUtils.initRecyclerView(rvGoodsSelect, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerSelectAdapter = new FJInventoryAdjustAdapter(yhqBeanListSelect);
        fjManagerSelectAdapter.bindToRecyclerView(rvGoodsSelect);
        fjManagerSelectAdapter.setEmptyView(R.layout.layout_list_empty_small);
        fjManagerSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: only the clicked row stays checked.
            for (int i = 0; i < yhqBeanListSelect.size(); i++) {
                InventoryBean item = yhqBeanListSelect.get(i);
                item.setChecked(i == position);
            }
            fjManagerSelectAdapter.notifyDataSetChanged();
            // Passes the list's own object, so later confirm writes land in the picked list.
            showGoodsDetail(yhqBeanListSelect.get(position));
        });
        fjManagerSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // Identity check. Removing the current item clears it and hides confirm, so
                // confirm cannot act on an entry that is no longer listed.
                if (yhqBeanListSelect.get(position) == inventoryBeanSelect) {
                    inventoryBeanSelect = null;
                    findView(R.id.bt_confirm).setVisibility(View.GONE);
                }
                yhqBeanListSelect.remove(position);
                // Removing the last entry redraws everything so the empty view appears. Otherwise
                // the single removal is animated.
                if (yhqBeanListSelect.isEmpty()) {
                    fjManagerSelectAdapter.notifyDataSetChanged();
                } else {
                    fjManagerSelectAdapter.notifyItemRemoved(position);
                }
            }
        });
        rvGoodsSelect.setAdapter(fjManagerSelectAdapter);
    }


    private void initSearch() {
        ((NumLetterKeyBoardView) findView(R.id.keyboard)).setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String inputStr) {
                // Rebuilds the grid list in place. Empty input restores the full list; other input
                // does a SQL LIKE substring match on the cached shorthand codes, so "ab" matches
                // any code that contains "ab".
                yhqBeanList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    List<InventoryBean> temp = inventoryBeanDao.queryBuilder().where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%")).list();
                    if (CollectionUtils.isNotEmpty(temp))
                        yhqBeanList.addAll(temp);
                }
                // Clears the checked flag on every item now shown in the grid.
                for (InventoryBean inventoryBean : yhqBeanList) {
                    inventoryBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnClickCancel() {

            }

            @Override
            public void OnClickOk() {

            }

            @Override
            public void OnClickClear() {

            }
        });
    }

    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        // Requests the inventory list for the equipment's warehouse id, or an empty string when
        // there is none, with the second argument left empty.
        HomeManager.selectInventoryVoList(equipments != null ? equipments.getRefRecordId() : "", "",
                new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<InventoryBean> resultList) {
                        if (200 == resultList.getCode()) {
                            List<InventoryBean> yhqBeanResultList = resultList.getRows();
                            // Clears the cache and both lists and redraws before adding rows. A
                            // 200 with no rows therefore leaves an empty grid and an empty cache.
                            inventoryBeanDao.deleteAll();
                            yhqBeanList.clear();
                            yhqBeanListAll.clear();
                            fjManagerAdapter.notifyDataSetChanged();
                            if (CollectionUtils.isNotEmpty(yhqBeanResultList)) {
                                yhqBeanList.addAll(yhqBeanResultList);
                                yhqBeanListAll.addAll(yhqBeanResultList);
                                fjManagerAdapter.notifyDataSetChanged();
                                // At this point yhqBeanList holds exactly the new result. It is
                                // written to the cache in one transaction.
                                inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                            }
                        } else {
                            onError(new XException(resultList));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(getActivity(),
                                "提示", e.getDetailMessage(),
                                "知道了");
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh spinner whatever the outcome, including the first
                        // load, which does not start from a pull.
                        super.onFinish();
                        if (srl != null)
                            srl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initData() {
        // Only wires up the scale. The server list is loaded in initDataLazy.
        connectScaleService();
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        loadData();
    }

    /**
     * Current picked entry shown in the detail panel, or null when none is shown. It is set only
     * in showGoodsDetail and cleared by delete and by a successful commit.
     */
    private InventoryBean inventoryBeanSelect;

    /**
     * Makes the entry current and shows confirm, then fills the panel. Where the book count is
     * null, "--" stands in for both counts.
     */
    private void showGoodsDetail(InventoryBean inventoryBean) {
        inventoryBeanSelect = inventoryBean;
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);

        ImageView ivInventoryGoodsCover = findView(R.id.iv_inventory_goods_cover);
        ImageLoadUtils.getInstance().setView(getActivity(), ivInventoryGoodsCover, "http://minio.example:19002/media-dev/" + inventoryBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(inventoryBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥" + UnitHelper.f2y(inventoryBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(inventoryBean.getGoodsMeasuringName());
        if (inventoryBean.getGoodsCount() == null) {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText(String.valueOf(inventoryBean.getGoodsCount()));
        }
        if (inventoryBean.getGoodsCount() == null) {
            ((TextView) findView(R.id.tv_purchase_count)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_purchase_count)).setText(String.valueOf(inventoryBean.getGoodsTotal()));
        }
    }

    private TextView tvScaleValue;
    /**
     * Updated on every scale callback. Status 0 is treated as stable, and the confirm handler
     * reads this flag.
     */
    private boolean scaleStatusStable = false;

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
        // The reading text is displayed as received, and the confirm handler reads it back. The
        // status colour follows the same status-0 test as the stable flag.
        ScaleDataProvider.getInstance().addScaleListener((scaleStatus, scaleStatusMsg, scaleValue, scaleValueTare) -> {
            scaleStatusStable = scaleStatus == 0;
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
        // Detaches the listener added in connectScaleService, which holds this fragment's views.
        ScaleDataProvider.getInstance().removeScaleListener();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_kcpd;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

}
