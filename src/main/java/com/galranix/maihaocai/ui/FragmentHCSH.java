/*
 * Shows the local inventory as a seven-column grid, lets the user pick one item, and posts an
 * inventory flow of the type given at creation. Weighed goods use a live scale reading and other
 * goods use a typed count. loadData fetches the list for the current device, replaces the local
 * DAO table and both in-memory lists, and the keypad search then filters from that table or
 * restores the full list. Tapping an item sets inventoryBean and reveals the confirm button, so
 * commit always runs on the last tapped item. A scale listener registered in initView keeps
 * tvScaleValue and scaleStatusStable current until onDestroy removes it.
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

public class FragmentHCSH extends BaseXFragment {
    /**
     * Bundle key under which getInstance stores occurType and from which parseIntent reads it
     * back.
     */
    private static final String KEY_PARAMS_0 = "KEY_PARAMS_0";

    // 宫格适配器
    private FJManagerAdapter fjManagerAdapter;
    private SwipeRefreshLayout srl;
    /**
     * Items currently shown in the grid. The adapter holds this same list, so it is changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full list from the last successful load, used to restore the grid when the search input
     * becomes empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    /**
     * Local inventory table. loadData rewrites it and the keypad search queries it.
     */
    private InventoryBeanDao inventoryBeanDao;
    /**
     * Item last tapped in the grid. It stays null until the first tap, which is also when the
     * confirm button first becomes visible, and commit reads its SKU and inventory ids.
     */
    private InventoryBean inventoryBean;
    // 出货入库类型
    private String occurType;
    /**
     * Holds the latest scale reading. The confirm handler parses its text as a BigDecimal, so it
     * must contain a decimal number string.
     */
    private TextView tvScaleValue;

    /**
     * Public so the framework can recreate it; getInstance puts occurType into the arguments
     * that parseIntent reads back.
     */
    public FragmentHCSH() {
        // The DAO is fetched in the constructor, so the application's DAO session must exist
        // before this fragment is created.
        inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    }

    /**
     * @param occurType 类型
     * @return 放回本类用于fragment数据传递
     */
    public static FragmentHCSH getInstance(String occurType) {
        FragmentHCSH sf = new FragmentHCSH();
        Bundle b = new Bundle();
        b.putString(KEY_PARAMS_0, occurType);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void initView() {
        // 页面的路由跳转传递
        parseIntent();

        // 初始化宫格布局
        RecyclerView rvGoodsGrid = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(rvGoodsGrid, 7, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoodsGrid);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        //设置条目点击事件
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Exactly one item ends up checked. For a tap at pos 2 in a five-item list,
                // indexes 0, 1, 3 and 4 become false and index 2 becomes true.
                for (int i = 0; i < yhqBeanList.size(); i++) {
                    yhqBeanList.get(i).setChecked(pos == i);
                }
                // A full refresh is needed because the previously checked cell also changes.
                fjManagerAdapter.notifyDataSetChanged();
                inventoryBean = yhqBeanList.get(pos);
                showGoodsDetail(inventoryBean);
            }
        });

        rvGoodsGrid.setAdapter(fjManagerAdapter);

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reruns loadData, and that call's onFinish stops the spinner.
        srl.setOnRefreshListener(() -> loadData());

        // 初始化顶部的搜索布局
        initSearch();

        // Also binds tvScaleValue, which the confirm handler reads, so this must run inside
        // initView before any confirm click.
        connectScaleService();

        // 确认按钮，选中商品后才显示
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Items with isWeighing equal to 1 take their count from the scale. Any other
                // value opens a keyboard dialog instead.
                if (inventoryBean.getIsWeighing() == 1) {
                    String shiduValueStr = tvScaleValue.getText().toString();
                    // A commit happens only when the last scale callback reported status 0 and a
                    // reading is shown. Otherwise a tip asks the user to wait.
                    if (scaleStatusStable && !StringUtils.isEmpty(shiduValueStr)) {
                        // 可以进行操作
                        String commitNum = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBean, new BigDecimal(shiduValueStr).multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString();
                        // The reading is multiplied by 1000 before FinancialUtils derives the
                        // goods count. For example, a displayed "1.25" becomes 1250.00, and the
                        // count's plain string is what gets posted.
                        commit(commitNum);
                    } else {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "电子秤读数不稳定，请稍候", "知道了");
                    }
                } else {
                    // Empty input closes without posting. Any other text is passed to commit
                    // unchanged.
                    new InputDialogWithKeyboard(getActivity()).setHint("请输入").setOnCusClickListener(str -> {
                        if (StringUtils.isEmpty(str)) {
                            return;
                        }
                        commit(str);
                    }).show();
                }
            }
        });
    }

    private void parseIntent() {
        // Expects the arguments set by getInstance. It runs first in initView so that occurType is
        // set before any commit.
        occurType = getArguments().getString(KEY_PARAMS_0);
    }

    private void commit(String commitCount) {
        // The flow combines the selected item's SKU and inventory ids, the given count and this
        // fragment's occurType.
        ParamAddFlow paramAddFlow = new ParamAddFlow();
        paramAddFlow.setGoodsSkuID(inventoryBean.getGoodsSkuId());
        paramAddFlow.setInventoryID(inventoryBean.getInventoryId());
        paramAddFlow.setOccurCount(commitCount);
        paramAddFlow.setOccurType(occurType);
        HomeManager.addFlow(paramAddFlow, new ResponseCallback<HttpResultNew>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew result) {
                // Only code 200 counts as success, and it reloads the grid so the displayed stock
                // reflects the new flow. Any other code is wrapped and routed to onError.
                if (result.getCode() == 200) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "操作成功", "知道了");
                    loadData();
                } else {
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException e) {
                // Network failures and non-200 replies both end here as a tip dialog showing the
                // detail message.
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    private void initSearch() {
        NumLetterKeyBoardView keyboard = findView(R.id.keyboard);
        keyboard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String inputStr) {
                // The grid list is rebuilt in place on every keypad change. Empty input restores
                // the full list, and otherwise the matching local rows replace it.
                yhqBeanList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    // Substring match on ShorthandsCode, so input "AB" matches any code containing
                    // AB. The table holds only what the last successful load stored.
                    List<InventoryBean> goodsBeans = inventoryBeanDao.queryBuilder().where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%")).list();
                    if (CollectionUtils.isNotEmpty(goodsBeans)) {
                        yhqBeanList.addAll(goodsBeans);
                    }
                }
                // Each search result comes back unchecked, so the grid shows no selection after a
                // keystroke, while inventoryBean still keeps the last tapped item.
                for (InventoryBean yhqBean : yhqBeanList) {
                    yhqBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            // The cancel, OK and clear keys do nothing, so filtering happens only through
            // OnClickNum.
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
        // Without equipment info, the list is requested with an empty refRecordId.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        String refRecordId = "";
        if (equipments != null) {
            refRecordId = equipments.getRefRecordId();
        }
        HomeManager.selectInventoryVoList(refRecordId, "", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> result) {
                if (200 == result.getCode()) {
                    List<InventoryBean> rows = result.getRows();
                    // The local table is emptied on every 200 reply, before the rows are checked.
                    // With no rows, the grid is emptied and search finds nothing.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    fjManagerAdapter.notifyDataSetChanged();
                    // The rows are saved in one transaction, so the search queries the same rows
                    // the grid shows.
                    if (CollectionUtils.isNotEmpty(rows)) {
                        yhqBeanList.addAll(rows);
                        yhqBeanListAll.addAll(rows);
                        fjManagerAdapter.notifyDataSetChanged();
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                } else {
                    // A non-200 reply shows the same tip dialog as a network failure.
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

    /**
     * 显示商品详情
     *
     * @param goodsBean
     */
    private void showGoodsDetail(InventoryBean goodsBean) {
        // The confirm button appears on the first selection and is never hidden again in this
        // fragment.
        findView(R.id.bt_confirm).setVisibility(View.VISIBLE);
        ImageView iv = findView(R.id.iv_inventory_goods_cover);
        ImageLoadUtils.getInstance().setView(getActivity(), iv, "http://storage.example:19002/assets-dev/" + goodsBean.getGoodsSkuCoverPic());
        ((TextView) findView(R.id.tv_inventory_goods_name)).setText(goodsBean.getGoodsSkuName());
        ((TextView) findView(R.id.tv_inventory_goods_price)).setText("¥" + UnitHelper.f2y(goodsBean.getDeliveryPrice()));
        ((TextView) findView(R.id.tv_inventory_goods_unit)).setText(goodsBean.getGoodsMeasuringName());
        // A null count or total is shown as "--" rather than the text "null".
        if (goodsBean.getGoodsCount() == null) {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_inventory_goods_inventory)).setText(String.valueOf(goodsBean.getGoodsCount()));
        }
        if (goodsBean.getGoodsTotal() == null) {
            ((TextView) findView(R.id.tv_purchase_count)).setText("--");
        } else {
            ((TextView) findView(R.id.tv_purchase_count)).setText(String.valueOf(goodsBean.getGoodsTotal()));
        }


    }


    // 电子秤状态是否稳定
    private boolean scaleStatusStable = false;

    /**
     * 连接电子秤服务
     */
    private void connectScaleService() {
        TextView tv_scale_status = findView(R.id.tv_scale_status);
        ImageView iv_scale_status = findView(R.id.iv_scale_status);
        tvScaleValue = findView(R.id.tv_scale_value);
        findView(R.id.bt_scale_clear).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Sends EB_SetNetWeight to the shared scale provider.
                ScaleDataProvider.getInstance().EB_SetNetWeight();
            }
        });
        ScaleDataProvider.getInstance().addScaleListener((scaleStatus, scaleStatusMsg, scaleValue, scaleValueTare) -> {
            // Status 0 counts as stable: it enables the weighed-goods commit and colours the
            // status in the primary colour. Any other status disables the commit and turns the
            // status red.
            scaleStatusStable = scaleStatus == 0;
            tv_scale_status.setText(scaleStatusMsg);
            // The reading string is shown as received, and the confirm handler later parses that
            // same text.
            tvScaleValue.setText(scaleValue);
            if (scaleStatus == 0) {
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
        // Removes the listener so that scale callbacks stop updating this fragment's views after
        // it is destroyed.
        ScaleDataProvider.getInstance().removeScaleListener();
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        // The data is loaded lazily here, since initData is empty.
        loadData();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_hcsh;
    }


    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initData() {

    }
}
