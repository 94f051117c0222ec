/*
 * Shop screen with an order list, a row of order-status tabs and a three-column goods grid.
 * initView builds each RecyclerView over a list field, and initData then calls loadData, which
 * fills both lists in place with five locally built items named 商品-0 to 商品-4 and notifies the
 * adapters. loadData needs the adapters, so initView must run before initData. Picking a tab only
 * logs its name.
 */
package com.galranix.maihaocai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.GoodsInfoCardAdapter;
import com.galranix.maihaocai.adapter.ShopOrderAdapter;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ItemCusTabViewBean;
import com.galranix.maihaocai.view.CusTabView;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.log.XLog;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ShopFragment extends BaseXFragment {


    private RecyclerView rvOrders;
    private ShopOrderAdapter ordersAdapter;
    /**
     * Shared by reference with ordersAdapter, so loadData mutates it in place.
     */
    private List<GoodsBean> orderList = new ArrayList<>();
    private RecyclerView rvGoods;

    private final int SWIPE_SCROLLER_DURATION = 100;
    private GoodsInfoCardAdapter shopCartAdapter;
    private List<GoodsBean> shopCartList = new ArrayList<>();

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        initPageInfo();
        initOrders();
        initShopCart();
    }

    private void initPageInfo() {
        TextView etSearch = findView(R.id.et_search);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void initOrders() {
        rvOrders = findView(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersAdapter = new ShopOrderAdapter(orderList);
        rvOrders.setAdapter(ordersAdapter);

        // The order of tabList fixes the position passed to the checked listener: 0 is 全部, and 1
        // to 3 are the three status tabs.
        List<ItemCusTabViewBean> tabList = new ArrayList<>();
        tabList.add(new ItemCusTabViewBean("全部"));
        tabList.add(new ItemCusTabViewBean("待配货", 36));
        tabList.add(new ItemCusTabViewBean("待自提", 12));
        tabList.add(new ItemCusTabViewBean("待配送", 24));

        CusTabView ctv = findView(R.id.ctv);
        ctv.bindItems(tabList);
        // pos indexes tabList directly, so the listener logs the name of the chosen tab.
        ctv.setOnTabCheckedListener(pos -> {
            XLog.e(tabList.get(pos).getName());
        });
    }

    private void initShopCart() {
        rvGoods = findView(R.id.rv_goods_list);
        // Three columns, with a 1dp item spacing converted to pixels for the current screen
        // density.
        WidgetUtils.initGridRecyclerView(rvGoods, 3, DensityUtil.dip2px(1));
        shopCartAdapter = new GoodsInfoCardAdapter(shopCartList);
        rvGoods.setAdapter(shopCartAdapter);
    }

    private void loadData() {
        // Clearing first keeps a repeated load from appending. The loop runs i from 0 to 4, giving
        // five items.
        orderList.clear();
        for (int i = 0; i < 5; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setGoodsName("商品-" + i);
            orderList.add(goodsBean);
        }
        // The list was changed in place, so the adapter has to be told explicitly to redraw.
        ordersAdapter.notifyDataSetChanged();

        shopCartList.clear();
        for (int i = 0; i < 5; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setGoodsName("商品-" + i);
            shopCartList.add(goodsBean);
        }
        shopCartAdapter.notifyDataSetChanged();
    }


    @Override
    public View getTransBarId() {
        return null;
    }
}
