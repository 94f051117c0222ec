/*
 * Binds each OrderBean to one item_order row: the order id, a type label, the order time, and the
 * actual amount passed through UnitHelper.f2y with 元 appended. The checked order is drawn in a
 * second style. BaseQuickAdapter calls convert for every row it binds, so a row's look depends
 * only on the item's current fields.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.OrderBean;

import java.util.List;

/**
 * Order list of the search screen: number, type, time and actual amount; the checked order is the
 * one whose detail is shown.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter(List<OrderBean> list) {
        super(R.layout.item_order, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_no, String.valueOf(item.getOrderId()));
        // orderType: 订单类型 0线上 1线下
        helper.setText(R.id.tv_goods_type, item.getOrderType() == null ? "--" : (item.getOrderType() == 0 ? "线上" : "线下"));
        // A null time shows "--"; any other value is formatted with TimeUtils' default pattern.
        helper.setText(R.id.tv_item_order_time, item.getOrderTime() == null ? "--" : TimeUtils.millis2String(item.getOrderTime()));
        helper.setText(R.id.tv_total_price, UnitHelper.f2y(item.getActualAmount()) + "元");

        // Both styles set the background and all four text colors on every bind, because a
        // recycled row view would otherwise keep the previous order's highlight.
        int color = ColorUtils.getColor(item.isCheck() ? R.color.white : R.color.colorPrimary);
        helper.setBackgroundRes(R.id.ll_root, item.isCheck() ? R.drawable.bg_prime_corner : R.drawable.bg_corner_white);
        helper.setTextColor(R.id.tv_order_no, color);
        helper.setTextColor(R.id.tv_goods_type, color);
        helper.setTextColor(R.id.tv_item_order_time, color);
        helper.setTextColor(R.id.tv_total_price, color);
    }
}
