/*
 * Binds GoodsBean items into goods grid cells showing name, goods code, shorthand code, standard
 * and current price with a unit suffix, and two tag icons. Prices come from the optional
 * ShopPrices, and without it both price fields show --. The stock field is set to -- on every
 * bind.
 */
package com.galranix.maihaocai.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ShopPrices;

import java.util.List;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsGridAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean itemShopCart) {
        baseViewHolder.setText(R.id.tv_goods_menu_name, itemShopCart.getGoodsSkuName());
        baseViewHolder.setText(R.id.tv_goods_no, itemShopCart.getGoodsCode());
        baseViewHolder.setText(R.id.tv_goods_remember_no, itemShopCart.getShorthandsCode());
        ShopPrices shopPrice = itemShopCart.getShopPrice();
        if (shopPrice != null) {
            Long standardPrice = shopPrice.getStandardPrice();
            Long memberPrice = shopPrice.getMemberPrice();
            Long currentPrice = shopPrice.getCurrentPrice();//当前售价
            // One unit suffix, built from the specification and measuring name, is appended to
            // every price shown in this cell.
            String goodsUnitPriceShow = UnitHelper.getGoodsUnitPriceShow(itemShopCart.getGoodsSpecification(), itemShopCart.getGoodsMeasuringName());
            baseViewHolder.setText(R.id.tv_goods_standard_price, UnitHelper.f2y(standardPrice) + goodsUnitPriceShow);
            baseViewHolder.setText(R.id.tv_goods_vip_price, UnitHelper.f2y(memberPrice) + goodsUnitPriceShow);
            // When the current price equals the member price, the key shows the member-price
            // label; otherwise it shows the current-price label. Long.equals compares values, so
            // 980 and 980 match even as separate objects.
            baseViewHolder.setText(R.id.tv_key_name, currentPrice.equals(memberPrice) ? "会员价" : "现价");
            if (currentPrice.equals(memberPrice)) {
                UnitHelper.f2y(memberPrice);
            } else {
                UnitHelper.f2y(currentPrice);
            }
            // The value shown follows the same choice as the key. For example, current 1200 with
            // member 980 shows the current-price label with f2y(1200) plus the unit suffix.
            baseViewHolder.setText(R.id.tv_goods_vip_price, currentPrice.equals(memberPrice) ? UnitHelper.f2y(memberPrice) + goodsUnitPriceShow : UnitHelper.f2y(currentPrice) + goodsUnitPriceShow);
        } else {
            baseViewHolder.setText(R.id.tv_goods_standard_price, "--");
            baseViewHolder.setText(R.id.tv_goods_vip_price, "--");
        }
        baseViewHolder.setText(R.id.tv_goods_left, "--");
        // setGone shows the recommended tag only when getIsRecommended() is 1, and the second tag
        // only when a source SKU id is non-empty.
        baseViewHolder.setGone(R.id.iv_tag_tj, itemShopCart.getIsRecommended() == 1);
        baseViewHolder.setGone(R.id.iv_tag_fg, !StringUtils.isEmpty(itemShopCart.getSourceGoodsSkuId()));
    }
}
