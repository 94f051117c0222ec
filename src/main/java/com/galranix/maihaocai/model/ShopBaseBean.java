package com.galranix.maihaocai.model;

/**
 * A shop offered when a device is bound.
 */
public class ShopBaseBean {
    private Long shopId;
    private String shopName;
    private Long distDeptId;

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getDistDeptId() {
        return distDeptId;
    }
}
