/*
 * Binds the second category level to horizontal chips, giving the checked chip a filled primary
 * background with white text and every other chip a white background with primary text.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsCategoryBean;

import java.util.List;

/**
 * Second category level, a horizontal row of chips; the checked chip is filled.
 */
public class GoodsMenuTop0Adapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    public GoodsMenuTop0Adapter(List<GoodsCategoryBean> list) {
        super(R.layout.item_goods_menu_top, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tv_goods_menu_name, item.getGoodsCategoryName());
        // Both branches set the background and the text color, so a recycled chip never keeps
        // another category's highlight; a changed checked flag shows only once the adapter rebinds
        // the item.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.tv_goods_menu_name, R.drawable.bg_prime_corner);
            helper.setTextColor(R.id.tv_goods_menu_name, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_goods_menu_name, R.drawable.bg_corner_white);
            helper.setTextColor(R.id.tv_goods_menu_name, ColorUtils.getColor(R.color.colorPrimary));
        }
    }
}
