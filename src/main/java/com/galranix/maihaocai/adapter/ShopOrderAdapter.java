/*
 * Binds GoodsBean items into the cart row layout, filling only the number, name and quantity
 * views.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.GoodsBean;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopOrderAdapter(List<GoodsBean> list) {
        super(R.layout.item_layout_shap_cart, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsBean item) {
        // The number column shows the goods id, not a row position.
        helper.setText(R.id.tv_goods_no, item.getGoodsId());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The count is printed without stripping zeros, so 2.00 shows "x2.00". goodsCount must be
        // non-null here.
        helper.setText(R.id.tv_goods_count, String.format("x%s", item.getGoodsCount().toPlainString()));
    }
}
