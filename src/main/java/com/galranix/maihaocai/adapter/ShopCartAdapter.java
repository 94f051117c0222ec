/*
 * Binds each GoodsBean in the cart list to one row: a checked marker, a gift tag, a 1-based row
 * number, name, quantity, unit price and line total. Quantities show weight plus unit for weighed
 * goods and a bare count otherwise. The line total is chosen by goods type and computed by
 * FinancialUtils, except for gifts, which always show zero.
 */
package com.galranix.maihaocai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.utils.FinancialUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车列表商品
 */
public class ShopCartAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopCartAdapter(List<GoodsBean> list) {
        super(R.layout.item_layout_shap_cart, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsBean item) {

        // BaseViewHolder.setGone shows the view when the flag is true and hides it (GONE) when
        // false, so the checked marker appears only for checked items.
        helper.setGone(R.id.v_tag_checked, item.isShopCartChecked());
        helper.setGone(R.id.iv_tag_gift, item.getIsGift() == 1);
        // The row number is the layout position plus one, so the first row reads "1".
        helper.setText(R.id.tv_goods_no, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_goods_name, item.getGoodsSkuName());
        // Weighed goods (isWeighing == 1) show goodsAmount followed by the measuring name. Other
        // goods show goodsCount with no unit. Trailing zeros are stripped, so a count of 2.00
        // shows "x2" and an amount of 1.500 shows "x1.5" before the unit name.
        if (item.getGoodsCount() != null) {
            helper.setText(R.id.tv_goods_count,
                    String.format("x%s%s",
                            item.getIsWeighing() == 1 ? item.getGoodsAmount().stripTrailingZeros().toPlainString() : item.getGoodsCount().stripTrailingZeros().toPlainString(),
                            item.getIsWeighing() == 1 ? item.getGoodsMeasuringName() : ""));
        }
        // The same price value feeds both the unit-price text here and the line total below,
        // formatted through UnitHelper.f2y.
        Long price = UnitHelper.getPrice(item);
        String goodsUnitPriceShow = UnitHelper.getGoodsUnitPriceShow(item.getGoodsSpecification(), item.getGoodsMeasuringName());
        helper.setText(R.id.tv_goods_price, String.format("%s%s", UnitHelper.f2y(price), goodsUnitPriceShow));
        // A gift shows "0元" as its total whatever its price, though its unit price above is still
        // shown.
        if (item.getIsGift() == 1) {//如果是赠品
            helper.setText(R.id.tv_total_price, "0元");
        } else {//其他状态
            // Pre-packaged goods go by count. Weighed goods are priced with the scale's net
            // weight. All others are priced by their count.
            helper.setText(R.id.tv_total_price,
                    UnitHelper.f2y(item.isPrePackageGoods() ?
                            FinancialUtils.calcPriceByGoodsCount(item.getGoodsCount(), price)
                            : (item.getIsWeighing() == 1 ?
                            FinancialUtils.calcGoodsCalcBeanForWeightingGoods(item, new BigDecimal(item.getScaleNet())).getCalcPrice()
                            : FinancialUtils.calcGoodsCalcBeanForUnWeightingGoods(item, item.getGoodsCount()).getCalcPrice())) + "元");
        }
    }
}
