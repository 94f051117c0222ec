/*
 * Turns a weight in grams or a piece count into a GoodsCalcBean holding the count in specification
 * units, the amount in the measuring unit and the total price in cents. The public overloads only
 * pull the measuring name, specification and unit price out of each goods type and then delegate
 * to calcWeighting or compute directly. calcPriceByGoodsCount does the final rounding for every
 * priced result.
 */
package com.galranix.maihaocai.utils;

import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCalcBean;
import com.galranix.maihaocai.model.GoodsProcessBean;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额/重量计算：价格单位为分，重量单位为克，数量以商品规格(goodsSpecification + goodsMeasuringName)为单位
 */
public class FinancialUtils {

    /**
     * 称重商品：重量(克)换算为计量单位的重量(goodsAmount)，除以规格得到数量(goodsCount)，金额 = 单价 × 数量
     */
    public static GoodsCalcBean calcGoodsCalcBeanForWeightingGoods(GoodsBean goods, BigDecimal weight) {
        return calcWeighting(weight, goods.getGoodsMeasuringName(), new BigDecimal(goods.getGoodsSpecification()), UnitHelper.getPrice(goods));
    }

    public static GoodsCalcBean calcGoodsCalcBeanForWeightingGoods(InventoryBean goods, BigDecimal weight) {
        // Uses the delivery price rather than UnitHelper.getPrice.
        return calcWeighting(weight, goods.getGoodsMeasuringName(), BigDecimal.valueOf(goods.getGoodsSpecification()), goods.getDeliveryPrice());
    }

    public static GoodsCalcBean calcGoodsCalcBeanForWeightingGoods(InventoryFHOrderGoodsBean goods, BigDecimal weight) {
        return calcWeighting(weight, goods.getGoodsMeasuringName(), new BigDecimal(goods.getGoodsSpecification()), UnitHelper.getPrice(goods));
    }

    public static GoodsCalcBean calcGoodsCalcBeanForWeightingGoods(GoodsProcessBean goods, BigDecimal weight) {
        // No price is passed, so the resulting bean's price is null.
        return calcWeighting(weight, goods.getGoodsMeasuringName(), BigDecimal.valueOf(goods.getGoodsSpecification()), null);
    }

    /**
     * 计件商品：数量即count，goodsAmount = 数量 × 规格
     */
    public static GoodsCalcBean calcGoodsCalcBeanForUnWeightingGoods(GoodsBean goods, BigDecimal count) {
        return new GoodsCalcBean(count, count.multiply(new BigDecimal(goods.getGoodsSpecification())),
                calcPriceByGoodsCount(count, UnitHelper.getPrice(goods)));
    }

    /**
     * 抹零：以元为单位的金额抹去分
     */
    public static BigDecimal calcMolingPriceByUnitYuan(BigDecimal price) {
        // Truncates toward zero at one decimal place: 12.37 becomes 12.3 and -12.37 becomes -12.3.
        return price.setScale(1, RoundingMode.DOWN);
    }

    /**
     * 数量 × 单价(分)，四舍五入到分
     */
    public static Long calcPriceByGoodsCount(BigDecimal count, Long price) {
        // Example: a count of 1.5 at 399 cents is 598.5, which rounds half up to 599.
        return count.multiply(new BigDecimal(price)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static GoodsCalcBean calcWeighting(BigDecimal weight, String measuringName, BigDecimal specification, Long price) {
        // weight.intValue() truncates, so 500.9 g is converted as 500 g.
        BigDecimal amount = UnitHelper.getWeightByUnit(weight.intValue(), measuringName);
        // Division keeps three decimals with HALF_UP: amount 1 with specification 3 gives 0.333,
        // and stripTrailingZeros turns 2.000 into 2. A zero specification throws
        // ArithmeticException.
        BigDecimal count = amount.divide(specification, 3, RoundingMode.HALF_UP).stripTrailingZeros();
        return new GoodsCalcBean(count, amount, price == null ? null : calcPriceByGoodsCount(count, price));
    }
}
