/*
 * Binds InventoryBean items into grid cells with name, delivery price, inventory count and the
 * should-total value, then restyles the cell by its checked flag. Each value falls back to -- when
 * null, so an item without prices or counts still renders a full cell.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;

import java.util.List;

public class FJManagerAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {
    public FJManagerAdapter(List<InventoryBean> data) {
        super(R.layout.item_fj_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // Price text is -- for null; otherwise it is the yen sign followed by UnitHelper.f2y of
        // the price.
        helper.setText(R.id.tv_goods_ps_price, item.getDeliveryPrice() == null ? "--" : "¥" + UnitHelper.f2y(item.getDeliveryPrice()));
        helper.setText(R.id.tv_goods_inventory, item.getGoodsCount() == null ? "--" : String.valueOf(item.getGoodsCount()));
        // Unlike the price, getGoodsTotalShould is printed raw with String.valueOf and does not go
        // through UnitHelper.f2y.
        helper.setText(R.id.tv_goods_yf, item.getGoodsTotalShould() != null ? String.valueOf(item.getGoodsTotalShould()) : "--");


        // The tv_k_* key labels are recoloured with their values so the whole cell flips together.
        // Checked cells get white text on bg_prime_corner, and unchecked cells get colorPrimary on
        // white. All seven colours are set in both branches, so a recycled cell does not keep the
        // previous item's look.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_goods_name, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_k_goods_ps_price, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_ps_price, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_k_goods_inventory, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_inventory, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_k_goods_yf, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_yf, ColorUtils.getColor(R.color.white));

        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_goods_name, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_k_goods_ps_price, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_ps_price, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_k_goods_inventory, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_inventory, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_k_goods_yf, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_yf, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
