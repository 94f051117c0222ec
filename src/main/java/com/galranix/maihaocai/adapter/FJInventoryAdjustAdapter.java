/*
 * Binds InventoryBean items into inventory-adjust rows with name, delivery price, current count
 * and an optional counted quantity, plus a border when checked. Taps on the delete icon go to the
 * adapter's item-child click listener, which the caller sets.
 */
package com.galranix.maihaocai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;

import java.util.List;

public class FJInventoryAdjustAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {
    public FJInventoryAdjustAdapter(List<InventoryBean> data) {
        super(R.layout.item_fj_inventory_adjust, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // A null price shows --; otherwise the value goes through UnitHelper.f2y and gets a yen
        // sign in front.
        helper.setText(R.id.tv_goods_ps_price, item.getDeliveryPrice() == null ? "--" : "¥" + UnitHelper.f2y(item.getDeliveryPrice()));
        helper.setText(R.id.tv_goods_inventory, item.getGoodsCount() != null ? String.valueOf(item.getGoodsCount()) : "--");
        // setGone(id, false) hides the whole counted-quantity block, so an empty or null value
        // removes the line instead of leaving a blank label.
        if (TextUtils.isEmpty(item.getGoodsCountIndeed())) {
            helper.setGone(R.id.v_goods_count_indeed,false);
        } else {
            helper.setGone(R.id.v_goods_count_indeed,true);
            helper.setText(R.id.tv_goods_count_indeed, item.getGoodsCountIndeed());
        }


        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_border);
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
        }
    }
}
