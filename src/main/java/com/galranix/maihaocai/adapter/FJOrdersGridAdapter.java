/*
 * Binds FJOrderShopBean items into shop cards with name, contact person, phone and address, and
 * gives each card one of three looks. A shop with no unfinished allocation documents is shown as
 * complete, with a tag and grey text, whatever its checked flag. Otherwise, checked cards get the
 * primary background with white text, and unchecked cards a grey card with a primary name and
 * darker grey details.
 */
package com.galranix.maihaocai.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.FJOrderShopBean;
import com.x.xutils.util.StringUtils;

import java.util.List;

public class FJOrdersGridAdapter extends BaseQuickAdapter<FJOrderShopBean, BaseViewHolder> {
    public FJOrdersGridAdapter(List<FJOrderShopBean> data) {
        super(R.layout.item_fj_order_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FJOrderShopBean item) {
        helper.setText(R.id.tv_shop_name, StringUtils.deal(item.getShopName()));
        helper.setText(R.id.tv_username, "负责人：" + StringUtils.deal(item.getContactPerson()));
        helper.setText(R.id.tv_phone, "电话：" + StringUtils.deal(item.getContactPhone()));
        helper.setText(R.id.tv_shop_address, "店铺地址：" + StringUtils.deal(item.getShopAddress()));


        boolean isComplete;
        // A shop counts as complete only when the count is present and exactly 0: a count of 3 or
        // a null count both leave the card active. The null check comes first, so the wrapper is
        // never unboxed while null.
        isComplete = item.getUnFinishedAllcationDocs() != null && item.getUnFinishedAllcationDocs() == 0;

        // The tag's visibility is set in both branches because a reused card may still show it
        // from a completed shop.
        ImageView ivTagComplete = helper.getView(R.id.iv_tag_complete);
        if (isComplete) {
            ivTagComplete.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_gray_corner_grid);
            helper.setTextColor(R.id.tv_shop_name, Color.parseColor("#9D9D9D"));
            helper.setTextColor(R.id.tv_username, Color.parseColor("#9D9D9D"));
            helper.setTextColor(R.id.tv_phone, Color.parseColor("#9D9D9D"));
            helper.setTextColor(R.id.tv_shop_address, Color.parseColor("#9D9D9D"));
        } else {
            ivTagComplete.setVisibility(View.GONE);
            // The checked flag only matters for incomplete shops, since the complete branch above
            // ignores it.
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
                helper.setTextColor(R.id.tv_shop_name, ColorUtils.getColor(R.color.white));
                helper.setTextColor(R.id.tv_username, ColorUtils.getColor(R.color.white));
                helper.setTextColor(R.id.tv_phone, ColorUtils.getColor(R.color.white));
                helper.setTextColor(R.id.tv_shop_address, ColorUtils.getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_gray_corner_grid);
                helper.setTextColor(R.id.tv_shop_name, ColorUtils.getColor(R.color.colorPrimary));
                helper.setTextColor(R.id.tv_username, Color.parseColor("#797979"));
                helper.setTextColor(R.id.tv_phone, Color.parseColor("#797979"));
                helper.setTextColor(R.id.tv_shop_address, Color.parseColor("#797979"));
            }
        }

    }
}
