/*
 * Runs an inventory count screen. It loads the stock rows for this device's warehouse into a grid
 * and into a local table, and an on-screen keyboard filters the grid by shorthand code. Picked
 * SKUs go into a selection list, where each gets an actual count taken from a stable scale reading
 * or typed in, and all counted rows are submitted as one adjustment bill. yhqBeanListAll keeps the
 * last server load, yhqBeanList is what the grid shows, yhqBeanListSelect holds the rows being
 * counted, and inventoryBeanSelect is the row that confirm writes to. initView wires the views,
 * initData hooks the scale, and initDataLazy makes the first load.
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

public class FragmentFjHcsh extends BaseXFragment {

    private RecyclerView rvGoodsSelect;
    private List<InventoryBean> yhqBeanList = new ArrayList<>();  // 当前显示的（搜索过滤后）
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();  // 全量
    private FJManagerAdapter fjManagerAdapter;
    private SwipeRefreshLayout srl;
    /**
     * Taken from the application's DAO session when the fragment is built; it serves as the local
     * copy of the last load and as the source for keyword searches.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    FJInventoryAdjustAdapter fjManagerSelectAdapter;
    /**
     * Holds deep clones of grid rows, at most one per SKU id, so counts written here never touch
     * the grid's objects.
     */
    List<InventoryBean> yhqBeanListSelect = new ArrayList<>();
    /**
     * The row whose detail is shown. It is null until a selection row is clicked, and again after
     * a successful submit or after that row is deleted; the confirm button is hidden in each of
     * those cases because its handler dereferences this field.
     */
    private InventoryBean inventoryBeanSelect;
    private TextView tvScaleValue;
    /**
     * True only while the latest scale callback reported status 0.
     */
    private boolean scaleStatusStable = false;

    /**
     * Pull-to-refresh reruns loadData, the same request used for the first lazy load.
     */
    @Override
    public void initView() {
        initGoodsGrid();
        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(this::loadData);
        initSearch();
        initGoodsSelect();
        initCommit();
    }

    /**
     * Confirm starts hidden and only showGoodsDetail makes it visible, so it acts only on a row
     * the user opened.
     */
    private void initCommit() {
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Weighing goods take their count from the scale; all other goods prompt for a
                // typed number.
                if (inventoryBeanSelect.getIsWeighing().longValue() == 1L) {
                    String weightStr = tvScaleValue.getText().toString();
                    if (scaleStatusStable && !StringUtils.isEmpty(weightStr)) {
                        // The scale text is scaled by 1000 before FinancialUtils turns the weight
                        // into a goods count; for example "1.25" becomes 1250.00. The plain string
                        // of that count is stored as the actual count.
                        BigDecimal incomingWeight = new BigDecimal(weightStr).multiply(new BigDecimal("1000"));  // 入库重量
                        String canSelect = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBeanSelect, incomingWeight)
                                .getGoodsCount().toPlainString();
                        commit2TempSelect(canSelect);
                    } else {
                        // An unstable or empty reading blocks the count instead of storing a
                        // moving weight.
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "电子秤读数不稳定，请稍候", "知道了");
                    }
                } else {
                    new InputDialogWithKeyboard(getActivity()).setHint("请输入").setOnCusClickListener(content -> {
                        // Empty input closes silently; non-numeric input is rejected later in
                        // commit2TempSelect.
                        if (StringUtils.isEmpty(content)) {
                            return;
                        }
                        commit2TempSelect(content);
                    }).show();
                }
            }
        });
        findView(R.id.bt_commit).setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(yhqBeanListSelect)) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "未选中商品", "知道了");
                return;
            }
            List<InventoryAdjustBean> adjustBeans = new ArrayList<>();
            // Rows missing a book count or an actual count are only flagged during the loop. If
            // any row is flagged, nothing is sent, so with three selected rows and one uncounted,
            // the user gets a dialog and no request is made.
            boolean haveNodo = false;
            for (InventoryBean inventoryBean : yhqBeanListSelect) {
                if (null == inventoryBean.getGoodsCount() || TextUtils.isEmpty(inventoryBean.getGoodsCountIndeed())) {
                    haveNodo = true;
                    continue;
                }
                // Argument order is inventory id, actual count, taking result, SKU id, book count.
                InventoryAdjustBean inventoryAdjustBean = new InventoryAdjustBean(
                        inventoryBean.getInventoryId(),
                        inventoryBean.getGoodsCountIndeed(),  // 实存库存
                        inventoryBean.getTakingResult(),  // 盘亏盘盈
                        inventoryBean.getGoodsSkuId(),
                        inventoryBean.getGoodsCount()  // 账存库存
                );
                adjustBeans.add(inventoryAdjustBean);
            }
            if (haveNodo) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "发现有商品未盘点，请核对", "知道了");
                return;
            }
            InventoryAdjustParam inventoryAdjustParam = new InventoryAdjustParam();
            inventoryAdjustParam.setInventoryAdjustSkus(adjustBeans);
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            // Falls back to an empty warehouse id when no equipment is registered, matching the
            // lookup in loadData.
            inventoryAdjustParam.setWarehouseId(equipments != null ? equipments.getRefRecordId() : "");
            inventoryAdjustParam.setBillType("1");

            HomeManager.inventoryAdjustBill(inventoryAdjustParam, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew result) {
                    // Only code 200 counts as success; every other code is routed to onError so
                    // the server message is shown.
                    if (200 == result.getCode()) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "提交成功", "知道了");
                        // Only the selection side is reset; the grid and the local table keep
                        // their old stock until the next refresh.
                        yhqBeanListSelect.clear();
                        fjManagerSelectAdapter.notifyDataSetChanged();
                        inventoryBeanSelect = null;
                        findView(R.id.bt_confirm).setVisibility(View.GONE);
                    } else {
                        onError(new XException(result));
                    }
                }

                @Override
                public void onError(XException xe) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", xe.getDetailMessage(), "知道了");
                }
            });
        });
    }

    /**
     * Parses before touching any state, so a rejected input leaves the row unchanged. The text
     * itself, not the parsed value, becomes the actual count, and the row is the clone inside
     * yhqBeanListSelect.
     */
    private void commit2TempSelect(String content) {
        BigDecimal compare;
        try {
            compare = new BigDecimal(content);
        } catch (NumberFormatException e) {
            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "请输入有效数量", "知道了");
            return;
        }
        if (inventoryBeanSelect.getGoodsCount() == null) {
            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "该商品无账面库存", "知道了");
            return;
        }
        inventoryBeanSelect.setGoodsCountIndeed(content);
        // Takes the sign of actual minus book count as the taking result: -1 for a loss, 0 for a
        // match, 1 for a gain. With content "8" and a book count of 10 it stores -1. Non-numeric
        // content or a missing book count is rejected above.
        int i = compare.compareTo(BigDecimal.valueOf(inventoryBeanSelect.getGoodsCount().doubleValue()));
        inventoryBeanSelect.setTakingResult(i);
        fjManagerSelectAdapter.notifyDataSetChanged();
    }

    /**
     * The grid has six columns and is bound to the yhqBeanList instance itself, so clearing or
     * refilling that list and notifying is enough to redraw it.
     */
    private void initGoodsGrid() {
        RecyclerView rvGoodsGrid = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(rvGoodsGrid, 6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoodsGrid);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the filtered list, not yhqBeanListAll.
                InventoryBean inventoryBean = yhqBeanList.get(position);
                fjManagerAdapter.notifyDataSetChanged();
                add2GoodsSelect(inventoryBean);
            }
        });
        rvGoodsGrid.setAdapter(fjManagerAdapter);
    }

    /**
     * Clones before storing so counts edited later stay off the grid and search objects. A SKU
     * already in the selection is ignored; a new one goes to the top, unchecked, and the list
     * scrolls to it.
     */
    private void add2GoodsSelect(InventoryBean inventoryBean) {
        InventoryBean cloneBean = CloneUtils.deepClone(inventoryBean, InventoryBean.class);
        int deletePosi = findInSelect(cloneBean);
        if (deletePosi < 0) {  // 查询结果为没找到
            cloneBean.setChecked(false);
            yhqBeanListSelect.add(0, cloneBean);
            fjManagerSelectAdapter.notifyItemInserted(0);
            rvGoodsSelect.smoothScrollToPosition(0);
        }
    }

    /**
     * Linear search by SKU id with Objects.equals, so two null ids also match. Returns the first
     * matching index, or -1 when none match.
     */
    private int findInSelect(InventoryBean inventoryBean) {
        for (int i = 0; i < yhqBeanListSelect.size(); i++) {
            InventoryBean memBean = yhqBeanListSelect.get(i);
            if (Objects.equals(inventoryBean.getGoodsSkuId(), memBean.getGoodsSkuId())) {
                return i;
            }
        }
        return -1;
    }

    private void initGoodsSelect() {
        rvGoodsSelect = findView(R.id.rv_goods_select);
        WidgetUtils.initRecyclerView(rvGoodsSelect, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerSelectAdapter = new FJInventoryAdjustAdapter(yhqBeanListSelect);
        fjManagerSelectAdapter.bindToRecyclerView(rvGoodsSelect);
        fjManagerSelectAdapter.setEmptyView(R.layout.layout_list_empty_small);
        fjManagerSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: only the clicked row is marked checked, and showGoodsDetail then
            // makes that same object the target of confirm.
            for (int i = 0; i < yhqBeanListSelect.size(); i++) {
                InventoryBean inventoryBean = yhqBeanListSelect.get(i);
                inventoryBean.setChecked(i == position);
            }
            fjManagerSelectAdapter.notifyDataSetChanged();
            showGoodsDetail(yhqBeanListSelect.get(position));
        });
        fjManagerSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // Deleting the shown row also resets inventoryBeanSelect and hides the confirm button.
                if (yhqBeanListSelect.get(position) == inventoryBeanSelect) {
                    inventoryBeanSelect = null;
                    findView(R.id.bt_confirm).setVisibility(View.GONE);
                }
                yhqBeanListSelect.remove(position);
                // When the last row goes, a full refresh lets the empty view appear; otherwise the
                // removal is animated in place.
                if (yhqBeanListSelect.isEmpty()) {
                    fjManagerSelectAdapter.notifyDataSetChanged();
                } else {
                    fjManagerSelectAdapter.notifyItemRemoved(position);
                }
            }
        });
        rvGoodsSelect.setAdapter(fjManagerSelectAdapter);
    }

    /**
     * Each key press re-filters the grid from the text passed to OnClickNum.
     */
    private void initSearch() {
        NumLetterKeyBoardView keyboard = findView(R.id.keyboard);
        keyboard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {

            @Override
            public void OnClickNum(String content) {
                yhqBeanList.clear();
                if (StringUtils.isEmpty(content)) {
                    // Empty text restores the whole last load.
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    // The search is a substring LIKE over the local table, so "AB" matches a code
                    // such as "XABY"; results depend on the table filled by loadData.
                    List<InventoryBean> inventoryBeanList = inventoryBeanDao.queryBuilder().where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + content + "%")).list();
                    if (CollectionUtils.isNotEmpty(inventoryBeanList)) {
                        yhqBeanList.addAll(inventoryBeanList);
                    }
                }
                // Checked flags are cleared so no stale highlight survives a new filter.
                for (InventoryBean inventoryBean : yhqBeanList) {
                    inventoryBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            // The OK, cancel and clear keys have no action on this screen.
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
     * Requests the stock list for the device's warehouse; the second argument is always passed as
     * an empty string.
     */
    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        HomeManager.selectInventoryVoList(equipments != null ? equipments.getRefRecordId() : "", "", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> result) {
                if (200 == result.getCode()) {  // 商品库存
                    List<InventoryBean> inventoryBeanListFromNet = result.getRows();
                    // The local table, lists and grid are emptied on every 200 response, and only
                    // refilled when rows are non-empty.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    fjManagerAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(inventoryBeanListFromNet)) {
                        yhqBeanList.addAll(inventoryBeanListFromNet);
                        yhqBeanListAll.addAll(inventoryBeanListFromNet);
                        fjManagerAdapter.notifyDataSetChanged();
                        // Writing the rows to the local table is what makes them searchable by the
                        // keyboard filter.
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException xe) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", xe.getDetailMessage(), "知道了");
            }

            // Stops the refresh spinner once the request finishes, after both the success and the
            // error paths.
            @Override
            public void onFinish() {
                super.onFinish();
                if (srl != null) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The scale is hooked up when data is initialised, before the lazy stock load.
     */
    @Override
    public void initData() {
        connectScaleService();
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        loadData();
    }

    /**
     * Selecting a row here is what arms confirm: it sets inventoryBeanSelect and shows the button.
     */
    private void showGoodsDetail(InventoryBean goodsBean) {
        inventoryBeanSelect = goodsBean;
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);

        ImageView iv_goods_cover = findView(R.id.iv_inventory_goods_cover);
        // The cover address is a fixed base prefix joined with the row's picture path.
        ImageLoadUtils.getInstance().setView(getActivity(), iv_goods_cover, "http://storage.example:19002/app-dev/" + goodsBean.getGoodsSkuCoverPic());

        TextView tv_name = findView(R.id.tv_inventory_goods_name);
        tv_name.setText(goodsBean.getGoodsSkuName());

        TextView tv_price = findView(R.id.tv_inventory_goods_price);
        // The delivery price goes through UnitHelper.f2y before the yuan sign is added.
        tv_price.setText("¥" + UnitHelper.f2y(goodsBean.getDeliveryPrice()));

        TextView tv_unit = findView(R.id.tv_inventory_goods_unit);
        tv_unit.setText(goodsBean.getGoodsMeasuringName());

        if (goodsBean.getGoodsCount() == null) {
            TextView tv_inventory = findView(R.id.tv_inventory_goods_inventory);
            tv_inventory.setText("--");
        } else {
            TextView tv_inventory = findView(R.id.tv_inventory_goods_inventory);
            tv_inventory.setText(String.valueOf(goodsBean.getGoodsCount()));
        }

        // The purchase field also checks the book count, so it shows "--" whenever the book count
        // is null, even if a goods total exists.
        if (goodsBean.getGoodsCount() == null) {
            TextView tv_purchase_count = findView(R.id.tv_purchase_count);
            tv_purchase_count.setText("--");
        } else {
            TextView tv_purchase_count = findView(R.id.tv_purchase_count);
            tv_purchase_count.setText(String.valueOf(goodsBean.getGoodsTotal()));
        }
    }


    /**
     * The tare button calls EB_SetNetWeight on the shared provider. The listener stores the
     * stability flag and the weight text that confirm reads, and colours the status indicator with
     * the primary colour when status is 0 and red otherwise.
     */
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
            scaleStatusStable = (scaleStatus == 0);
            tvScaleStatus.setText(scaleStatusMsg);
            tvScaleValue.setText(scaleValue);
            if (scaleStatus == 0) {  // ==稳定
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            } else {
                tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
            }
        });
    }

    /**
     * Removes the scale listener registered in connectScaleService when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
