/*
 * Binds each OrderGoodsBean to an item_order_goods row for read-only display: a 1-based line
 * number, the name, the count, the unit price and the line total. Each money value goes through
 * UnitHelper.f2y with 元 appended. The refund button in the shared layout is always hidden.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.OrderGoodsBean;

import java.util.List;

/**
 * Goods lines of an order; shares its row with RefundOrderGoodsAdapter, with the refund button
 * hidden.
 */
public class OrderShopAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public OrderShopAdapter(List<OrderGoodsBean> list) {
        super(R.layout.item_order_goods, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderGoodsBean item) {
        // setGone with false hides the button. The gift tag is shown only when isGift equals 1.
        helper.setGone(R.id.bt_refund, false);
        helper.setGone(R.id.iv_tag_gift, item.getIsGift() == 1);
        // The layout position is 0-based, so the third row reads 3.
        helper.setText(R.id.tv_goods_no, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // Weighed goods (isWeighing 1) add the measuring unit to the count.
        helper.setText(R.id.tv_goods_count, String.format("x%s%s", UnitHelper.stripTrailingZeros(item.getGoodsCount()),
                item.getIsWeighing() == 1 ? item.getGoodsMeasuringName() : ""));
        helper.setText(R.id.tv_goods_price, UnitHelper.f2y(item.getActualPrice()) + "元");
        helper.setText(R.id.tv_total_price, UnitHelper.f2y(item.getTotalActualAmount()) + "元");
    }
}
