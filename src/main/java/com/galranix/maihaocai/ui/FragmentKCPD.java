/*
 * Runs an inventory count screen: goods from the server are shown in a grid and cached in a local
 * table, and tapping a grid item adds a copy of it to a selection list. Choosing a selected item
 * shows its details and enables the confirm button. Confirm records the counted quantity, either
 * from the scale listener's last reading for weighed goods or from a keypad dialog, and compares
 * it with the book count. Commit sends all counted items as one task for the device's warehouse.
 * The keyboard filters the grid by querying the local table, so loadData must have filled it
 * first.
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
import com.galranix.maihaocai.adapter.FJKCPDAdapter;
import com.galranix.maihaocai.adapter.FJManagerAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.InventoryTakingTaskBean;
import com.galranix.maihaocai.model.InventoryTakingTaskParam;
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

public class FragmentKCPD extends BaseXFragment {

    /**
     * Selection list view; add2GoodsSelect scrolls it back to the top after inserting.
     */
    private RecyclerView rvGoodsSelect;
    private FJManagerAdapter fjManagerAdapter;
    /**
     * Goods currently shown in the grid: either the full server list or the latest keyboard search
     * result.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full server list from the last successful load, used to restore the grid when the search
     * input is empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    private FJKCPDAdapter fjManagerSelectAdapter;
    /**
     * Goods chosen for counting, newest first; each entry is a deep copy, so counts set here never
     * change the grid items.
     */
    private List<InventoryBean> yhqBeanListSelect = new ArrayList<>();
    private SwipeRefreshLayout srl;
    /**
     * Item shown in the detail panel; it is the same object held in yhqBeanListSelect, or null
     * when no detail is shown.
     */
    private InventoryBean inventoryBeanSelect;


    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_kcpd;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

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

    private void initCommit() {
        // Hidden until showGoodsDetail sets inventoryBeanSelect, so the click handler below only
        // runs with a selected item.
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Weighed goods take their count from the scale; other goods get it from a keypad
                // dialog.
                if (inventoryBeanSelect.getIsWeighing() == 1) {
                    String value = tvScaleValue.getText().toString();
                    // Both the stability flag and the text come from the scale listener in
                    // connectScaleService; a reading that is unstable or empty is rejected.
                    if (!scaleStatusStable || StringUtils.isEmpty(value)) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "电子秤读数不稳定，请稍候", "知道了");
                        return;
                    }
                    // The scale text is multiplied by 1000 before FinancialUtils derives the
                    // count, e.g. a reading of 1.250 becomes 1250.000.
                    BigDecimal valueConvert = new BigDecimal(value).multiply(new BigDecimal("1000"));
                    commit2TempSelect(FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBeanSelect, valueConvert)
                            .getGoodsCount().toPlainString());
                } else {
                    // Empty or non-numeric input closes silently without recording anything; only
                    // text BigDecimal can parse reaches commit2TempSelect.
                    new InputDialogWithKeyboard(getActivity())
                            .setHint("请输入")
                            .setOnCusClickListener((value) -> {
                                if (StringUtils.isEmpty(value)) {
                                    return;
                                }
                                try {
                                    new BigDecimal(value);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                commit2TempSelect(value);
                            }).show();
                }
            }
        });
        // Submits every selected item, but only if each one has both a book count and a counted
        // quantity.
        findView(R.id.bt_commit).setOnClickListener(v -> {
            // 检查商品不能为空
            if (CollectionUtils.isEmpty(yhqBeanListSelect)) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "未选中商品", "知道了");
                return;
            }

            // 是否都盘点过
            boolean isGoodsCount = false;
            List<InventoryTakingTaskBean> inventoryTakingSkus = new ArrayList<>();
            for (InventoryBean stepBean : yhqBeanListSelect) {
                // An item lacking either value sets the flag, and the whole submit is refused
                // below.
                if (stepBean.getGoodsCount() == null || TextUtils.isEmpty(stepBean.getGoodsCountIndeed())) {
                    isGoodsCount = true;
                    continue;
                }
                inventoryTakingSkus.add(new InventoryTakingTaskBean(stepBean.getInventoryId()
                        , stepBean.getGoodsCountIndeed()
                        , stepBean.getTakingResult()
                        , stepBean.getGoodsSkuId()
                        , stepBean.getGoodsCount()
                ));
            }
            if (isGoodsCount) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "发现有商品未盘点，请核对", "知道了");
                return;
            }

            InventoryTakingTaskParam inventoryTakingTaskParam = new InventoryTakingTaskParam();
            inventoryTakingTaskParam.setInventoryTakingSkus(inventoryTakingSkus);
            RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
            String refRecordId = equipments != null ? equipments.getRefRecordId() : "";// 仓库ID
            inventoryTakingTaskParam.setWarehouseId(refRecordId);
            // The warehouse id falls back to an empty string when no device equipment is
            // registered.
            HomeManager.inventoryTakingTask(inventoryTakingTaskParam, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew result) {
                    // Any code other than 200 is routed to onError so the server message is shown
                    // in the same dialog.
                    if (200 == result.getCode()) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "提交成功", "知道了");
                        // After a successful submit only the selection and the detail are cleared;
                        // the goods grid and local table are left as they were.
                        yhqBeanListSelect.clear();
                        fjManagerSelectAdapter.notifyDataSetChanged();
                        inventoryBeanSelect = null;
                        findView(R.id.bt_confirm).setVisibility(View.GONE);
                    } else {
                        onError(new XException(result));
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
     * Stores the counted quantity on the detail item and, when a book count exists, sets the
     * taking result by comparing the two.
     */
    private void commit2TempSelect(String goodsCountIndeed) {
        inventoryBeanSelect.setGoodsCountIndeed(goodsCountIndeed);// 实际盘点数量
        // Without a book count only the counted value is stored and the taking result is left as
        // it was.
        if (inventoryBeanSelect.getGoodsCount() == null) {
            fjManagerSelectAdapter.notifyDataSetChanged();
            return;
        }
        BigDecimal goodsCount1 = new BigDecimal(inventoryBeanSelect.getGoodsCountIndeed());
        // compareTo ignores scale, so "5" against 5.0 gives 0; counted 7 against book 5.0 gives 1,
        // and counted 3 gives -1.
        BigDecimal goodsCount2 = BigDecimal.valueOf(inventoryBeanSelect.getGoodsCount().doubleValue());
        inventoryBeanSelect.setTakingResult(goodsCount1.compareTo(goodsCount2));// 盘点结果：1盘盈，0无变化，-1盘亏
        fjManagerSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Six-column grid of goods; tapping a cell copies that item into the selection list.
     */
    private void initGoodsGrid() {
        RecyclerView table_day = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(table_day, 6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(table_day);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                InventoryBean itemBean = yhqBeanList.get(pos);
                // The grid is refreshed before the item is copied; the grid data itself is not
                // changed here.
                fjManagerAdapter.notifyDataSetChanged();
                add2GoodsSelect(itemBean);
            }
        });
        table_day.setAdapter(fjManagerAdapter);
    }


    /**
     * Adds a deep copy at the top of the selection list unless an item with the same SKU id is
     * already there; duplicates are ignored.
     */
    private void add2GoodsSelect(InventoryBean itemBean) {
        // Copying keeps counted values and checked flags on the selection entries separate from
        // the grid and the cached list.
        InventoryBean inventoryBean = CloneUtils.deepClone(itemBean, InventoryBean.class);
        int findInSelect = findInSelect(inventoryBean);
        if (findInSelect < 0) {
            inventoryBean.setChecked(false);
            yhqBeanListSelect.add(0, inventoryBean);
            fjManagerSelectAdapter.notifyDataSetChanged();
            rvGoodsSelect.smoothScrollToPosition(0);
        }
    }

    /**
     * Linear search by SKU id returning the index or -1; Objects.equals makes two null ids count
     * as a match.
     */
    private int findInSelect(InventoryBean sourceBean) {
        for (int i = 0; i < yhqBeanListSelect.size(); i++) {
            if (Objects.equals(sourceBean.getGoodsSkuId(), yhqBeanListSelect.get(i).getGoodsSkuId())) {
                return i;
            }
        }
        return -1;
    }

    private void initGoodsSelect() {
        rvGoodsSelect = findView(R.id.rv_goods_select);
        WidgetUtils.initRecyclerView(rvGoodsSelect, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerSelectAdapter = new FJKCPDAdapter(yhqBeanListSelect);
        fjManagerSelectAdapter.bindToRecyclerView(rvGoodsSelect);
        fjManagerSelectAdapter.setEmptyView(R.layout.layout_list_empty_small);
        // Single choice: only the tapped entry is marked checked, and the same object becomes the
        // detail item.
        fjManagerSelectAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            for (int i = 0; i < yhqBeanListSelect.size(); i++) {
                yhqBeanListSelect.get(i).setChecked(i == pos);
            }
            fjManagerSelectAdapter.notifyDataSetChanged();
            showGoodsDetail(yhqBeanListSelect.get(pos));
        });
        fjManagerSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // A full refresh is used when the list becomes empty so the adapter can switch to
                // its empty view; otherwise only the removed row is animated out.
                InventoryBean removed = yhqBeanListSelect.remove(position);
                if (yhqBeanListSelect.isEmpty()) {
                    fjManagerSelectAdapter.notifyDataSetChanged();
                } else {
                    fjManagerSelectAdapter.notifyItemRemoved(position);
                }
                // Reference comparison works because the detail item is the list entry itself;
                // deleting it clears the detail state and hides confirm.
                if (removed == inventoryBeanSelect) {
                    inventoryBeanSelect = null;
                    findView(R.id.bt_confirm).setVisibility(View.GONE);
                }
            }
        });
        rvGoodsSelect.setAdapter(fjManagerSelectAdapter);
    }

    /**
     * Live search: each key press rebuilds the grid from the input string.
     */
    private void initSearch() {
        NumLetterKeyBoardView keyboard = findView(R.id.keyboard);
        keyboard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {

            @Override
            public void OnClickNum(String inputStr) {
                yhqBeanList.clear();
                // Empty input restores the in-memory full list; other input matches shorthand
                // codes containing the string anywhere, read from the local table.
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    List<InventoryBean> list = inventoryBeanDao.queryBuilder()
                            .where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%")).list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        yhqBeanList.addAll(list);
                    }
                }
                // Checked flags are cleared on every shown item, whether it came from memory or
                // from the local table.
                for (InventoryBean yhqBean : yhqBeanList) {
                    yhqBean.setChecked(false);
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

    /**
     * Fetches the warehouse's inventory list, replaces the grid and full lists, and rebuilds the
     * local table used by search.
     */
    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        HomeManager.selectInventoryVoList(equipments != null ? equipments.getRefRecordId() : "", "", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> result) {
                if (200 == result.getCode()) {
                    List<InventoryBean> rows = result.getRows();
                    // The table is emptied on every successful response, so when rows are empty
                    // the table is cleared while the in-memory lists keep their old content.
                    inventoryBeanDao.deleteAll();
                    if (CollectionUtils.isNotEmpty(rows)) {
                        yhqBeanList.clear();
                        yhqBeanList.addAll(rows);

                        yhqBeanListAll.clear();
                        yhqBeanListAll.addAll(rows);

                        fjManagerAdapter.notifyDataSetChanged();

                        // DB
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (srl != null) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Registers the scale listener; the first load of goods is deferred to initDataLazy.
        connectScaleService();
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        loadData();
    }

    /**
     * Makes the given selection entry the target of the confirm button and fills the detail panel
     * from it.
     */
    private void showGoodsDetail(InventoryBean inventoryBean) {
        this.inventoryBeanSelect = inventoryBean;
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);
        ImageView goods_cover = findView(R.id.iv_inventory_goods_cover);
        String IMG_PRE = "http://minio.shop.example:19002/app-dev/";
        // The cover path from the item is appended to a fixed image prefix.
        ImageLoadUtils.getInstance().setView(getActivity(), goods_cover, IMG_PRE + inventoryBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(inventoryBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥"+UnitHelper.f2y(inventoryBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(inventoryBean.getGoodsMeasuringName());
        // Both the inventory and the purchase count fields show "--" when the book count is null;
        // the second field otherwise shows goodsTotal, not goodsCount.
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

    /**
     * Last text shown by the scale listener; the confirm handler reads it as the weight.
     */
    private TextView tvScaleValue;
    /**
     * True only while the most recent scale status code was 0.
     */
    private boolean scaleStatusStable = false;

    private void connectScaleService() {
        TextView tv_scale_status = findView(R.id.tv_scale_status);
        ImageView iv_scale_status = findView(R.id.iv_scale_status);
        tvScaleValue = findView(R.id.tv_scale_value);
        findView(R.id.bt_scale_clear).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Sends the scale's net weight command through the shared provider.
                ScaleDataProvider.getInstance().EB_SetNetWeight();
            }
        });
        // The listener runs on each scale update and overwrites the stability flag and the value
        // text, so confirm always uses the latest reading.
        ScaleDataProvider.getInstance().addScaleListener((statusCode, statusMsg, scaleValue, scaleValueTare) -> {
            // Status 0 counts as stable and is shown in the primary color; any other code is shown
            // in red.
            scaleStatusStable = statusCode == 0;
            tv_scale_status.setText(statusMsg);
            tvScaleValue.setText(scaleValue);
            if (statusCode == 0) {
                tv_scale_status.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                iv_scale_status.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
            } else {
                tv_scale_status.setTextColor(ColorUtils.getColor(R.color.red));
                iv_scale_status.setColorFilter(ColorUtils.getColor(R.color.red));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the scale listener added in connectScaleService so the provider stops
        // updating this fragment's views.
        ScaleDataProvider.getInstance().removeScaleListener();
    }
}
