package com.galranix.maihaocai.model;

import java.util.List;

/**
 * Request body of a stock adjustment bill: the warehouse (inherited), the bill type and its SKU
 * lines. The inherited stocktaking list stays null, so it is not sent.
 */
public class InventoryAdjustParam extends InventoryTakingTaskParam {
    private List<InventoryAdjustBean> inventoryAdjustSkus;
    private String billType;

    public void setInventoryAdjustSkus(List<InventoryAdjustBean> inventoryAdjustSkus) {
        this.inventoryAdjustSkus = inventoryAdjustSkus;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
