/*
 * Carries one distribution step: allocation shop and goods ids, the SKU, the planned count and the
 * count actually delivered. Ids are boxed Longs that may be null, and both counts are Strings.
 */
package com.galranix.maihaocai.model;

/**
 * <b>
 * 下货参数
 */
public class ParamsBatchDistribution {
    private Long allocationShopsId;
    private Long allocationGoodsId;
    private Long goodsSkuId;
    /**
     * Planned count as text. Nothing here compares it with goodsDeliveryIndeedCount.
     */
    private String goodsCount;
    /**
     * Delivered count, stored on its own as a String and never derived from goodsCount.
     */
    private String goodsDeliveryIndeedCount;

    public Long getAllocationShopsId() {
        return allocationShopsId;
    }

    public void setAllocationShopsId(Long allocationShopsId) {
        this.allocationShopsId = allocationShopsId;
    }

    public Long getAllocationGoodsId() {
        return allocationGoodsId;
    }

    public void setAllocationGoodsId(Long allocationGoodsId) {
        this.allocationGoodsId = allocationGoodsId;
    }

    public Long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(Long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsDeliveryIndeedCount() {
        return goodsDeliveryIndeedCount;
    }

    public void setGoodsDeliveryIndeedCount(String goodsDeliveryIndeedCount) {
        this.goodsDeliveryIndeedCount = goodsDeliveryIndeedCount;
    }
}
