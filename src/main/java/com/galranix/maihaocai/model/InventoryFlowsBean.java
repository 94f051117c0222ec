/*
 * Carries one inventory flow record as a mutable bean with only the implicit no-argument
 * constructor, so every field starts null except checked (false) and occurDirection (0), and is
 * filled through setters. Alongside the goods, SKU, warehouse and creator and updater fields,
 * which use the same names as InventoryFHOrderGoodsBean, it adds occur fields for a movement: a
 * direction as a primitive int, a count and total as text, and a type code with its display name.
 * Getters return the stored values unchanged; nothing is parsed, checked or derived.
 */
package com.galranix.maihaocai.model;

public class InventoryFlowsBean{
    private boolean checked;
    private String searchValue;
    private Long creatorId;
    private String creatorName;
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private String remark;
    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private Long inventoryId;
    private Long goodsId;
    private Long goodsSkuId;
    private Long warehouseId;
    private Long goodsMeasuringUnitId;
    private String goodsMeasuringName;
    private Long isWeighing;
    /**
     * Unlike InventoryFHOrderGoodsBean, goodsSpecification, goodsCount and goodsTotal are Double
     * here, so values moved between the two beans must be converted between text and number.
     */
    private Double goodsSpecification;
    private Double goodsCount;
    private Double goodsTotal;
    private Long distDeptId;
    private String fileIds;
    private Long isValid;
    /**
     * occurDirection is a primitive int, so an unset direction reads as 0 and cannot be told apart
     * from an explicit 0; no allowed values are checked here.
     */
    private int occurDirection;
    /**
     * occurCount and occurTotal are text while goodsCount and goodsTotal are Double, so comparing
     * a movement with the stored amounts needs parsing first.
     */
    private String occurCount;
    private String occurTotal;
    /**
     * occurType and occurTypeName are set separately and nothing links them, so changing the code
     * does not update the name.
     */
    private String occurType;
    private String occurTypeName;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(Long updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSkuCoverPic() {
        return goodsSkuCoverPic;
    }

    public void setGoodsSkuCoverPic(String goodsSkuCoverPic) {
        this.goodsSkuCoverPic = goodsSkuCoverPic;
    }

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(Long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getGoodsMeasuringUnitId() {
        return goodsMeasuringUnitId;
    }

    public void setGoodsMeasuringUnitId(Long goodsMeasuringUnitId) {
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
    }

    public String getGoodsMeasuringName() {
        return goodsMeasuringName;
    }

    public void setGoodsMeasuringName(String goodsMeasuringName) {
        this.goodsMeasuringName = goodsMeasuringName;
    }

    public Long getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(Long isWeighing) {
        this.isWeighing = isWeighing;
    }

    public Double getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(Double goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    /**
     * Returns a Double that is null until set; unboxing it into a primitive double throws a
     * NullPointerException.
     */
    public Double getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Double goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Double getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(Double goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public Long getDistDeptId() {
        return distDeptId;
    }

    public void setDistDeptId(Long distDeptId) {
        this.distDeptId = distDeptId;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    public String getOccurCount() {
        return occurCount;
    }

    public void setOccurCount(String occurCount) {
        this.occurCount = occurCount;
    }

    /**
     * Never null, because the field is primitive; it returns 0 until setOccurDirection is called.
     */
    public int getOccurDirection() {
        return occurDirection;
    }

    public void setOccurDirection(int occurDirection) {
        this.occurDirection = occurDirection;
    }

    public String getOccurTotal() {
        return occurTotal;
    }

    public void setOccurTotal(String occurTotal) {
        this.occurTotal = occurTotal;
    }

    public String getOccurType() {
        return occurType;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public String getOccurTypeName() {
        return occurTypeName;
    }

    public void setOccurTypeName(String occurTypeName) {
        this.occurTypeName = occurTypeName;
    }
}
