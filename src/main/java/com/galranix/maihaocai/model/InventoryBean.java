/*
 * Holds one inventory row as mutable fields behind plain accessors. The 41-argument constructor
 * fills every column field, while the no-argument one leaves them all null, so a bean built that
 * way has no key until setInventoryId is called. Every getter returns its field unchanged and
 * every setter replaces it with no check or conversion, so nulls and any text pass straight
 * through. checked sits outside both constructors and always starts false.
 */
package com.galranix.maihaocai.model;

/**
 * One stock, purchase or stocktaking line of a warehouse, stored in the INVENTORY_BEAN table. The
 * constructor and the accessors follow the column order of InventoryBeanDao; inventoryId is the key.
 */
public class InventoryBean {

    /**
     * Stored like the other column fields; nothing in this class derives it from the name, code or
     * any other field.
     */
    private String searchValue;
    /**
     * Creator and updater each keep an id and a name side by side. The class never checks that a
     * pair matches, so set both members of a pair together.
     */
    private Long creatorId;
    private String creatorName;
    /**
     * Boxed, so null until set, as is updateTime. Unboxing a null Long into a long throws
     * NullPointerException.
     */
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private String remark;
    /**
     * Kept as text beside goodsSkuId. Setting a new goodsSkuId leaves this name and the cover
     * picture as they were.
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
     * A Long rather than a boolean, so any number or null is stored. Compare it by value with
     * equals or longValue, because == on two boxed Longs compares references.
     */
    private Long isWeighing;
    /**
     * goodsSpecification, goodsCount and goodsTotal are Doubles and may be null. Arithmetic on
     * them auto-unboxes, which throws NullPointerException for a null.
     */
    private Double goodsSpecification;
    private Double goodsCount;
    private Double goodsTotal;
    private Long distDeptId;
    /**
     * A single String rather than a list; this class neither splits nor checks it.
     */
    private String fileIds;
    /**
     * Boxed Long flag, with the same null and comparison rules as isWeighing.
     */
    private Long isValid;
    private String shorthandsCode;
    /**
     * These four quantities are held as text, unlike goodsCount and goodsTotal. A caller must
     * parse them, and an empty or non-numeric string is stored as it is.
     */
    private String goodsCountShould;
    private String goodsTotalShould;
    private String goodsDeliveryIndeedCount;
    private String goodsDeliveryIndeedTotal;
    /**
     * The four prices are Long, and each is set only through the constructor or its own setter.
     * The class does not relate them to one another or to goodsPriceIndeed.
     */
    private Long memberPrice;
    private Long wholesalePrice;
    private Long deliveryPrice;
    private Long purchasingPrice;
    /**
     * Links to other records by id. The bean holds only the numbers and never loads the records
     * they point to.
     */
    private Long allocationGoodsId;
    private Long purchaseGoodsId;
    private Long purchaseBillId;
    /**
     * goodsCountIndeed, goodsCountReceive and goodsCountRefuse are text, while the two prices
     * between them are Long, so combining them needs parsing first.
     */
    private String goodsCountIndeed;
    private Long goodsPriceIndeed;
    private Long goodsPriceAverage;
    private String goodsCountReceive;
    private String goodsCountRefuse;
    /**
     * Integer, so it is null when unset rather than 0.
     */
    private Integer takingResult;
    /**
     * Selection state in the lists. It is not a column, so a row read back from the table starts
     * unchecked.
     */
    private boolean checked;

    /**
     * Parameters run in the same order as the fields. Several neighbours share a type, such as the
     * four Long prices and the String quantities, so a swapped pair still compiles and lands in
     * the wrong column.
     */
    public InventoryBean(String searchValue, Long creatorId, String creatorName, Long createTime, Long updaterId, String updaterName, Long updateTime, String remark, String goodsSkuName, String goodsSkuCoverPic, Long inventoryId, Long goodsId, Long goodsSkuId, Long warehouseId, Long goodsMeasuringUnitId, String goodsMeasuringName, Long isWeighing, Double goodsSpecification, Double goodsCount, Double goodsTotal, Long distDeptId, String fileIds, Long isValid, String shorthandsCode, String goodsCountShould, String goodsTotalShould, String goodsDeliveryIndeedCount, String goodsDeliveryIndeedTotal, Long memberPrice, Long wholesalePrice, Long deliveryPrice, Long purchasingPrice, Long allocationGoodsId, Long purchaseGoodsId, Long purchaseBillId, String goodsCountIndeed, Long goodsPriceIndeed, Long goodsPriceAverage, String goodsCountReceive, String goodsCountRefuse, Integer takingResult) {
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
        this.memberPrice = memberPrice;
        this.wholesalePrice = wholesalePrice;
        this.deliveryPrice = deliveryPrice;
        this.purchasingPrice = purchasingPrice;
        this.allocationGoodsId = allocationGoodsId;
        this.purchaseGoodsId = purchaseGoodsId;
        this.purchaseBillId = purchaseBillId;
        this.goodsCountIndeed = goodsCountIndeed;
        this.goodsPriceIndeed = goodsPriceIndeed;
        this.goodsPriceAverage = goodsPriceAverage;
        this.goodsCountReceive = goodsCountReceive;
        this.goodsCountRefuse = goodsCountRefuse;
        this.takingResult = takingResult;
    }

    /**
     * Every column field starts null and checked starts false; callers fill the bean through the
     * setters.
     */
    public InventoryBean() {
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

    public String getShorthandsCode() {
        return shorthandsCode;
    }

    public void setShorthandsCode(String shorthandsCode) {
        this.shorthandsCode = shorthandsCode;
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

    public Long getPurchaseGoodsId() {
        return purchaseGoodsId;
    }

    public void setPurchaseGoodsId(Long purchaseGoodsId) {
        this.purchaseGoodsId = purchaseGoodsId;
    }

    public Long getPurchaseBillId() {
        return purchaseBillId;
    }

    public void setPurchaseBillId(Long purchaseBillId) {
        this.purchaseBillId = purchaseBillId;
    }

    public String getGoodsCountIndeed() {
        return goodsCountIndeed;
    }

    public void setGoodsCountIndeed(String goodsCountIndeed) {
        this.goodsCountIndeed = goodsCountIndeed;
    }

    public Long getGoodsPriceIndeed() {
        return goodsPriceIndeed;
    }

    public void setGoodsPriceIndeed(Long goodsPriceIndeed) {
        this.goodsPriceIndeed = goodsPriceIndeed;
    }

    public Long getGoodsPriceAverage() {
        return goodsPriceAverage;
    }

    public void setGoodsPriceAverage(Long goodsPriceAverage) {
        this.goodsPriceAverage = goodsPriceAverage;
    }

    public String getGoodsCountReceive() {
        return goodsCountReceive;
    }

    public void setGoodsCountReceive(String goodsCountReceive) {
        this.goodsCountReceive = goodsCountReceive;
    }

    public String getGoodsCountRefuse() {
        return goodsCountRefuse;
    }

    public void setGoodsCountRefuse(String goodsCountRefuse) {
        this.goodsCountRefuse = goodsCountRefuse;
    }

    public Integer getTakingResult() {
        return takingResult;
    }

    public void setTakingResult(Integer takingResult) {
        this.takingResult = takingResult;
    }

    /**
     * Neither constructor takes this value, so a bean built from column values never carries a
     * previous selection over.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this in-memory flag; nothing here writes it to the table.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
