/*
 * Binds InventoryBean items into stock-count rows showing name, delivery price, book count, an
 * optional counted quantity and a coloured result label. The delete icon is routed to the
 * item-child click listener, and the row gets a border when its item is checked.
 */
package com.galranix.maihaocai.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.InventoryBean;

import java.util.List;

public class FJKCPDAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {
    public FJKCPDAdapter(List<InventoryBean> data) {
        super(R.layout.item_fj_goods_pd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        helper.setText(R.id.tv_goods_ps_price, item.getDeliveryPrice() == null ? "--" : "¥" + UnitHelper.f2y(item.getDeliveryPrice()));
        // A null count shows --, so the word null never reaches the screen.
        helper.setText(R.id.tv_goods_inventory, item.getGoodsCount() != null ? String.valueOf(item.getGoodsCount()) : "--");
        if (TextUtils.isEmpty(item.getGoodsCountIndeed())) {
            helper.setGone(R.id.v_goods_count_indeed, false);
        } else {
            helper.setGone(R.id.v_goods_count_indeed, true);
            helper.setText(R.id.tv_goods_count_indeed, item.getGoodsCountIndeed());
        }



        // A null taking result hides the label. Otherwise the switch picks text and colour: -1 is
        // red, 1 is green and 0 is black. These three codes are the only ones given text.
        if (item.getTakingResult() == null) {
            helper.setGone(R.id.tv_taking_result, false);
        } else {
            helper.setGone(R.id.tv_taking_result, true);
            switch (item.getTakingResult()) {
                case -1:
                    helper.setText(R.id.tv_taking_result, "盘亏");
                    helper.setTextColor(R.id.tv_taking_result, Color.RED);
                    break;
                case 1:
                    helper.setText(R.id.tv_taking_result, "盘盈");
                    helper.setTextColor(R.id.tv_taking_result, Color.GREEN);
                    break;
                case 0:
                    helper.setText(R.id.tv_taking_result, "盘平");
                    helper.setTextColor(R.id.tv_taking_result, Color.BLACK);
                    break;
            }
        }
        // The background is set on every bind in both branches because holders are reused across
        // items.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_border);
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
        }
    }
}
