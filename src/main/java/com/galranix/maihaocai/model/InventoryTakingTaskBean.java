/*
 * Holds one counted SKU for an inventory-taking submission: inventory and SKU ids, the stored
 * count as a Double, the counted value as text and an Integer result. Its only constructor needs
 * all five values, and setters can replace each one afterwards.
 */
package com.galranix.maihaocai.model;

public class InventoryTakingTaskBean {
    private Long inventoryId;
    /**
     * goodsCountIndeed is text while goodsCount is Double, so comparing them needs parsing first;
     * takingResult may be null and its values are not checked here.
     */
    private String goodsCountIndeed;
    private Integer takingResult;
    private Long goodsSkuId;
    private Double goodsCount;

    public InventoryTakingTaskBean(Long inventoryId, String goodsCountIndeed, Integer takingResult, Long goodsSkuId, Double goodsCount) {
        this.inventoryId = inventoryId;
        this.goodsCountIndeed = goodsCountIndeed;
        this.takingResult = takingResult;
        this.goodsSkuId = goodsSkuId;
        this.goodsCount = goodsCount;
    }

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getGoodsCountIndeed() {
        return goodsCountIndeed;
    }

    public void setGoodsCountIndeed(String goodsCountIndeed) {
        this.goodsCountIndeed = goodsCountIndeed;
    }

    public Integer getTakingResult() {
        return takingResult;
    }

    public void setTakingResult(Integer takingResult) {
        this.takingResult = takingResult;
    }

    public Long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(Long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public Double getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Double goodsCount) {
        this.goodsCount = goodsCount;
    }
}
