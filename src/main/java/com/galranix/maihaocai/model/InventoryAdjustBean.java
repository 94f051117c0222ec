package com.galranix.maihaocai.model;

/**
 * One SKU line of a stock adjustment bill. It carries the same five values as a stocktaking line.
 */
public class InventoryAdjustBean extends InventoryTakingTaskBean {

    public InventoryAdjustBean(Long inventoryId, String goodsCountIndeed, Integer takingResult, Long goodsSkuId, Double goodsCount) {
        super(inventoryId, goodsCountIndeed, takingResult, goodsSkuId, goodsCount);
    }
}
