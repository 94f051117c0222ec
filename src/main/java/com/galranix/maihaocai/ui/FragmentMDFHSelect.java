/*
 * Lets the user pick a region, browse its shop groups in a left-hand menu and tick shops in a
 * six-column grid, then opens FragmentMDFH with the ticked shops' ids and names. Regions come from
 * HomeManager.fetchDistAndShopGroupAndShops; distList holds their names for the picker,
 * shopGroupVos holds the picked region's groups for the menu, and fjOrderList holds the
 * highlighted group's shops for the grid. Tick state lives on the shop beans themselves, so ticks
 * survive switching groups but are cleared when a region is picked again. initData must build the
 * adapters before initDataLazy loads, and completion in FragmentMDFH triggers a reload.
 */
package com.galranix.maihaocai.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.DirMenuAdapter;
import com.galranix.maihaocai.adapter.FJOrdersGridAdapter;
import com.galranix.maihaocai.model.DistOrderBean;
import com.galranix.maihaocai.model.FJOrderShopBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentMDFHSelect extends BaseXFragment {

    private DirMenuAdapter dirMenuAdapter;
    private FJOrdersGridAdapter fjOrdersGridAdapter;
    private SwipeRefreshLayout srl;
    /**
     * Replaced by the response list on each 200 reply, which may also make it null.
     */
    private List<DistOrderBean> distOrderBeanList = new ArrayList<>();
    /**
     * Backing list of the menu adapter, cleared and refilled in place for the picked region.
     */
    private List<DistOrderBean.ShopGroupVosDTO> shopGroupVos = new ArrayList<>();
    /**
     * Holds the same bean objects as the group lists, so toggling a shop in the grid marks the
     * bean inside shopGroupVos that the confirm button later reads.
     */
    private List<FJOrderShopBean> fjOrderList = new ArrayList<>();
    /**
     * Indexes match distOrderBeanList, so the picker's chosen index selects the same region.
     */
    private List<String> distList = new ArrayList<>();
    /**
     * Preselected row of the picker, and reset to 0 after each load.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_mdfh_select;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initView() {

        findView(R.id.bt_confirm).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Ticked shops are collected across every group of the region, not only the group
                // currently shown.
                List<String> shopIds = new ArrayList<>();
                StringBuilder shopNames = new StringBuilder();
                if (CollectionUtils.isNotEmpty(shopGroupVos)) {
                    for (int i = 0; i < shopGroupVos.size(); i++) {
                        // This loop also moves the group highlight back to the first group;
                        // the menu and grid are refreshed to match after it.
                        shopGroupVos.get(i).setCheck(i == 0);
                        List<FJOrderShopBean> shops = shopGroupVos.get(i).getShops();
                        if (CollectionUtils.isNotEmpty(shops)) {
                            for (int j = 0; j < shops.size(); j++) {
                                FJOrderShopBean shopBean = shops.get(j);
                                if (shopBean.isChecked()) {
                                    shopIds.add(shopBean.getShopId());
                                    // A separator is added before every name but the first, e.g.
                                    // A、B、C.
                                    if (!TextUtils.isEmpty(shopNames)) {
                                        shopNames.append("、");
                                    }
                                    shopNames.append(shopBean.getShopName());

                                }
                            }
                        }
                    }
                    if (dirMenuAdapter != null) {
                        dirMenuAdapter.notifyDataSetChanged();
                    }
                    // Groups are non-empty here, so index 0 is valid and the grid shows the first
                    // group again.
                    initMenuCheckResult(0);
                }
                // With no ticked shop the user is told to pick one and no fragment is opened.
                if (CollectionUtils.isEmpty(shopIds)) {
                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "请先选择门店", "知道了");
                    return;
                }
                FragmentMDFH fragmentMDFH =  FragmentMDFH.getInstance(shopIds, shopNames.toString());
                // FragmentMDFH is added on top of this fragment in the container and kept on the
                // back stack with push animations.
                FragmentUtils.add(
                        getFragmentManager(),
                        fragmentMDFH,
                        R.id.root_container_mdfh,
                        true,
                        R.anim.push_in,
                        R.anim.push_out,
                        R.anim.push_in,
                        R.anim.push_out
                );

                fragmentMDFH.setOnCallBack(new FragmentMDFH.OnCallBack() {
                    @Override
                    public void complete() {
                        // A completed run reloads, which resets the region, the group highlight
                        // and every tick.
                        loadData();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
            }
        });
        srl = findView(R.id.srl);
        srl.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary));
        srl.setOnRefreshListener(() -> {
            loadData();
        });

    }

    @Override
    public void initData() {
        initDistPicker();
        initMenu();
        initOrderGrid();
    }

    private void initDistPicker() {
        // Assigned before any load; loadData later refills this same list in place.
        distList = new ArrayList<>();
        findView(R.id.v_dist).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The dialog lists the names held when it opens, with the last chosen region
                // preselected.
                new MaterialDialog.Builder(getContext())
                        .title("请选择")
                        .items(distList)
                        .itemsCallbackSingleChoice(
                                selectedIndex,
                                (dialog, itemView, which, text) -> {
                                    selectedIndex = which;
                                    distPickResult(selectedIndex);
                                    return true;
                                }).positiveText("确认")
                        .negativeText("取消")
                        .show();
            }
        });

    }

    /**
     * 大区选择
     *
     * @param selectedIndex 当前选择项
     */
    private void distPickResult(int selectedIndex) {
        // Clearing the grid first keeps it empty when the picked region has no groups.
        initMenuCheckResult(-1);
        if (CollectionUtils.isNotEmpty(distOrderBeanList)) {
            // A negative index clears the groups without changing the region label, which is how a
            // reload blanks the screen.
            DistOrderBean distOrderBean = selectedIndex >= 0 ? distOrderBeanList.get(selectedIndex) : null;
            shopGroupVos.clear();
            if (distOrderBean != null) {
                ((TextView) findView(R.id.tv_dist)).setText(distOrderBean.getDeptName());
                List<DistOrderBean.ShopGroupVosDTO> shopGroups = distOrderBean.getShopGroupVos();
                if (CollectionUtils.isNotEmpty(shopGroups)) {
                    for (int i = 0; i < shopGroups.size(); i++) {
                        // Highlights the first group and unticks every shop of the region, so
                        // earlier ticks in it are lost.
                        shopGroups.get(i).setCheck(i == 0);
                        List<FJOrderShopBean> shops = shopGroups.get(i).getShops();
                        if (CollectionUtils.isNotEmpty(shops)) {
                            for (FJOrderShopBean shopBean : shops) {
                                shopBean.setChecked(false);
                            }
                        }
                    }
                    shopGroupVos.addAll(shopGroups);
                    initMenuCheckResult(0);
                }

            }
            // The menu is refreshed even when the region is cleared, so it never shows stale
            // groups.
            if (dirMenuAdapter != null) {
                dirMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initMenu() {
        dirMenuAdapter = new DirMenuAdapter(shopGroupVos);

        // Only the tapped group is highlighted, and the grid switches to its shops while their
        // ticks are kept.
        dirMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < shopGroupVos.size(); i++) {
                shopGroupVos.get(i).setCheck(i == position);
            }
            dirMenuAdapter.notifyDataSetChanged();

            initMenuCheckResult(position);

        });

        RecyclerView rvMenuLeft = findView(R.id.rv_menu_left);
        WidgetUtils.initRecyclerView(rvMenuLeft, 0);
        rvMenuLeft.setAdapter(dirMenuAdapter);
    }

    /**
     * 大区下门店列表
     *
     * @param currDirIndex 当前点击项
     */
    private void initMenuCheckResult(int currDirIndex) {
        // -1 means no group and just empties the grid; any other value must be a valid index into
        // shopGroupVos.
        DistOrderBean.ShopGroupVosDTO shopGroupVosDTO = currDirIndex >= 0 ? shopGroupVos.get(currDirIndex) : null;
        fjOrderList.clear();
        if (shopGroupVosDTO != null && CollectionUtils.isNotEmpty(shopGroupVosDTO.getShops())) {
            for (FJOrderShopBean shopBean : shopGroupVosDTO.getShops()) {
                fjOrderList.add(shopBean);
            }
        }
        if (fjOrdersGridAdapter != null) {
            fjOrdersGridAdapter.notifyDataSetChanged();
        }
    }

    private void initOrderGrid() {

        RecyclerView rvOrder = findView(R.id.rv_orders_grid);
        WidgetUtils.initGridRecyclerView(rvOrder, 6, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);

        fjOrdersGridAdapter = new FJOrdersGridAdapter(fjOrderList);
        fjOrdersGridAdapter.bindToRecyclerView(rvOrder);
        fjOrdersGridAdapter.setEmptyView(R.layout.layout_list_empty);
        fjOrdersGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            FJOrderShopBean fJOrderBean = fjOrderList.get(position);

            // A shop whose unFinishedAllcationDocs is exactly 0 can never be ticked; null or any
            // other value toggles the tick.
            if (fJOrderBean.getUnFinishedAllcationDocs() != null && fJOrderBean.getUnFinishedAllcationDocs() == 0) {
                fJOrderBean.setChecked(false);
            } else {
                fJOrderBean.setChecked(!fJOrderBean.isChecked());
            }
            fjOrdersGridAdapter.notifyDataSetChanged();
        });
        rvOrder.setAdapter(fjOrdersGridAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void loadData() {

        // The screen is blanked before the request so stale shops cannot be confirmed while it
        // runs.
        distPickResult(-1);
        HomeManager.fetchDistAndShopGroupAndShops(new ResponseCallback<HttpResultNew<List<DistOrderBean>>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultNew<List<DistOrderBean>> detailResult) {

                if (200 == detailResult.getCode()) {
                    distOrderBeanList = detailResult.getData();
                    if (CollectionUtils.isNotEmpty(distOrderBeanList)) {
                        // distList is only rebuilt when the reply contains regions; otherwise the
                        // picker keeps its earlier names.
                        distList.clear();
                        for (DistOrderBean distOrderBean : distOrderBeanList) {
                            distList.add(distOrderBean.getDeptName());
                        }

                        // Shows the first region after a load and preselects it in the dialog.
                        selectedIndex = 0;
                        distPickResult(0);
                    }

                } else {
                    onError(new XException(detailResult));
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
    public void initDataLazy() {
        // The first load is deferred to lazy initialisation, after initData has built the
        // adapters.
        super.initDataLazy();
        loadData();
    }
}
