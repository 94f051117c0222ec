/*
 * Holds one goods line of an inventory order as a mutable bean: ids for the goods, SKU, warehouse,
 * unit and allocation records, creator and updater details, several prices, and count and total
 * values kept as text. It can be filled in one step through the full constructor, which sets every
 * field except checked, or built empty and filled through setters. No method here computes or
 * validates anything. Each getter returns the stored field as is, so unset wrapper fields come
 * back null and an unset checked comes back false.
 */
package com.galranix.maihaocai.model;

/**
 * Fields are declared in two places, the main block below and rate further down beside its
 * accessors; the full constructor sets both.
 */
public class InventoryFHOrderGoodsBean {
    private String searchValue;
    /**
     * Creator and updater fields are wrappers, so they stay null until a constructor argument or
     * setter supplies them.
     */
    private Long creatorId;
    private String creatorName;
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private String remark;
    /**
     * The SKU name and cover picture are held apart from goodsSkuId and nothing here ties them
     * together, so callers must keep the three consistent when changing one.
     */
    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private Long inventoryId;
    private Long goodsId;
    private Long goodsSkuId;
    private Long warehouseId;
    private Long goodsMeasuringUnitId;
    private String goodsMeasuringName;
    /**
     * isWeighing and isValid are flags held as Long rather than boolean; no value is checked here,
     * so any number, or null, is accepted.
     */
    private Long isWeighing;
    private String goodsSpecification;
    /**
     * goodsCount and goodsTotal are text, not numbers, so any arithmetic on them needs parsing
     * first, and a blank or non-numeric value only fails at that point, not when it is set.
     */
    private String goodsCount;
    private String goodsTotal;
    private Long distDeptId;
    private String fileIds;
    private Long isValid;
    private String shorthandsCode;
    /**
     * checked is the only primitive field, so it reads false on a new object; the full constructor
     * never sets it and only setChecked changes it.
     */
    private boolean checked;
    /**
     * These four count and total values are also text, like goodsCount and goodsTotal, and nothing
     * here keeps them in step with each other.
     */
    private String goodsCountShould;
    private String goodsTotalShould;
    private String goodsDeliveryIndeedCount;
    private String goodsDeliveryIndeedTotal;
    /**
     * Prices are Long wrappers, unlike the text counts; a caller that unboxes one into a primitive
     * long gets a NullPointerException while it is still unset.
     */
    private Long standardPrice;
    private Long memberPrice;
    private Long wholesalePrice;
    private Long deliveryPrice;
    private Long purchasingPrice;
    /**
     * The three allocation ids are plain Long values with no link checked between them or to
     * goodsId.
     */
    private Long allocationGoodsId;
    private Long allocationShopsId;
    private Long allocationDocumentId;

    /**
     * goodsFlag sits outside the main block but is still set by the full constructor, as its
     * second-to-last argument.
     */
    private Long goodsFlag;

    /**
     * Returns null on an object built empty until setGoodsFlag is called.
     */
    public Long getGoodsFlag() {
        return goodsFlag;
    }

    public void setGoodsFlag(Long goodsFlag) {
        this.goodsFlag = goodsFlag;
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

    /**
     * Takes a value for every field except checked, in the order of the main field block followed
     * by goodsFlag and rate. Long runs of same-typed parameters, such as the five Long prices from
     * standardPrice to purchasingPrice, mean that two swapped arguments still compile, so callers
     * must match this order exactly.
     */
    public InventoryFHOrderGoodsBean(String searchValue, Long creatorId, String creatorName, Long createTime, Long updaterId, String updaterName, Long updateTime, String remark, String goodsSkuName, String goodsSkuCoverPic, Long inventoryId, Long goodsId, Long goodsSkuId, Long warehouseId, Long goodsMeasuringUnitId, String goodsMeasuringName, Long isWeighing, String goodsSpecification, String goodsCount, String goodsTotal, Long distDeptId, String fileIds, Long isValid, String shorthandsCode, String goodsCountShould, String goodsTotalShould, String goodsDeliveryIndeedCount, String goodsDeliveryIndeedTotal, Long standardPrice, Long memberPrice, Long wholesalePrice, Long deliveryPrice, Long purchasingPrice, Long allocationGoodsId, Long allocationShopsId, Long allocationDocumentId,Long goodsFlag,Double rate) {
        this.searchValue = searchValue;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.createTime = createTime;
        this.updaterId = updaterId;
        this.updaterName = updaterName;
        this.updateTime = updateTime;
        this.remark = remark;
        this.goodsSkuName = goodsSkuName;
        this.goodsSkuCoverPic = goodsSkuCoverPic;
        this.inventoryId = inventoryId;
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.warehouseId = warehouseId;
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
        this.goodsMeasuringName = goodsMeasuringName;
        this.isWeighing = isWeighing;
        this.goodsSpecification = goodsSpecification;
        this.goodsCount = goodsCount;
        this.goodsTotal = goodsTotal;
        this.distDeptId = distDeptId;
        this.fileIds = fileIds;
        this.isValid = isValid;
        this.shorthandsCode = shorthandsCode;
        this.goodsCountShould = goodsCountShould;
        this.goodsTotalShould = goodsTotalShould;
        this.goodsDeliveryIndeedCount = goodsDeliveryIndeedCount;
        this.goodsDeliveryIndeedTotal = goodsDeliveryIndeedTotal;
        this.standardPrice = standardPrice;
        this.memberPrice = memberPrice;
        this.wholesalePrice = wholesalePrice;
        this.deliveryPrice = deliveryPrice;
        this.purchasingPrice = purchasingPrice;
        this.allocationGoodsId = allocationGoodsId;
        this.allocationShopsId = allocationShopsId;
        this.allocationDocumentId = allocationDocumentId;
        this.goodsFlag = goodsFlag;
        // Assigning rate here is valid even though the field is declared further down, because
        // declaration order only matters for field initialisers and rate has none.
        this.rate = rate;
    }

    /**
     * Leaves every reference field null and checked false, so any value read later must first be
     * set through its setter.
     */
    public InventoryFHOrderGoodsBean(){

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

    public String getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(String goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(String goodsTotal) {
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

    public String getShorthandsCode() {
        return shorthandsCode;
    }

    public void setShorthandsCode(String shorthandsCode) {
        this.shorthandsCode = shorthandsCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public String getGoodsCountShould() {
        return goodsCountShould;
    }

    public void setGoodsCountShould(String goodsCountShould) {
        this.goodsCountShould = goodsCountShould;
    }

    public String getGoodsTotalShould() {
        return goodsTotalShould;
    }

    public void setGoodsTotalShould(String goodsTotalShould) {
        this.goodsTotalShould = goodsTotalShould;
    }

    public String getGoodsDeliveryIndeedCount() {
        return goodsDeliveryIndeedCount;
    }

    public void setGoodsDeliveryIndeedCount(String goodsDeliveryIndeedCount) {
        this.goodsDeliveryIndeedCount = goodsDeliveryIndeedCount;
    }

    public String getGoodsDeliveryIndeedTotal() {
        return goodsDeliveryIndeedTotal;
    }

    public void setGoodsDeliveryIndeedTotal(String goodsDeliveryIndeedTotal) {
        this.goodsDeliveryIndeedTotal = goodsDeliveryIndeedTotal;
    }

    public Long getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(Long standardPrice) {
        this.standardPrice = standardPrice;
    }

    public Long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public Long getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(Long deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public Long getPurchasingPrice() {
        return purchasingPrice;
    }

    public void setPurchasingPrice(Long purchasingPrice) {
        this.purchasingPrice = purchasingPrice;
    }

    public Long getAllocationGoodsId() {
        return allocationGoodsId;
    }

    public void setAllocationGoodsId(Long allocationGoodsId) {
        this.allocationGoodsId = allocationGoodsId;
    }

    public Long getAllocationShopsId() {
        return allocationShopsId;
    }

    public void setAllocationShopsId(Long allocationShopsId) {
        this.allocationShopsId = allocationShopsId;
    }

    public Long getAllocationDocumentId() {
        return allocationDocumentId;
    }

    public void setAllocationDocumentId(Long allocationDocumentId) {
        this.allocationDocumentId = allocationDocumentId;
    }

    /**
     * rate is a Double wrapper, the only floating-point field in the class, so it can be null as
     * well as any double value; no range is enforced.
     */
    private Double rate;

    /**
     * Returns null on an object built empty until setRate is called; unboxing that into a
     * primitive double throws a NullPointerException.
     */
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }
}
