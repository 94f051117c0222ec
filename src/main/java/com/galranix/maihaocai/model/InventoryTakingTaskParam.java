/*
 * Groups a list of InventoryTakingTaskBean entries with one warehouse id, both set through setters
 * and null until then.
 */
package com.galranix.maihaocai.model;

import java.util.List;

public class InventoryTakingTaskParam {
    private List<InventoryTakingTaskBean> inventoryTakingSkus;
    /**
     * warehouseId is text here, while InventoryFHOrderGoodsBean and InventoryFlowsBean hold it as
     * Long, so passing it between them needs a conversion.
     */
    private String warehouseId;

    public List<InventoryTakingTaskBean> getInventoryTakingSkus() {
        return inventoryTakingSkus;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setInventoryTakingSkus(List<InventoryTakingTaskBean> inventoryTakingSkus) {
        this.inventoryTakingSkus = inventoryTakingSkus;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
