/*
 * Carries the inputs for adding one stock in/out record: SKU, inventory, change count and type,
 * remark, photos, new total and warehouse. Counts and ids mix String, Long and Double types.
 */
package com.galranix.maihaocai.model;

/**
 * <b>
 * 添加进出明细参数
 */
public class ParamAddFlow {

    private String detailPhotos; //入库凭证
    /**
     * Boxed Long, so it is null until set.
     */
    private Long goodsSkuId; // 商品规格id
    private Long inventoryId;// 库存id
    private String occurCount; // 异动数量（数字字符串）
    private String occurType; //异动类型
    private String remark; // 备注
    /**
     * Boxed Double, so it can be null, unlike a primitive.
     */
    private Double nowCount; // 本次总库存
    private String warehouseId; // 门店id



    public String getDetailPhotos() {
        return detailPhotos;
    }

    public void setDetailPhotos(String detailPhotos) {
        this.detailPhotos = detailPhotos;
    }

    /**
     * Accessors end in ID while the field ends in Id, so code that finds properties by accessor
     * name sees goodsSkuID.
     */
    public Long getGoodsSkuID() {
        return goodsSkuId;
    }

    public void setGoodsSkuID(Long goodsSkuID) {
        goodsSkuId = goodsSkuID;
    }

    /**
     * Same naming as the SKU accessors: inventoryID in the methods, inventoryId in the field.
     */
    public Long getInventoryID() {
        return inventoryId;
    }

    public void setInventoryID(Long inventoryID) {
        inventoryId = inventoryID;
    }

    public String getOccurCount() {
        return occurCount;
    }

    public void setOccurCount(String occurCount) {
        this.occurCount = occurCount;
    }

    public String getOccurType() {
        return occurType;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getNowCount() {
        return nowCount;
    }

    public void setNowCount(Double nowCount) {
        this.nowCount = nowCount;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
