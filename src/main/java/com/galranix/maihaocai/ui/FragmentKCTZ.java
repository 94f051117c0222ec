/*
 * Shows the shop's inventory in an eight-column grid and caches each successful load in a local
 * greenDAO table. Typing on the on-screen keyboard filters the grid by a substring match on the
 * cached rows' shorthand code. Tapping an item opens a menu of occurrence types taken from the
 * category tree, then an input dialog for a quantity or, for weighed goods, a scale reading in
 * kilograms. The entry is posted through HomeManager.addFlow, and a 200 reply reloads the list.
 * initData must fill inventoryOccurType before taps offer any menu, and the first load waits for
 * initDataLazy.
 */
package com.galranix.maihaocai.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJManagerAdapter;
import com.galranix.maihaocai.dialog.InputDialogWithKeyboard;
import com.galranix.maihaocai.greendao.InventoryBeanDao;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.CommonMenuBean;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.ParamAddFlow;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.CusMenuDialog;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;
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

public class FragmentKCTZ extends BaseXFragment {

    private FJManagerAdapter fjManagerAdapter;
    /**
     * Backing list of the adapter, which holds this reference, so it is only cleared and refilled
     * in place, never reassigned.
     */
    private List<InventoryBean> yhqBeanList = new ArrayList<>();

    /**
     * Unfiltered copy of the last successful load, restored when the search text becomes empty.
     */
    private List<InventoryBean> yhqBeanListAll = new ArrayList<>();
    private SwipeRefreshLayout srl;
    /**
     * Local cache table; searches query it rather than the in-memory lists, so results reflect the
     * last cached load.
     */
    private InventoryBeanDao inventoryBeanDao = CusApplication.getInstance().getDaoSession().getInventoryBeanDao();
    /**
     * Stays null when no category tree is available, and then tapping an item does nothing.
     */
    private List<SysCategoryTreesBean.itemBean> inventoryOccurType;


    @Override
    public int getLayoutByXml() {
        return R.layout.activity_fjmanager;
    }

    @Override
    public View getTransBarId() {
        return null;
    }

    @Override
    public void initView() {


        RecyclerView rvGoods = findView(R.id.rv_goods_grid);
      WidgetUtils.initGridRecyclerView(rvGoods, 8, getResources().getDimensionPixelSize(R.dimen.def_padding), 0);
        fjManagerAdapter = new FJManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(rvGoods);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        fjManagerAdapter.setOnItemClickListener((adapter, view, position) -> {

            // position indexes yhqBeanList, the same list the adapter displays, so a filtered grid
            // still maps to the right item.
            InventoryBean inventoryBean = yhqBeanList.get(position);
            if (CollectionUtils.isNotEmpty(inventoryOccurType)) {
                // Only types whose refid is one of these three are offered, in the order they
                // appear in the tree, not the order listed here.
                List<String> refids = CollectionUtils.newArrayList("4","5","10");

                List<CommonMenuBean> menus=new ArrayList<>();

                for (int i = 0; i < inventoryOccurType.size(); i++) {
                    if (refids.contains(inventoryOccurType.get(i).getRefid())) {
                        // The refid is stored as the menu router so the chosen index can be mapped
                        // back to an occurrence type when the flow is built.
                        menus.add(new CommonMenuBean(inventoryOccurType.get(i).getLabel(), R.drawable.vector_drawable_kctz,inventoryOccurType.get(i).getRefid()));
                    }
                }
                CusMenuDialog.getInstance(getActivity()).setCusTitle("库存调整").setMenus(menus, (dialog, which) -> {
                    dialog.dismiss();
                    new InputDialogWithKeyboard(getActivity())
                            .setHint(inventoryBean.getIsWeighing() == 1 ? "请输入电子秤的公斤读数" : "请输入数量")
                            .setOnCusClickListener(data -> {

                                // Empty input sends nothing.
                                if (StringUtils.isEmpty(data)) {
                                    return;
                                }
                                // Only weighed goods are parsed here; for other goods the typed
                                // text is sent unchanged as the count.
                                BigDecimal weight = null;
                                if (inventoryBean.getIsWeighing() == 1) {
                                    try {
                                        weight = new BigDecimal(data);
                                    } catch (NumberFormatException e) {
                                        // Unparsable text such as "1..2" aborts silently with no
                                        // request.
                                        return;
                                    }
                                }


                                ParamAddFlow paramAddFlow = new ParamAddFlow();
                                paramAddFlow.setGoodsSkuID(inventoryBean.getGoodsSkuId());
                                paramAddFlow.setInventoryID(inventoryBean.getInventoryId());
                                // For weighed goods the kilogram reading is converted to grams,
                                // e.g. 1.25 becomes 1250, before FinancialUtils turns it into a
                                // goods count sent as a plain string with no exponent.
                                paramAddFlow.setOccurCount(inventoryBean.getIsWeighing() == 1 ?
                                        FinancialUtils.calcGoodsCalcBeanForWeightingGoods(inventoryBean, weight.multiply(new BigDecimal("1000"))).getGoodsCount().toPlainString() : data);
                                // which indexes the menus list built above, so getRouter yields
                                // the refid of the chosen occurrence type.
                                paramAddFlow.setOccurType(menus.get(which).getRouter());

                                HomeManager.addFlow(paramAddFlow, new ResponseCallback<HttpResultNew>(getActivity()) {
                                    @Override
                                    public void onSuccess(HttpResultNew detailResult) {
                                        if (detailResult.getCode() == 200) {
                                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", "操作成功", "知道了");
                                            // Reloading refreshes both the grid and the local
                                            // cache with the adjusted stock.
                                            loadData();
                                        } else {
                                            // Any non-200 code goes through onError, so the user
                                            // sees the same tip dialog as for a failed request.
                                            onError(new XException(detailResult));
                                        }
                                    }

                                    @Override
                                    public void onError(XException e) {
                                        DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");

                                    }
                                });
                            }).show();

                }).showDialog();
            }


        });
        rvGoods.setAdapter(fjManagerAdapter);
        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads from the server; the spinner is stopped in the load callback's
        // onFinish.
        srl.setOnRefreshListener(() -> {
            loadData();
        });
        initSearch();
    }

    private void initSearch() {
        NumLetterKeyBoardView keyBoard = findView(R.id.keyboard);
        keyBoard.setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickOk() {

            }

            @Override
            public void OnClickCancel() {

            }

            @Override
            public void OnClickNum(String Num) {
                // Each key press rebuilds the displayed list from scratch rather than narrowing
                // the previous result.
                yhqBeanList.clear();
                if (StringUtils.isEmpty(Num)) {
                    yhqBeanList.addAll(yhqBeanListAll);

                } else {
                    // Wrapping the text in % makes this a contains match, e.g. "AB" matches a code
                    // "XABY".
                    List<InventoryBean> queryResults = inventoryBeanDao.queryBuilder()
                            .where(InventoryBeanDao.Properties.ShorthandsCode.like("%" + Num + "%"))
                            .list();
                    if (CollectionUtils.isNotEmpty(queryResults)) {
                        yhqBeanList.addAll(queryResults);
                    }
                }
                // Every shown item starts unchecked after each search.
                for (InventoryBean inventoryBean : yhqBeanList) {
                    inventoryBean.setChecked(false);
                }
                fjManagerAdapter.notifyDataSetChanged();

            }

            @Override
            public void OnClickClear() {

            }
        });
    }

    private void loadData() {

        // The shop id comes from the registered equipment record and stays an empty string when no
        // equipment is registered.
        RegisterStatusBean.EquipmentTypesDTO equipments = DevicesTypeHelper.getEquipments();
        String shopid = "";
        if (equipments != null) {
            shopid = equipments.getRefRecordId();
        }

        HomeManager.selectInventoryVoList(shopid,"", new ResponseCallback<HttpResultListNew<InventoryBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<InventoryBean> detailResult) {

                if (200 == detailResult.getCode()) {
                    List<InventoryBean> beanList = detailResult.getRows();
                    // The cache is wiped on every 200 response, even one with no rows. The
                    // displayed lists are cleared too; they and the cache are refilled only when
                    // rows exist.
                    inventoryBeanDao.deleteAll();
                    yhqBeanList.clear();
                    yhqBeanListAll.clear();
                    if (CollectionUtils.isNotEmpty(beanList)) {
                        yhqBeanList.addAll(beanList);
                        yhqBeanListAll.addAll(beanList);
                        inventoryBeanDao.insertOrReplaceInTx(yhqBeanList);
                    }
                    fjManagerAdapter.notifyDataSetChanged();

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
                // srl is checked for null because this callback can run after the view's lifetime,
                // when initView may not have set it.
                if (srl != null) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // If the provider returns no tree, inventoryOccurType keeps its previous value.
        SysCategoryTreesBean treesBean = HomeDataProvider.getInstance().getSysCategoryTrees(getActivity());
        if (null != treesBean) {

            inventoryOccurType = treesBean.getINVENTORY_OCCUR_TYPE();
        }

    }

    @Override
    public void initDataLazy() {
        super.initDataLazy();
        // The first server load is deferred to lazy initialisation rather than done in initData.
        loadData();
    }
}
