package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ShopPrices;

import java.util.List;

/**
 * Goods card with name and standard price; the price comes from the optional ShopPrices record.
 */
public class GoodsInfoCardAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsInfoCardAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_info_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        ShopPrices shopPrice = item.getShopPrice();
        // Without a price record the price shows "--", as in GoodsGridAdapter.
        helper.setText(R.id.tv_goods_price, shopPrice == null ? "--" : UnitHelper.f2y(shopPrice.getStandardPrice()) + "元");
    }
}
