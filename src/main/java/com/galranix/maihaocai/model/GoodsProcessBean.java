/*
 * Holds one goods entry of the kind kept in the materials and products lists of
 * GoodsProcessProjectBean: the SKU and its cover picture, goods category, measuring unit, a
 * specification value, a count and the process it belongs to. Each method simply reads or writes
 * one field with no conversion. The mixed field types decide what an unset value looks like: the
 * primitive int flags read as 0, while the boxed Integer and Double read as null.
 */
package com.galranix.maihaocai.model;

public class GoodsProcessBean {
    private String goodsSkuCoverPic;
    private String goodsCategoryCode;
    private String goodsMeasuringUnitId;
    private String isVirtualWarehouse;
    private String goodsCategoryName;
    private String goodsMeasuringName;
    /**
     * Primitive int, so an unset value is 0 and cannot be told apart from an explicit 0.
     */
    private int isWeighing;
    /**
     * Boxed Double, null when not set. Unboxing it in arithmetic without a check throws
     * NullPointerException.
     */
    private Double goodsSpecification;
    private String goodsSkuId;
    /**
     * goodsProcessSkuId, goodsSkuId and goodsProcessId are separate Strings; nothing here keeps
     * them consistent with each other.
     */
    private String goodsProcessSkuId;
    private String goodsSkuName;
    /**
     * Integer rather than int, unlike isWeighing and isValid. A missing type reads as null, and
     * switching on it without a guard throws NullPointerException.
     */
    private Integer goodsProcessType;
    private String goodsProcessId;
    /**
     * The count is held as text, so any quantity arithmetic needs parsing, and the caller must
     * handle null and non-numeric input.
     */
    private String goodsCount;
    private int isValid;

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

    public String getGoodsCategoryCode() {
        return goodsCategoryCode;
    }

    public void setGoodsCategoryCode(String goodsCategoryCode) {
        this.goodsCategoryCode = goodsCategoryCode;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public void setGoodsCategoryName(String goodsCategoryName) {
        this.goodsCategoryName = goodsCategoryName;
    }

    public String getGoodsMeasuringUnitId() {
        return goodsMeasuringUnitId;
    }

    public void setGoodsMeasuringUnitId(String goodsMeasuringUnitId) {
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
    }

    public String getGoodsMeasuringName() {
        return goodsMeasuringName;
    }

    public void setGoodsMeasuringName(String goodsMeasuringName) {
        this.goodsMeasuringName = goodsMeasuringName;
    }

    public int getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(int isWeighing) {
        this.isWeighing = isWeighing;
    }

    public Double getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(Double goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsProcessSkuId() {
        return goodsProcessSkuId;
    }

    public void setGoodsProcessSkuId(String goodsProcessSkuId) {
        this.goodsProcessSkuId = goodsProcessSkuId;
    }

    public String getGoodsProcessId() {
        return goodsProcessId;
    }

    public void setGoodsProcessId(String goodsProcessId) {
        this.goodsProcessId = goodsProcessId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public Integer getGoodsProcessType() {
        return goodsProcessType;
    }

    public void setGoodsProcessType(Integer goodsProcessType) {
        this.goodsProcessType = goodsProcessType;
    }

    public String getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(String isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
