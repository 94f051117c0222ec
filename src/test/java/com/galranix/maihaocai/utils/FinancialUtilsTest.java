/*
 * Checks FinancialUtils' line pricing for weighed and counted goods and its moling rounding, on
 * goods built with only a unit, a specification and a standard price. BigDecimal results are
 * compared with compareTo where the scale may vary, and with equals or toPlainString where the
 * scale is part of the result.
 */
package com.galranix.maihaocai.utils;

import static org.junit.Assert.assertEquals;

import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCalcBean;
import com.galranix.maihaocai.model.ShopPrices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The sums every sale and weighing rests on: prices in fen, weights in grams. */
@RunWith(RobolectricTestRunner.class)
public class FinancialUtilsTest {

    /**
     * Builds goods with a unit name, a specification multiplier given as text, and a standard
     * price in fen per unit.
     */
    private static GoodsBean goods(String unit, String specification, long standardPrice) {
        ShopPrices prices = new ShopPrices();
        prices.setStandardPrice(standardPrice);
        GoodsBean goods = new GoodsBean();
        goods.setGoodsMeasuringName(unit);
        goods.setGoodsSpecification(specification);
        goods.setShopPrice(prices);
        return goods;
    }

    @Test
    public void weighedGoodsArePricedByTheirUnit() {
        // 750 g at 500 g per 斤 is 1.5 斤, and 1.5 × 450 fen = 675 fen.
        GoodsCalcBean jin = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(goods("斤", "1", 450), new BigDecimal(750));
        assertEquals(0, new BigDecimal("1.5").compareTo(jin.getGoodsCount()));
        assertEquals(Long.valueOf(675), jin.getCalcPrice());
        // 333 g is 0.333 公斤, kept to three decimals, and 0.333 × 1000 fen = 333 fen.
        GoodsCalcBean kg = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(goods("公斤", "1", 1000), new BigDecimal(333));
        assertEquals("0.333", kg.getGoodsCount().toPlainString());
        assertEquals(Long.valueOf(333), kg.getCalcPrice());
    }

    @Test
    public void countedGoodsMultiplyCountAndSpecification() {
        // 3 bags × 4990 fen = 14970 fen, while the amount is 3 × specification 5 = 15.
        GoodsCalcBean bags = FinancialUtils.calcGoodsCalcBeanForUnWeightingGoods(goods("袋", "5", 4990), new BigDecimal(3));
        assertEquals(Long.valueOf(14970), bags.getCalcPrice());
        assertEquals(0, new BigDecimal(15).compareTo(bags.getGoodsAmount()));
    }

    @Test
    public void molingDropsTheFen() {
        // 12.39 yuan loses its fen digit and becomes 12.3; equals also requires the scale to be 1.
        assertEquals(new BigDecimal("12.3"), FinancialUtils.calcMolingPriceByUnitYuan(new BigDecimal("12.39")));
    }
}
