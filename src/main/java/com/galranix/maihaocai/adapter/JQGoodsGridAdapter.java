package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ShopPrices;

import java.util.List;

/**
 * Goods grid of the prepack label scale: name, shorthand code (the code the keyboard searches) and
 * standard price; the checked card is the goods to print.
 */
public class JQGoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public JQGoodsGridAdapter(List<GoodsBean> data) {
        super(R.layout.item_jq_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_menu_name, item.getGoodsSkuName());
        helper.setText(R.id.tv_goods_remember_no, item.getShorthandsCode());
        ShopPrices shopPrice = item.getShopPrice();
        // Without a price record the price shows "--", as in GoodsGridAdapter.
        helper.setText(R.id.tv_goods_standard_price, shopPrice == null ? "--"
                : UnitHelper.f2y(shopPrice.getStandardPrice()) + UnitHelper.getGoodsUnitPriceShow(item.getGoodsSpecification(), item.getGoodsMeasuringName()));

        int color = ColorUtils.getColor(item.isChecked() ? R.color.white : R.color.colorPrimary);
        helper.setBackgroundRes(R.id.ll_root, item.isChecked() ? R.drawable.bg_prime_corner : R.drawable.bg_corner_white);
        helper.setTextColor(R.id.tv_goods_menu_name, color);
        helper.setTextColor(R.id.tv_goods_remember_no, color);
        helper.setTextColor(R.id.tv_goods_standard_price, color);
    }
}
