/*
 * Shows stock items in a grid, lets the user pick one, and posts a stock flow of the fragment's
 * fixed occur type for that item. The quantity comes from the live scale reading for weighed
 * goods, or is typed in otherwise. loadData fetches the inventory list, fills both in-memory lists
 * and mirrors it into the local table. The keypad search then filters that table by shorthand
 * code. The scale listener keeps the displayed reading and the stability flag current, and the
 * confirm button reads both when it builds a request.
 */
package com.galranix.maihaocai.ui;

import android.os.Bundle;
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
import com.galranix.maihaocai.adapter.FJManagerAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.ParamAddFlow;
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

/**
 * The host calls initView first, then initDataLazy for the first load, and onDestroy detaches the
 * scale listener.
 */
public class FragmentCGTH extends BaseXFragment {

    /**
     * Bundle key that carries the occur type from getInstance to parseIntent.
     */
    private static final String KEY_PARAMS_0 = "KEY_PARAMS_0";

    /**
     * Sent unchanged as the occur type of every flow posted by commit.
     */
    private String occurType;

    private SwipeRefreshLayout srl;

    private FJManagerAdapter fjManagerAdapter;

    /**
     * Backs the adapter, so it is cleared and refilled in place rather than replaced. Otherwise
     * the adapter would keep showing an old list.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full result of the last successful load, restored into the grid when the search text is
     * empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();

    /**
     * Local mirror of the last loaded inventory, queried only by the keypad search.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();

    /**
     * Item last tapped in the grid, and the target of commit. It is null until the first tap.
     */
    private InventoryBean inventoryBean;

    private TextView tvScaleValue;

    /**
     * Set by the scale listener, true only while the reported status is 0.
     */
    private boolean scaleStatusStable = false;

    public FragmentCGTH() {

    }

    /**
     * Fragments must be built here so that parseIntent finds the occur type in the arguments.
     */
    public static FragmentCGTH getInstance(String occurType) {
        FragmentCGTH fragmentCGTH = new FragmentCGTH();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAMS_0, occurType);
        fragmentCGTH.setArguments(bundle);
        return fragmentCGTH;
    }

    @Override
    public void initView() {
        parseIntent();
        RecyclerView goodsRV = findView(R.id.rv_goods_grid);
        // Grid of 7 columns with the default padding as the spacing.
        WidgetUtils.initGridRecyclerView(goodsRV, 7, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(goodsRV);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        // Keeps exactly one checked item: the tapped position is checked and every other one is
        // unchecked, then the whole grid is redrawn.
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < yhqBeanList.size(); i++) {
                    InventoryBean goods = yhqBeanList.get(i);
                    if (position == i) {
                        goods.setChecked(true);
                    } else {
                        goods.setChecked(false);
                    }
                }
                fjManagerAdapter.notifyDataSetChanged();
                inventoryBean = yhqBeanList.get(position);
                showGoodsDetail(inventoryBean);
            }
        });
        goodsRV.setAdapter(fjManagerAdapter);

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh reruns the full load, and onFinish in loadData stops the spinner.
        srl.setOnRefreshListener(() -> {
            loadData();
        });

        initSearch();
        connectScaleService();

        // The confirm button stays hidden until showGoodsDetail runs after a tap, so inventoryBean
        // is set whenever it is clicked.
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Weighed goods take their quantity from the scale, and other goods ask the user
                // for a value.
                if (inventoryBean.getIsWeighing().longValue() == 1) {
                    String scaleValue = tvScaleValue.getText().toString();
                    // A reading is used only while the scale reports a stable status and the text
                    // is not empty; otherwise the user gets a wait tip and nothing is sent.
                    if (scaleStatusStable && !StringUtils.isEmpty(scaleValue)) {
                        BigDecimal calcWeight = new BigDecimal(scaleValue);
                        // The reading is scaled by 1000 before the quantity is worked out, so a
                        // display of 1.25 becomes 1250. The quantity from FinancialUtils is then
                        // sent as plain text.
                        BigDecimal grossWeight = calcWeight.multiply(new BigDecimal("1000"));
                        String goodsCountStr = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBean, grossWeight).getGoodsCount().toPlainString();
                        commit(goodsCountStr);
                    } else {
                        DialogLoader.getInstance().showTipDialog(getActivity(),
                                "提示",
                                "电子秤读数不稳定，请稍候",
                                "知道了");
                    }
                } else {
                    new InputDialogWithKeyboard(getActivity())
                            .setHint("请输入")
                            .setOnCusClickListener(inputStr -> {
                                // Empty input closes silently without a request, and any other
                                // text is sent as it was typed.
                                if (StringUtils.isEmpty(inputStr)) {
                                    return;
                                }
                                commit(inputStr);
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Expects the arguments bundle that getInstance sets.
     */
    private void parseIntent() {
        Bundle bundle = getArguments();
        occurType = bundle.getString(KEY_PARAMS_0);
    }

    /**
     * Builds the request from the selected item's SKU and inventory IDs, the given count and the
     * fragment's occur type.
     */
    private void commit(String occurCount) {
        ParamAddFlow paramAddFlow = new ParamAddFlow();
        paramAddFlow.setGoodsSkuID(inventoryBean.getGoodsSkuId());
        paramAddFlow.setInventoryID(inventoryBean.getInventoryId());
        paramAddFlow.setOccurCount(occurCount);
        paramAddFlow.setOccurType(occurType);
        HomeManager.addFlow(paramAddFlow, new ResponseCallback<HttpResultNew>(getActivity()){
            @Override
            public void onSuccess(HttpResultNew result) {
                // A response is treated as a success only when its code is 200. Any other code
                // goes through onError, so the user sees the server's message.
                if (result.getCode() == 200) {
                    DialogLoader.getInstance().showTipDialog(getActivity(),
                            "提示",
                            "操作成功",
                            "知道了");
                    // Reloads after success so that the grid and the local table show the updated
                    // stock.
                    loadData();
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示",
                        exception.getDetailMessage(),
                        "知道了");
            }
        });
    }

    /**
     * Each keypad change rebuilds the grid from scratch, and the OK, cancel and clear keys do
     * nothing here.
     */
    private void initSearch() {
        NumLetterKeyBoardView keyboard = findView(R.id.keyboard);
        keyboard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String num) {
                yhqBeanList.clear();
                if (StringUtils.isEmpty(num)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    // Substring match on the shorthand code against the local table that loadData
                    // last filled. The rows come from the table, not from yhqBeanListAll.
                    List<InventoryBean> list = inventoryBeanDao.queryBuilder().where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + num + "%")).list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        yhqBeanList.addAll(list);
                    }
                }
                // Clears any earlier selection in the new results; inventoryBean still points at
                // the last tapped item.
                for (InventoryBean inventoryBean : yhqBeanList) {
                    inventoryBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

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
     * Requests the inventory for the current equipment record and replaces every local copy with
     * the result.
     */
    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        // With no equipment record, an empty ID is sent.
        String refRecordID = "";
        if (equipments != null) {
            refRecordID = equipments.getRefRecordId();
        }
        HomeManager.selectInventoryVoList(refRecordID, "1", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()){
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> result) {
                if (200 == result.getCode()) {
                    List<InventoryBean> list = result.getRows();
                    // The local table and the displayed lists are wiped on every successful
                    // response, so an empty result empties both search and the grid.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    // Redraws right after the clear, so a failed or empty result still leaves the
                    // grid empty rather than stale.
                    fjManagerAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(list)) {
                        yhqBeanList.addAll(list);

                        yhqBeanListAll.addAll(list);
                        fjManagerAdapter.notifyDataSetChanged();

                        // Saves the shown rows into the local table so that the keypad search can
                        // query them.
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }

                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(),
                        "提示",
                        exception.getDetailMessage(),
                        "知道了");
            }

            // Runs after both success and error, so the refresh spinner always stops.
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
     * Reveals the confirm button and fills the detail panel for the tapped item. The cover URL is
     * the item's picture name appended to a fixed base path.
     */
    private void showGoodsDetail(InventoryBean inventoryBean) {
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);
        ImageView iv_inventory_goods_cover = findView(R.id.iv_inventory_goods_cover);
        String url = "http://oss.shop.example:19002/goods-dev/" + inventoryBean.getGoodsSkuCoverPic();
        ImageLoadUtils.getInstance().setView(getActivity(), iv_inventory_goods_cover, url);
        TextView tv_inventory_goods_name = findView(R.id.tv_inventory_goods_name);
        tv_inventory_goods_name.setText(inventoryBean.getGoodsSkuName());

        TextView tv_inventory_goods_price = findView(R.id.tv_inventory_goods_price);
        // The delivery price goes through UnitHelper.f2y and is shown with a yuan sign.
        String price = "¥" + UnitHelper.f2y(inventoryBean.getDeliveryPrice());
        tv_inventory_goods_price.setText(price);

        TextView tv_inventory_goods_unit = findView(R.id.tv_inventory_goods_unit);
        tv_inventory_goods_unit.setText(inventoryBean.getGoodsMeasuringName());

        // A null goods count is shown as "--".
        if (inventoryBean.getGoodsCount() == null) {
            TextView tv_inventory_goods_inventory = findView(R.id.tv_inventory_goods_inventory);
            tv_inventory_goods_inventory.setText("--");
        } else {
            TextView tv_inventory_goods_inventory = findView(R.id.tv_inventory_goods_inventory);
            tv_inventory_goods_inventory.setText(String.valueOf(inventoryBean.getGoodsCount()));
        }

        if (inventoryBean.getGoodsCount() == null) {
            TextView tv_purchase_count = findView(R.id.tv_purchase_count);
            tv_purchase_count.setText("--");
        } else {
            TextView tv_purchase_count = findView(R.id.tv_purchase_count);
            tv_purchase_count.setText(String.valueOf(inventoryBean.getGoodsTotal()));
        }
    }

    /**
     * Binds the scale panel views and subscribes to the shared ScaleDataProvider, whose callbacks
     * update the panel and scaleStatusStable.
     */
    private void connectScaleService() {
        TextView tvScaleStatus = findView(R.id.tv_scale_status);
        ImageView ivScaleStatus = findView(R.id.iv_scale_status);
        tvScaleValue = findView(R.id.tv_scale_value);
        findView(R.id.bt_scale_clear).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The clear button only forwards to the provider's EB_SetNetWeight.
                ScaleDataProvider.getInstance().EB_SetNetWeight();
            }
        });
        // Status 0 counts as stable and paints the status text and icon in the primary colour; any
        // other status paints them red and blocks the weighed confirm path.
        ScaleDataProvider.getInstance().addScaleListener((scaleStatus, scaleStatusMsg, scaleValue, scaleValueTare) -> {
            if (scaleStatus == 0) {
                scaleStatusStable = true;
            } else {
                scaleStatusStable = false;
            }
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
        // Detaches from the shared provider so that later readings no longer reach this fragment's
        // views.
        ScaleDataProvider.getInstance().removeScaleListener();
    }

    @Override
    public void initData() {

    }

    /**
     * The first inventory load waits for the lazy data hook rather than initView.
     */
    @Override
    public void initDataLazy() {
        super.initDataLazy();
        loadData();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_cgth;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
