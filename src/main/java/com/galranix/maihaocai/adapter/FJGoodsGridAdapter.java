/*
 * Binds each goods line of an allocation document to a grid card: name, delivery price, count to
 * deliver and count delivered, with "--" for missing values, then applies the checked or unchecked
 * colors to the card and all four texts.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;

import java.util.List;

/**
 * Goods grid of an allocation document: delivery price, count to deliver and count delivered;
 * checking a card inverts its colors.
 */
public class FJGoodsGridAdapter extends BaseQuickAdapter<InventoryFHOrderGoodsBean, BaseViewHolder> {
    public FJGoodsGridAdapter(List<InventoryFHOrderGoodsBean> data) {
        super(R.layout.item_fj_fh_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryFHOrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // A null delivery price shows "--" rather than being passed to UnitHelper.f2y.
        helper.setText(R.id.tv_goods_ps_price, item.getDeliveryPrice() == null ? "--" : "¥" + UnitHelper.f2y(item.getDeliveryPrice()));
        // The counts are text; stripTrailingZeros turns "2.500" into "2.5", and null shows "--".
        helper.setText(R.id.tv_goods_should, "应发：" + (item.getGoodsCountShould() == null ? "--" : UnitHelper.stripTrailingZeros(item.getGoodsCountShould())));
        // The delivered count follows the same rule as the count to deliver, so a delivered
        // "2.500" also shows as 2.5.
        helper.setText(R.id.tv_goods_delivery_indeed, "实发：" + (item.getGoodsDeliveryIndeedCount() == null ? "--" : UnitHelper.stripTrailingZeros(item.getGoodsDeliveryIndeedCount())));

        // The color is worked out once and set on all four texts, and the background is set in
        // both states, so a recycled card never keeps another item's highlight.
        int color = ColorUtils.getColor(item.isChecked() ? R.color.white : R.color.colorPrimary);
        helper.setBackgroundRes(R.id.ll_root, item.isChecked() ? R.drawable.bg_prime_corner : R.drawable.bg_corner_white);
        helper.setTextColor(R.id.tv_goods_name, color);
        helper.setTextColor(R.id.tv_goods_ps_price, color);
        helper.setTextColor(R.id.tv_goods_should, color);
        helper.setTextColor(R.id.tv_goods_delivery_indeed, color);
    }
}
