package com.galranix.maihaocai.model;

import java.math.BigDecimal;

/**
 * Result of a goods calculation: the count in specification units, the amount shown with it and
 * the price of that count in fen.
 */
public class GoodsCalcBean {
    private BigDecimal goodsCount;
    private BigDecimal goodsAmount;
    private Long calcPrice;

    public GoodsCalcBean(BigDecimal goodsCount, BigDecimal goodsAmount, Long calcPrice) {
        this.goodsCount = goodsCount;
        this.goodsAmount = goodsAmount;
        this.calcPrice = calcPrice;
    }

    public BigDecimal getGoodsCount() {
        return goodsCount;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public Long getCalcPrice() {
        return calcPrice;
    }
}
