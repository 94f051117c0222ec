/*
 * Lists goods processing projects in a seven-column grid, loads the detail of the tapped project
 * and submits the edited detail back to the server. The first lazy load and pull-to-refresh call
 * loadData, which fills the grid. A tap records the selection and calls showDetail, which stores
 * the detail, copies its materials and products into the two lower lists and reveals the confirm
 * button. Those lists hold the same objects as the stored detail, so count and warehouse edits
 * made through them change the bean that commit later sends, after which the detail is reloaded.
 */
package com.galranix.maihaocai.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJSPJGAdapter;
import com.galranix.maihaocai.adapter.FJSPJGProcessAdapter;
import com.galranix.maihaocai.adapter.FJSPJGProcessResultAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.GoodsProcessBean;
import com.galranix.maihaocai.model.GoodsProcessProjectBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FragmentSPJG extends BaseXFragment {
    private SwipeRefreshLayout srl;
    private FJSPJGAdapter fjManagerAdapter;
    /**
     * Backing list of the grid adapter; it is cleared and refilled in place so the adapter keeps
     * the same list instance.
     */
    private List<GoodsProcessProjectBean> yhqBeanList = new ArrayList<>();

    private FJSPJGProcessAdapter fjspjgProcessAdapter;
    private FJSPJGProcessResultAdapter fjspjgProcessResultAdapter;
    /**
     * Materials and products of the loaded detail; each is the backing list of its adapter and is
     * refilled in place on every detail load.
     */
    private List<GoodsProcessBean> goodsMaterialList = new ArrayList<>();
    private List<GoodsProcessBean> goodsResultList = new ArrayList<>();
    /**
     * Grid item last tapped; showDetail compares responses against it by reference to drop replies
     * for an earlier selection.
     */
    private GoodsProcessProjectBean mCheckItem;
    /**
     * Detail returned by the server for the current selection; null from a new tap until its
     * detail arrives, and commit does nothing while it is null.
     */
    private GoodsProcessProjectBean goodsProcessProjectBean;

    @Override
    public void initView() {
        RecyclerView rv_goods_grid = findView(R.id.rv_goods_grid);
        // Seven columns, with def_padding as the spacing.
        WidgetUtils.initGridRecyclerView(rv_goods_grid, 7, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJSPJGAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rv_goods_grid);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Single selection: only the tapped position ends up checked and every other item
                // is unchecked.
                for (int i = 0; i < yhqBeanList.size(); i++) {
                    yhqBeanList.get(i).setChecked(i == position ? true : false);
                }
                fjManagerAdapter.notifyDataSetChanged();
                mCheckItem = yhqBeanList.get(position);
                // Clearing the old detail and hiding confirm keeps a quick tap on confirm from
                // submitting the previous project while the new detail is loading.
                FragmentSPJG.this.goodsProcessProjectBean = null;
                findView(R.id.bt_confirm).setVisibility(View.GONE);
                showDetail(mCheckItem);
            }
        });
        rv_goods_grid.setAdapter(fjManagerAdapter);

        // Stays hidden until showDetail succeeds for the current selection.
        findView(R.id.bt_confirm).setVisibility(View.GONE);
        // Debounced so rapid taps do not send the same submission twice.
        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {

            @Override
            public void onDebouncingClick(View v) {
                commit();
            }
        });

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> {
            loadData();
        });
        initProcess();
    }

    private void commit() {
        // Without a loaded detail there is nothing to send, so the tap is ignored.
        if (goodsProcessProjectBean != null) {
            HomeManager.goodsProcessSubmitProcess(goodsProcessProjectBean, new ResponseCallback<HttpResultNew>(getActivity()) {
                @Override
                public void onSuccess(HttpResultNew httpResultNew) {
                    if (200 == httpResultNew.getCode()) {
                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "操作成功", "知道了");
                        // Reloads the detail from the server, which also resets every material's
                        // warehouse choice to "0" and refills both lists.
                        showDetail(mCheckItem);
                    } else {
                        // Non-200 codes go through the same error dialog as request failures.
                        onError(new XException(httpResultNew));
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
     * The parameter shadows the field: inside the callback the bare name is the tapped grid item,
     * and the loaded detail is reached through FragmentSPJG.this.
     */
    private void showDetail(GoodsProcessProjectBean goodsProcessProjectBean) {
        if (goodsProcessProjectBean == null) return;
        HomeManager.selectGoodsProcessVoById(goodsProcessProjectBean.getGoodsProcessId(), new ResponseCallback<HttpResultNew<GoodsProcessProjectBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<GoodsProcessProjectBean> httpResult) {
                // If the user tapped another project while this request was in flight, the late
                // response is discarded so it cannot overwrite the newer selection.
                if (goodsProcessProjectBean != mCheckItem) return;
                if (200 == httpResult.getCode()) {
                    FragmentSPJG.this.goodsProcessProjectBean = httpResult.getData();
                    goodsMaterialList.clear();
                    if (FragmentSPJG.this.goodsProcessProjectBean.getMaterials() != null) {
                        for (GoodsProcessBean item : FragmentSPJG.this.goodsProcessProjectBean.getMaterials()) {
                            // Every material starts on warehouse option "0" (the rb_goods_bc
                            // choice) each time the detail loads.
                            item.setIsVirtualWarehouse("0");
                        }
                        goodsMaterialList.addAll(FragmentSPJG.this.goodsProcessProjectBean.getMaterials());
                    }
                    fjspjgProcessAdapter.notifyDataSetChanged();
                    goodsResultList.clear();
                    if (FragmentSPJG.this.goodsProcessProjectBean.getProducts() != null) {
                        goodsResultList.addAll(FragmentSPJG.this.goodsProcessProjectBean.getProducts());
                    }
                    fjspjgProcessResultAdapter.notifyDataSetChanged();
                    // Confirm appears only after a successful load for the item that is still
                    // selected.
                    findView(R.id.bt_confirm).setVisibility(View.VISIBLE);
                } else {
                    onError(new XException(httpResult));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", exception.getDetailMessage(), "知道了");
            }
        });
    }

    private void initProcess() {
        RecyclerView rcv_goods_material = findView(R.id.rcv_goods_material);
        WidgetUtils.initRecyclerView(rcv_goods_material, 0);
        fjspjgProcessAdapter = new FJSPJGProcessAdapter(goodsMaterialList);
        fjspjgProcessAdapter.bindToRecyclerView(rcv_goods_material);
        fjspjgProcessAdapter.setEmptyView(R.layout.layout_list_empty_small);
        fjspjgProcessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsMaterialList directly because that list is the
                // adapter's data.
                GoodsProcessBean goodsProcessBean = goodsMaterialList.get(position);
                switch (view.getId()) {
                    case R.id.tv_count:
                        InputDialogWithKeyboard dialog = new InputDialogWithKeyboard(getActivity());
                        if (!StringUtils.isEmpty(goodsProcessBean.getGoodsCount())) {
                            dialog.setStrInput(goodsProcessBean.getGoodsCount());
                        }
                        // Items with isWeighing == 1 ask for a scale reading in kilograms; all
                        // others ask for a plain quantity.
                        dialog.setHint(goodsProcessBean.getIsWeighing() == 1 ? "请输入电子秤的公斤读数" : "请输入数量").setOnCusClickListener(value -> {
                            if (StringUtils.isEmpty(value)) return;
                            if (goodsProcessBean.getIsWeighing() == 1) {
                                // scale reading is entered in kilograms, converted to grams
                                try {
                                    // For example, an input of "1.25" becomes 1250 before
                                    // FinancialUtils computes the count, which is then stored as a
                                    // plain string; a non-numeric input throws in new BigDecimal
                                    // and the count is left unchanged.
                                    goodsProcessBean.setGoodsCount(FinancialUtils.calcGoodsCalcBeanForWeightingGoods(goodsProcessBean, new BigDecimal(value).multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                            } else {
                                // Non-weighed counts are stored exactly as typed, with no numeric
                                // check.
                                goodsProcessBean.setGoodsCount(value);
                            }
                            fjspjgProcessAdapter.notifyItemChanged(position);
                        }).show();
                        break;
                    case R.id.rb_goods_xn:
                        // The two radio buttons map to "1" (rb_goods_xn) and "0" (rb_goods_bc);
                        // each change is written into the shared bean.
                        goodsProcessBean.setIsVirtualWarehouse("1");
                        fjspjgProcessAdapter.notifyItemChanged(position);
                        break;
                    case R.id.rb_goods_bc:
                        goodsProcessBean.setIsVirtualWarehouse("0");
                        fjspjgProcessAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        rcv_goods_material.setAdapter(fjspjgProcessAdapter);

        RecyclerView rcv_goods_result = findView(R.id.rcv_goods_result);
        WidgetUtils.initRecyclerView(rcv_goods_result, 0);
        fjspjgProcessResultAdapter = new FJSPJGProcessResultAdapter(goodsResultList);
        fjspjgProcessResultAdapter.bindToRecyclerView(rcv_goods_result);
        fjspjgProcessResultAdapter.setEmptyView(R.layout.layout_list_empty_small);
        // Products react to a tap on the whole row and run the same count entry as materials, but
        // they have no warehouse choice.
        fjspjgProcessResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            InputDialogWithKeyboard dialog = new InputDialogWithKeyboard(getActivity());
            GoodsProcessBean goodsProcessBean = goodsResultList.get(position);
            if (!StringUtils.isEmpty(goodsProcessBean.getGoodsCount())) {
                dialog.setStrInput(goodsProcessBean.getGoodsCount());
            }
            dialog.setHint(goodsProcessBean.getIsWeighing() == 1 ? "请输入电子秤的公斤读数" : "请输入数量").setOnCusClickListener(value -> {
                if (StringUtils.isEmpty(value)) return;
                if (goodsProcessBean.getIsWeighing() == 1) {
                    // scale reading is entered in kilograms, converted to grams
                    try {
                        goodsProcessBean.setGoodsCount(FinancialUtils.calcGoodsCalcBeanForWeightingGoods(goodsProcessBean, new BigDecimal(value).multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                } else {
                    goodsProcessBean.setGoodsCount(value);
                }
                fjspjgProcessResultAdapter.notifyItemChanged(position);
            }).show();
        });
        rcv_goods_result.setAdapter(fjspjgProcessResultAdapter);
    }

    private void loadData() {
        RegisterStatusBean.EquipmentTypesDTO equipmentTypesDTO = DevicesTypeHelper.getEquipments();
        if (equipmentTypesDTO != null) {
            equipmentTypesDTO.getRefRecordId();
        }

        HomeManager.selectGoodsProcessVoList(new ResponseCallback<HttpResultListNew<GoodsProcessProjectBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<GoodsProcessProjectBean> httpResult) {
                if (200 == httpResult.getCode()) {
                    List<GoodsProcessProjectBean> rows = httpResult.getRows();
                    // A null or empty result leaves the previous grid contents in place instead of
                    // clearing them.
                    if (CollectionUtils.isNotEmpty(rows)) {
                        yhqBeanList.clear();
                        yhqBeanList.addAll(rows);
                        fjManagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    onError(new XException(httpResult));
                }
            }

            @Override
            public void onError(XException exception) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", exception.getDetailMessage(), "知道了");
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner once the request finishes; the null check
                // covers a call made before initView assigned srl.
                super.onFinish();
                if (srl != null) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        // The grid is first filled on this lazy load, and initData stays empty.
        loadData();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fj_spjg;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
