/*
 * Wraps a single SKU id String; it is the value type that GoodsSkusBeanConverter stores.
 */
package com.galranix.maihaocai.model;

public class GoodsSkusBean {
    private String goodsSkuId;

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }
}
