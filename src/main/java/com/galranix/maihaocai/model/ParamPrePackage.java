/*
 * Holds one pre-packaging request: target SKU, count, amount, source SKU, org type and a
 * referenced record's id and name. Every field is a String, so numbers and ids travel as text.
 */
package com.galranix.maihaocai.model;

public class ParamPrePackage {
    /**
     * Numeric-looking values are Strings, so callers must format them before setting and parse
     * them after reading.
     */
    private String goodsSkuId;
    private String goodsCount;
    private String goodsAmount;
    /**
     * Separate from goodsSkuId. Both are stored as given, with no link checked between them.
     */
    private String sourceGoodsSkuId;
    private String orgType;
    private String refRecordId;
    private String refRecordName;

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getSourceGoodsSkuId() {
        return sourceGoodsSkuId;
    }

    public void setSourceGoodsSkuId(String sourceGoodsSkuId) {
        this.sourceGoodsSkuId = sourceGoodsSkuId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getRefRecordId() {
        return refRecordId;
    }

    public void setRefRecordId(String refRecordId) {
        this.refRecordId = refRecordId;
    }

    public String getRefRecordName() {
        return refRecordName;
    }

    public void setRefRecordName(String refRecordName) {
        this.refRecordName = refRecordName;
    }
}
