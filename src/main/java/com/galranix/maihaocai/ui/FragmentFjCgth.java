/*
 * Runs a warehouse stock-count screen. It downloads the warehouse's inventory list and caches it
 * in a local greenDAO table. The list is shown as a grid that an on-screen keyboard filters by
 * shorthand code. Tapping a grid item copies it into a selected list, with at most one entry per
 * SKU. Tapping a selected row makes it the current row and reveals the confirm button, which
 * records an actual count from the scale (for weighed goods) or from typed input. The commit
 * button then sends every selected row as one adjustment bill. The selected list, the current row
 * and the scale's stability flag are shared between the list listeners, the scale listener and
 * these two buttons.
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

/**
 * Runs as a lazily loaded fragment: initView wires the views, initData attaches the scale, and
 * initDataLazy fetches the list.
 */
public class FragmentFjCgth extends BaseXFragment {
    private RecyclerView rvGoodsSelect;
    /**
     * Rows the grid currently shows; each keyboard search rebuilds this list in place, so the
     * adapter keeps the same list reference.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full result of the last load, used to restore the grid when the search input becomes empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();

    private FJManagerAdapter fjManagerAdapter;
    FJInventoryAdjustAdapter fjManagerSelectAdapter;

    /**
     * Local table holding the last loaded list; the keyboard search queries this table instead of
     * the server.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();

    private SwipeRefreshLayout srl;

    @Override
    public void initView() {
        initGoodsGrid();
        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // A pull to refresh reloads from the server; the spinner is stopped in loadData's
        // onFinish, whether or not the request succeeds.
        srl.setOnRefreshListener(() -> loadData());

        initSearch();
        initGoodsSelect();
        initCommit();
    }

    private void initCommit() {
        // Confirm stays hidden until showGoodsDetail picks a current row, because its listener
        // writes into inventoryBeanSelect.
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (inventoryBeanSelect.getIsWeighing() == 1) {
                    String goodsCount = tvScaleValue.getText().toString(); //重量
                    // A weighed item is accepted only if the last scale callback reported status 0
                    // and the reading text is non-empty; otherwise a tip is shown and nothing
                    // changes.
                    if (scaleStatusStable && !StringUtils.isEmpty(goodsCount)) {
                        // The scale reading is multiplied by 1000 before conversion, so a reading
                        // of 1.25 becomes 1250; the reading text must parse as a decimal.
                        BigDecimal bigDecimal = new BigDecimal(goodsCount).multiply(new BigDecimal("1000"));
                        String s = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBeanSelect, bigDecimal).getGoodsCount().toPlainString();
                        commit2TempSelect(s);
                    } else {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "电子秤读数不稳定，请稍候", "知道了");
                    }
                } else {
                    // Non-weighed goods take the typed value as is; empty input is ignored, so any
                    // earlier count is kept.
                    new InputDialogWithKeyboard(getActivity())
                            .setHint("请输入")
                            .setOnCusClickListener(input -> {
                                if (StringUtils.isEmpty(input)) {
                                    return;
                                }
                                commit2TempSelect(input);
                            }).show();
                }
            }
        });
        findView(R.id.bt_commit).setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(yhqBeanListSelect)) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "未选中商品", "知道了");
                return;
            }
            List<InventoryAdjustBean> list = new ArrayList<>();
            boolean errorRecord = false;
            // Every selected row needs both a book stock and an actual count. A single missing
            // value aborts the whole commit before any request is sent, so a row with no book
            // stock always blocks it.
            for (InventoryBean inventoryBean : yhqBeanListSelect) {
                if (inventoryBean.getGoodsCount() != null && !TextUtils.isEmpty(inventoryBean.getGoodsCountIndeed())) {
                    list.add(
                            new InventoryAdjustBean(
                                    inventoryBean.getInventoryId(),
                                    inventoryBean.getGoodsCountIndeed(),
                                    inventoryBean.getTakingResult(),
                                    inventoryBean.getGoodsSkuId(),
                                    inventoryBean.getGoodsCount()
                            )
                    );
                } else {
                    errorRecord = true;
                }
            }
            if (errorRecord) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "发现有商品未盘点，请核对", "知道了");
                return;
            }
            InventoryAdjustParam inventoryAdjustParam = new InventoryAdjustParam();
            inventoryAdjustParam.setInventoryAdjustSkus(list);
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            // Falls back to an empty warehouse id when no equipment record is available.
            inventoryAdjustParam.setWarehouseId(equipments != null ? equipments.getRefRecordId() : "");
            inventoryAdjustParam.setBillType("3");
            HomeManager.inventoryAdjustBill(inventoryAdjustParam, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew returntData) {
                    // Only code 200 counts as success; any other code is routed into onError so
                    // the server's message is shown.
                    if (200 == returntData.getCode()) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "提交成功", "知道了");
                        // Clears only the selection side: the current row, the confirm button and
                        // the selected list. The grid and the local table are left unchanged.
                        yhqBeanListSelect.clear();
                        fjManagerSelectAdapter.notifyDataSetChanged();
                        inventoryBeanSelect = null;
                        findView(R.id.bt_confirm).setVisibility(View.GONE);
                    } else {
                        onError(new XException(returntData));
                    }
                }
                @Override
                public void onError(XException e) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                }
            });
        });
    }

    /**
     * Stores the actual count and sets takingResult to the BigDecimal comparison of actual against
     * book stock. For a book stock of 10, an input of 12.5 gives 1, 8 gives -1, and 10.00 gives 0,
     * because compareTo ignores scale. This needs a non-null current row.
     */
    private void commit2TempSelect(String s) {
        inventoryBeanSelect.setGoodsCountIndeed(s);
        // 无库存数时无法比较盘点结果
        if (inventoryBeanSelect.getGoodsCount() == null) {
            fjManagerSelectAdapter.notifyDataSetChanged();
            return;
        }
        // The stored count must be a plain decimal string here, or the BigDecimal constructor
        // throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(inventoryBeanSelect.getGoodsCountIndeed());
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(inventoryBeanSelect.getGoodsCount()));
        int compareRes = bigDecimal.compareTo(bigDecimal1);
        inventoryBeanSelect.setTakingResult(compareRes);
        fjManagerSelectAdapter.notifyDataSetChanged();
    }

    private void initGoodsGrid() {
        RecyclerView rvGoodsGrid = findView(R.id.rv_goods_grid);
        int space = getResources().getDimensionPixelSize(R.dimen.def_padding);
        // Grid of six columns with the default padding as spacing.
        WidgetUtils.initGridRecyclerView(rvGoodsGrid, 6, space, 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoodsGrid);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InventoryBean inventoryBean = yhqBeanList.get(position);
                //只是刷新选择框
                fjManagerAdapter.notifyDataSetChanged();
                //添加至已选框
                add2GoodsSelect(inventoryBean);
            }
        });
        rvGoodsGrid.setAdapter(fjManagerAdapter);
    }

    private void add2GoodsSelect(InventoryBean inventoryBean) {
        // A deep copy is taken, so the count, result and checked flag edited on the selected row
        // never change the grid item or the cached list.
        InventoryBean inventoryBean1 = CloneUtils.deepClone(inventoryBean, InventoryBean.class);
        // A SKU that is already selected is ignored: no new row, no scroll, and its recorded count
        // is kept.
        int index = findInSelect(inventoryBean1);
        if (index < 0) {
            inventoryBean1.setChecked(false);
            // New picks go to the top and the list scrolls there so the newest item is visible.
            yhqBeanListSelect.add(0, inventoryBean1);
            fjManagerSelectAdapter.notifyDataSetChanged();
            rvGoodsSelect.smoothScrollToPosition(0);
        }
    }

    /**
     * Linear scan by SKU id; Objects.equals also treats two null SKU ids as the same item.
     */
    private int findInSelect(InventoryBean inventoryBean) {
        for (int i = 0; i < yhqBeanListSelect.size(); i++) {
            InventoryBean inventoryBeanCur = yhqBeanListSelect.get(i);
            //sku相同则判定为重复
            if (Objects.equals(inventoryBean.getGoodsSkuId(), inventoryBeanCur.getGoodsSkuId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Current row. It is the same object stored in yhqBeanListSelect, so commit2TempSelect's
     * changes appear in that row after notifyDataSetChanged.
     */
    private InventoryBean inventoryBeanSelect;

    List<InventoryBean> yhqBeanListSelect = new ArrayList<>();

    private void initGoodsSelect() {
        rvGoodsSelect = findView(R.id.rv_goods_select);
        int space = getResources().getDimensionPixelSize(R.dimen.def_padding);
        WidgetUtils.initRecyclerView(rvGoodsSelect, space, 0);
        fjManagerSelectAdapter = new FJInventoryAdjustAdapter(yhqBeanListSelect);
        fjManagerSelectAdapter.bindToRecyclerView(rvGoodsSelect);
        fjManagerSelectAdapter.setEmptyView(R.layout.layout_list_empty_small);
        fjManagerSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the tapped row stays checked; every other row is unchecked before the detail
            // panel is filled.
            for (int i = 0; i < yhqBeanListSelect.size(); i++) {
                yhqBeanListSelect.get(i).setChecked(i == position);
            }
            fjManagerSelectAdapter.notifyDataSetChanged();
            showGoodsDetail(yhqBeanListSelect.get(position));
        });
        fjManagerSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                InventoryBean removed = yhqBeanListSelect.remove(position);
                // Compared by identity. Deleting the current row clears it and hides confirm, so a
                // later confirm cannot write into a row no longer in the list.
                if (removed == inventoryBeanSelect) {
                    inventoryBeanSelect = null;
                    findView(R.id.bt_confirm).setVisibility(View.GONE);
                }
                // Removing the last row needs a full refresh so the empty view appears; otherwise
                // notifyItemRemoved animates the single removal.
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
        NumLetterKeyBoardView numKeyBoardView = findView(R.id.keyboard);
        numKeyBoardView.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String inputStr) {
                // Each key press rebuilds the grid. Empty input restores the full list; any other
                // input runs a LIKE match on the shorthand code, so "ab" matches any code
                // containing "ab". No match leaves the grid empty.
                yhqBeanList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    List<InventoryBean> filterList = inventoryBeanDao.queryBuilder()
                            .where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%"))
                            .list();
                    if (CollectionUtils.isNotEmpty(filterList)) {
                        yhqBeanList.addAll(filterList);
                    }
                }
                // Checked flags are reset so no grid item looks selected after a new search.
                for (InventoryBean inventoryBean : yhqBeanList) {
                    inventoryBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            // The OK, cancel and clear keys do nothing on this screen.
            @Override
            public void OnClickOk() {
            }
            @Override
            public void OnClickCancel() {
            }
            @Override
            public void OnClickClear() {
            }
        });
    }

    /**
     * 仓库盘点列表
     */
    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        String warehouseId = equipments != null ? equipments.getRefRecordId() : "";
        // The warehouse id uses the same fallback as the commit; the second argument is passed as
        // an empty string.
        HomeManager.selectInventoryVoList(
                warehouseId,
                "",
                new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<InventoryBean> returntData) {
                        if (200 == returntData.getCode()) {
                            List<InventoryBean> rows = returntData.getRows();
                            // The local table and the on-screen lists are cleared even when the
                            // response has no rows.
                            inventoryBeanDao.deleteAll();
                            yhqBeanList.clear();
                            yhqBeanListAll.clear();
                            fjManagerAdapter.notifyDataSetChanged();
                            if (CollectionUtils.isNotEmpty(rows)) {
                                // Both lists receive the same row objects, and the same rows are
                                // written to the local table for searching.
                                yhqBeanList.addAll(rows);
                                yhqBeanListAll.addAll(rows);
                                fjManagerAdapter.notifyDataSetChanged();
                                // insertOrReplaceInTx writes all rows in one transaction after the
                                // earlier deleteAll.
                                inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                            }
                        } else {
                            onError(new XException(returntData));
                        }
                    }
                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                    }
                    @Override
                    public void onFinish() {
                        // Runs after either outcome, and is guarded because the refresh view may
                        // not be set.
                        super.onFinish();
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Wires the scale views and listener; the inventory list itself is fetched in
        // initDataLazy.
        connectScaleService();
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        loadData();
    }

    private void showGoodsDetail(InventoryBean inventoryBean) {
        // Becomes the row that confirm writes to, and confirm is shown from this point on.
        inventoryBeanSelect = inventoryBean;
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);
        ImageView iv_inventory_goods_cover = findView(R.id.iv_inventory_goods_cover);
        // The cover image address is a fixed base with the SKU's cover path appended.
        ImageLoadUtils.getInstance().setView(getActivity(), iv_inventory_goods_cover, "http://files.example:19002/goods-dev/" + inventoryBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(inventoryBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥" + UnitHelper.f2y(inventoryBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(inventoryBean.getGoodsMeasuringName());
        // A null book stock or purchase total is shown as "--" rather than the text "null".
        if (inventoryBean.getGoodsCount() == null) {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText(String.valueOf(inventoryBean.getGoodsCount()));
        }
        if (inventoryBean.getGoodsTotal() == null) {
            ((TextView) findView(R.id.tv_purchase_count)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_purchase_count)).setText(String.valueOf(inventoryBean.getGoodsTotal()));
        }
    }

    /**
     * Written by the scale listener on every reading and read by the confirm button; it starts
     * false, so weighing is refused until a stable reading arrives.
     */
    private boolean scaleStatusStable = false;

    //电子秤
    private TextView tvScaleValue;

    private void connectScaleService() {
        //秤上部
        TextView tvScaleStatus = findView(R.id.tv_scale_status);
        ImageView ivScaleStatus = findView(R.id.iv_scale_status);
        // Stored in a field because confirm reads the weight from this view's text rather than
        // from the listener.
        tvScaleValue = findView(R.id.tv_scale_value);

        findView(R.id.bt_scale_clear).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The clear button forwards to ScaleDataProvider's EB_SetNetWeight.
                ScaleDataProvider.getInstance().EB_SetNetWeight();
            }
        });
        ScaleDataProvider.getInstance().addScaleListener((scaleStatus, scaleStatusMsg, scaleValue, scaleValueTare) -> {
            // Status 0 marks a stable reading and is shown in the primary colour; any other status
            // is shown in red and blocks weighed confirmation.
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
        // Detaches the scale listener so the provider stops updating this fragment's views after
        // it is destroyed.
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
