/*
 * Binds InventoryBean items into goods rows showing a cover image, name, measuring name, count and
 * total, then styles the whole row by the item's checked flag. The caller owns the list and each
 * item's checked state. The adapter only reads them when a row is bound, so after changing
 * isChecked the caller must notify the adapter before the new look appears.
 */
package com.galranix.maihaocai.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.InventoryBean;
import com.x.xutils.util.ImageView.ImageLoadUtils;

import java.util.List;

public class FJGoodsManagerAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {
    public FJGoodsManagerAdapter(List<InventoryBean> data) {
        super(R.layout.item_fj_goods_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The cover is loaded from a fixed base address with the SKU cover path appended exactly
        // as stored.
        ImageLoadUtils.getInstance().setView(mContext, imageView, "http://files.example:19002/app-dev/" + item.getGoodsSkuCoverPic());
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        helper.setText(R.id.tv_goods_measure_name, item.getGoodsMeasuringName());
        // Concatenating with an empty string turns the value into text, so the CharSequence
        // overload of setText is used.
        helper.setText(R.id.tv_goods_count, "" + item.getGoodsCount());
        helper.setText(R.id.tv_goods_total, "" + item.getGoodsTotal());

        // Both branches set the background and every text colour, including the *_k labels.
        // Holders are recycled, so a row last drawn as checked would otherwise keep its white text
        // on the next item's white card.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_goods_name, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_measure_name, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_count, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_total, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_measure_name_k, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_count_k, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_goods_total_k, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_goods_name, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_measure_name, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_count, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_total, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_measure_name_k, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_count_k, ColorUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_goods_total_k, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
