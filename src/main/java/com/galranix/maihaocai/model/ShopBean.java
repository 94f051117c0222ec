/*
 * Puts shop identity fields, audit fields, goods and document fields, and a check flag into one
 * holder. Values are stored exactly as set and nothing is derived, so the shop fields and the
 * goods fields are tied together only by living in the same object. Ids and times are primitive
 * long and read as 0 when unset, while most delivery, sign, sale, scrap and return figures are
 * declared Object and must be cast by the reader. The one Long, goodsDeliveryIndeedCount, is the
 * only numeric count here that can be null.
 */
package com.galranix.maihaocai.model;

/**
 * 门店选择
 */
public class ShopBean {

    /**
     * Primitive long, so a value never set reads as 0, and that cannot be told apart from a real
     * id of 0.
     */
    private long creatorId;
    /**
     * Times here are long, while PrePackageBean and PrePackageInstancesBean keep their create and
     * update times as Strings, so code moving values between these beans must convert them.
     */
    private long createTime;
    private String creatorName;
    private String shopName;
    /**
     * shopId is a String although the other ids in this class are long. Compare it with equals
     * rather than ==, and expect null when it was never set.
     */
    private String shopId;
    /**
     * Declared Object, so any type can be stored here and the value is null until set. Readers
     * must check the type with instanceof before casting, or a mismatch throws ClassCastException.
     */
    private Object shopSignRefuseTime;
    private Object goodsRefuseTotal;
    private Object goodsSignTotal;
    private Object goodsDeliveryIndeedTotal;
    private long updaterId;
    private long updateTime;
    private String updaterName;
    private Object remark;
    private Object searchValue;
    /**
     * The nested ParamsDTO type declares no fields, so a ParamsDTO value holds no data of its own
     * beyond being present or null.
     */
    private ParamsDTO params;

    /**
     * From documentType on, the fields hold document and goods data alongside the shop fields
     * above. No method in the class links or checks values across the two groups.
     */
    private String documentType;
    private long allocationGoodsId;
    private long allocationDocumentId;
    private String allocationDocumnetName;
    private long allocationShopsId;
    private long goodsId;
    private long goodsSkuId;
    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private long goodsMeasuringUnitId;
    private String goodsMeasuringName;
    /**
     * A long flag rather than a boolean; any value is accepted and its meaning is left to the
     * callers that read it.
     */
    private long isWeighing;
    /**
     * A double keeps fractional values but rounds in binary; for example 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3. Compare with a tolerance rather than ==, and format before
     * showing the value.
     */
    private double goodsSpecification;

    //总数量(选中多少数量)
    private long goodsCount;
    /**
     * Kept apart from goodsCount. Neither setter updates the other, so nothing here keeps the two
     * in step when one of them changes.
     */
    private long goodsTotal;
    private String goodsStatus;
    private Object deliverToShopTime;
    private long distDeptId;
    /**
     * Unlike the counts beside it, this one is a Long wrapper and can hold null. Unboxing a null
     * into a long throws NullPointerException, so check before doing arithmetic.
     */
    private Long goodsDeliveryIndeedCount;
    /**
     * These counts and totals are untyped Objects. If one holds a number, reading it through
     * Number.longValue or doubleValue after an instanceof Number check works whichever numeric
     * wrapper was stored.
     */
    private Object goodsSignCount;
    private Object goodsSoldCount;
    private Object goodsScrapCount;
    private Object goodsReturnCount;
    private Object bulkGoodsCurrentCount;
    private Object goodsSoldInShopCount;
    private Object goodsSoldOnAppCount;
    private Object goodsSoldInShopTotal;
    private Object goodsRefuseCount;
    private Object goodsSoldTotal;
    private Object goodsScrapTotal;
    private Object goodsReturnTotal;
    private Object bulkGoodsCurrentTotal;
    private Object goodsSoldOnAppTotal;
    private Object fileIds;
    /**
     * A long here while the other beans use Long, so an unset isValid reads 0 in this class but
     * null in those.
     */
    private long isValid;

    private String goodsName;


    /**
     * Starts false for each new instance because it is a primitive boolean. setCheck is the only
     * method in the class that changes it.
     */
    private boolean check;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(long updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public long getAllocationGoodsId() {
        return allocationGoodsId;
    }

    public void setAllocationGoodsId(long allocationGoodsId) {
        this.allocationGoodsId = allocationGoodsId;
    }

    public long getAllocationDocumentId() {
        return allocationDocumentId;
    }

    public void setAllocationDocumentId(long allocationDocumentId) {
        this.allocationDocumentId = allocationDocumentId;
    }

    public String getAllocationDocumnetName() {
        return allocationDocumnetName;
    }

    public void setAllocationDocumnetName(String allocationDocumnetName) {
        this.allocationDocumnetName = allocationDocumnetName;
    }

    public long getAllocationShopsId() {
        return allocationShopsId;
    }

    public void setAllocationShopsId(long allocationShopsId) {
        this.allocationShopsId = allocationShopsId;
    }


    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public long getGoodsMeasuringUnitId() {
        return goodsMeasuringUnitId;
    }

    public void setGoodsMeasuringUnitId(long goodsMeasuringUnitId) {
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
    }

    public String getGoodsMeasuringName() {
        return goodsMeasuringName;
    }

    public void setGoodsMeasuringName(String goodsMeasuringName) {
        this.goodsMeasuringName = goodsMeasuringName;
    }

    public long getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(long isWeighing) {
        this.isWeighing = isWeighing;
    }

    public double getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(double goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    /**
     * Returns 0 when the count was never set, so a zero here can mean either nothing selected or
     * an unset value.
     */
    public long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public long getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(long goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public Object getDeliverToShopTime() {
        return deliverToShopTime;
    }

    public void setDeliverToShopTime(Object deliverToShopTime) {
        this.deliverToShopTime = deliverToShopTime;
    }

    public Object getShopSignRefuseTime() {
        return shopSignRefuseTime;
    }

    public void setShopSignRefuseTime(Object shopSignRefuseTime) {
        this.shopSignRefuseTime = shopSignRefuseTime;
    }

    public Long getGoodsDeliveryIndeedCount() {
        return goodsDeliveryIndeedCount;
    }

    public void setGoodsDeliveryIndeedCount(Long goodsDeliveryIndeedCount) {
        this.goodsDeliveryIndeedCount = goodsDeliveryIndeedCount;
    }

    public Object getGoodsDeliveryIndeedTotal() {
        return goodsDeliveryIndeedTotal;
    }

    public void setGoodsDeliveryIndeedTotal(Object goodsDeliveryIndeedTotal) {
        this.goodsDeliveryIndeedTotal = goodsDeliveryIndeedTotal;
    }

    public Object getGoodsSignCount() {
        return goodsSignCount;
    }

    public void setGoodsSignCount(Object goodsSignCount) {
        this.goodsSignCount = goodsSignCount;
    }

    public Object getGoodsSignTotal() {
        return goodsSignTotal;
    }

    public void setGoodsSignTotal(Object goodsSignTotal) {
        this.goodsSignTotal = goodsSignTotal;
    }

    public Object getGoodsRefuseCount() {
        return goodsRefuseCount;
    }

    public void setGoodsRefuseCount(Object goodsRefuseCount) {
        this.goodsRefuseCount = goodsRefuseCount;
    }

    public Object getGoodsRefuseTotal() {
        return goodsRefuseTotal;
    }

    public void setGoodsRefuseTotal(Object goodsRefuseTotal) {
        this.goodsRefuseTotal = goodsRefuseTotal;
    }

    public Object getGoodsSoldCount() {
        return goodsSoldCount;
    }

    public void setGoodsSoldCount(Object goodsSoldCount) {
        this.goodsSoldCount = goodsSoldCount;
    }

    public Object getGoodsSoldTotal() {
        return goodsSoldTotal;
    }

    public void setGoodsSoldTotal(Object goodsSoldTotal) {
        this.goodsSoldTotal = goodsSoldTotal;
    }

    public Object getGoodsScrapCount() {
        return goodsScrapCount;
    }

    public void setGoodsScrapCount(Object goodsScrapCount) {
        this.goodsScrapCount = goodsScrapCount;
    }

    public Object getGoodsScrapTotal() {
        return goodsScrapTotal;
    }

    public void setGoodsScrapTotal(Object goodsScrapTotal) {
        this.goodsScrapTotal = goodsScrapTotal;
    }

    public Object getGoodsReturnCount() {
        return goodsReturnCount;
    }

    public void setGoodsReturnCount(Object goodsReturnCount) {
        this.goodsReturnCount = goodsReturnCount;
    }

    public Object getGoodsReturnTotal() {
        return goodsReturnTotal;
    }

    public void setGoodsReturnTotal(Object goodsReturnTotal) {
        this.goodsReturnTotal = goodsReturnTotal;
    }

    public Object getBulkGoodsCurrentCount() {
        return bulkGoodsCurrentCount;
    }

    public void setBulkGoodsCurrentCount(Object bulkGoodsCurrentCount) {
        this.bulkGoodsCurrentCount = bulkGoodsCurrentCount;
    }

    public Object getBulkGoodsCurrentTotal() {
        return bulkGoodsCurrentTotal;
    }

    public void setBulkGoodsCurrentTotal(Object bulkGoodsCurrentTotal) {
        this.bulkGoodsCurrentTotal = bulkGoodsCurrentTotal;
    }

    public Object getGoodsSoldInShopCount() {
        return goodsSoldInShopCount;
    }

    public void setGoodsSoldInShopCount(Object goodsSoldInShopCount) {
        this.goodsSoldInShopCount = goodsSoldInShopCount;
    }

    public Object getGoodsSoldInShopTotal() {
        return goodsSoldInShopTotal;
    }

    public void setGoodsSoldInShopTotal(Object goodsSoldInShopTotal) {
        this.goodsSoldInShopTotal = goodsSoldInShopTotal;
    }

    public Object getGoodsSoldOnAppCount() {
        return goodsSoldOnAppCount;
    }

    public void setGoodsSoldOnAppCount(Object goodsSoldOnAppCount) {
        this.goodsSoldOnAppCount = goodsSoldOnAppCount;
    }

    public Object getGoodsSoldOnAppTotal() {
        return goodsSoldOnAppTotal;
    }

    public void setGoodsSoldOnAppTotal(Object goodsSoldOnAppTotal) {
        this.goodsSoldOnAppTotal = goodsSoldOnAppTotal;
    }

    public long getDistDeptId() {
        return distDeptId;
    }

    public void setDistDeptId(long distDeptId) {
        this.distDeptId = distDeptId;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    /**
     * Static nested type with no fields or methods. Its instances differ only by identity, because
     * the inherited equals compares references.
     */
    public static class ParamsDTO {
    }
}
