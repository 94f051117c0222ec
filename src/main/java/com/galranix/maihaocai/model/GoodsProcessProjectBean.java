/*
 * Groups one processing project: its id, name, warehouse id, an isUse int, a checked flag, and two
 * lists of GoodsProcessBean entries named materials and products. Both lists use the same entry
 * type, so the list an entry sits in is what marks its role.
 */
package com.galranix.maihaocai.model;

import java.util.List;

public class GoodsProcessProjectBean {
    /**
     * Null until setMaterials is called. The getter hands back the stored list itself, so changes
     * made through it change this bean.
     */
    private List<GoodsProcessBean> materials;
    private String goodsProcessId;
    private List<GoodsProcessBean> products;
    private String goodsProcessName;
    private String warehouseId;
    private int isUse;
    /**
     * Primitive boolean, false on a new bean.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGoodsProcessId() {
        return goodsProcessId;
    }

    public void setGoodsProcessId(String goodsProcessId) {
        this.goodsProcessId = goodsProcessId;
    }

    public String getGoodsProcessName() {
        return goodsProcessName;
    }

    public void setGoodsProcessName(String goodsProcessName) {
        this.goodsProcessName = goodsProcessName;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public List<GoodsProcessBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<GoodsProcessBean> materials) {
        this.materials = materials;
    }

    public List<GoodsProcessBean> getProducts() {
        return products;
    }

    public void setProducts(List<GoodsProcessBean> products) {
        this.products = products;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }


}
