package com.galranix.maihaocai.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsCategoryBean;

import java.util.List;

/**
 * First category level, a vertical list at the left of the sale screen.
 */
public class GoodsMenuLeftAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    public GoodsMenuLeftAdapter(List<GoodsCategoryBean> list) {
        super(R.layout.item_goods_menu_left, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tv_goods_menu_name, item.getGoodsCategoryName());
        // Same look as the vertical tabs: primary background and white text when checked.
        helper.setBackgroundRes(R.id.tv_goods_menu_name, item.isCheck() ? R.color.colorPrimary : R.color.transparent);
        helper.setTextColor(R.id.tv_goods_menu_name, Color.parseColor(item.isCheck() ? "#ffffff" : "#a9a9a9"));
    }
}
