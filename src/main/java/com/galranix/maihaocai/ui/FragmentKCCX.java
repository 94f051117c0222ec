/*
 * Shows the inventory for the current device as an eight-column grid with keypad search, and opens
 * FJFlowsManagerActivity for the tapped item's inventory id. loadData fetches the list, rewrites
 * the local DAO table and both in-memory lists, and notifies the adapter once at the end. The
 * search then filters from that table or restores the full list. Taps keep no selection state
 * here.
 */
package com.galranix.maihaocai.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJManagerAdapter;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class FragmentKCCX extends BaseXFragment {
    // 宫格适配器
    private FJManagerAdapter fjManagerAdapter;
    private SwipeRefreshLayout srl;
    /**
     * Items currently shown. The adapter holds this same list, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();
    /**
     * Full list from the last successful load, restored when the search input becomes empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    /**
     * Local inventory table, rewritten by loadData and queried by the search.
     */
    private InventoryBeanDao inventoryBeanDao;

    public FragmentKCCX() {
        // The DAO is fetched in the constructor, so the application's DAO session must exist
        // before this fragment is created.
        inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    }

    @Override
    public void initView() {
        // 初始化宫格布局
        RecyclerView rvGoodsGrid = findView(R.id.rv_goods_grid);
        WidgetUtils.initGridRecyclerView(rvGoodsGrid, 8, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoodsGrid);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);

        fjManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InventoryBean mallGoodsBean = yhqBeanList.get(position);
                // The inventory id is passed as a string, and nothing is marked checked in this
                // grid.
                FJFlowsManagerActivity.start(getActivity(), String.valueOf(mallGoodsBean.getInventoryId()));
            }
        });

        rvGoodsGrid.setAdapter(fjManagerAdapter);

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reruns loadData, and that call's onFinish stops the spinner.
        srl.setOnRefreshListener(() -> {
            loadData();
        });

        // 初始化顶部的搜索布局
        initSearch();
    }

    private void initSearch() {
        NumLetterKeyBoardView keyboard = findView(R.id.keyboard);
        keyboard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String inputStr) {
                // Empty input restores the full list. Otherwise rows whose ShorthandsCode contains
                // the input anywhere replace it; for example, "AB" matches "XABY". Every shown row
                // is then unchecked.
                yhqBeanList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    yhqBeanList.addAll(yhqBeanListAll);
                } else {
                    List<InventoryBean> goodsBeans = inventoryBeanDao.queryBuilder().where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%")).list();
                    if (CollectionUtils.isNotEmpty(goodsBeans)) {
                        yhqBeanList.addAll(goodsBeans);
                    }
                }
                for (InventoryBean yhqBean : yhqBeanList) {
                    yhqBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();
            }

            // Only OnClickNum filters; these keys do nothing.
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
        // Without equipment info, the list is requested with an empty refRecordId.
        String refRecordId = "";
        if (equipments != null) {
            refRecordId = equipments.getRefRecordId();
        }
        HomeManager.selectInventoryVoList(refRecordId, "", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> result) {
                if (200 == result.getCode()) {
                    List<InventoryBean> rows = result.getRows();

                    // The table is emptied on any 200 reply. With no rows, the grid and the
                    // full list are emptied as well.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    // The rows are stored in one transaction, so the search sees the same rows as
                    // the grid.
                    if (CollectionUtils.isNotEmpty(rows)) {
                        yhqBeanList.addAll(rows);
                        yhqBeanListAll.addAll(rows);
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                    // A single notify covers both outcomes: an emptied grid when no rows came
                    // back, or the refilled one.
                    fjManagerAdapter.notifyDataSetChanged();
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

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        // The data is loaded lazily here, since initData is empty.
        loadData();
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fjmanager;
    }


    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initData() {

    }
}
