/*
 * The setters hold the warehouse id as text and keep the given list reference itself, so later
 * changes to that list show in this body.
 */
package com.galranix.maihaocai.model;

import java.util.List;

/**
 * Request body of a batch delivery from one warehouse.
 */
public class ParamsBatchDistributionInfo {
    private String warehouseId;
    private List<ParamsBatchDistribution> allocationShopGoodsList;

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setAllocationShopGoodsList(List<ParamsBatchDistribution> allocationShopGoodsList) {
        this.allocationShopGoodsList = allocationShopGoodsList;
    }
}
