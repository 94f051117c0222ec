/*
 * Binds the InventoryBean rows of a purchase bill to grid cards that show name, delivery price,
 * ordered count and received count, then colors the whole card by its checked flag.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;

import java.util.List;

/**
 * Goods grid of a purchase bill for receiving: delivery price, ordered count and received count;
 * checking a card inverts its colors.
 */
public class FJCGSHManagerAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {
    public FJCGSHManagerAdapter(List<InventoryBean> data) {
        super(R.layout.item_fj_cgsh_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // Each null value shows "--", as in FJManagerAdapter.
        helper.setText(R.id.tv_goods_ps_price, item.getDeliveryPrice() == null ? "--" : "¥" + UnitHelper.f2y(item.getDeliveryPrice()));
        // The ordered count goes through String.valueOf while the received count is joined
        // directly; for a non-null value both give the same text.
        helper.setText(R.id.tv_goods_count, "数量：" + (item.getGoodsCount() == null ? "--" : String.valueOf(item.getGoodsCount())));
        helper.setText(R.id.tv_goods_receive, "收货：" + (item.getGoodsCountReceive() == null ? "--" : item.getGoodsCountReceive()));

        // One color is worked out once and applied to all four texts, and both checked states set
        // the background and every text color, so a recycled card never keeps a stale scheme;
        // checked gives white on the primary background, unchecked gives primary on white.
        int color = ColorUtils.getColor(item.isChecked() ? R.color.white : R.color.colorPrimary);
        helper.setBackgroundRes(R.id.ll_root, item.isChecked() ? R.drawable.bg_prime_corner : R.drawable.bg_corner_white);
        helper.setTextColor(R.id.tv_goods_name, color);
        helper.setTextColor(R.id.tv_goods_ps_price, color);
        helper.setTextColor(R.id.tv_goods_count, color);
        helper.setTextColor(R.id.tv_goods_receive, color);
    }
}
