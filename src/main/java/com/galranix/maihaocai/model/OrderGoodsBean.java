/*
 * Holds one goods line of an order: the ids that tie it to its order, goods and SKU, its prices
 * and totals, sale and label flags, audit fields and a UI selection flag. Each setter stores its
 * argument as is and each getter returns the stored field, with no checks, conversion or copying.
 * Money values and most flags are primitive long, so they read 0 until set. Counts are Strings,
 * and loosely typed data sits in Object fields. OrderInfoBean keeps a list of these as the goods
 * of one order.
 */
package com.galranix.maihaocai.model;

/**
 * <b>
 * 订单商品
 */
public class OrderGoodsBean {


    /**
     * Primitive long, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private long orderGoodsId;
    /**
     * Order this line belongs to, matching the order held next to the goods list in OrderInfoBean.
     */
    private long orderId;
    private long goodsSkuId;
    private long goodsId;
    /**
     * The String fields that follow stay null until set. Nothing here defaults them to empty text.
     */
    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private String goodsSkuCoverPicBig;
    private String goodsName;
    private String goodsCoverPic;
    /**
     * Prices and amounts are whole long values. The bean does no scaling or rounding, so the unit
     * is whatever the producer of the data used.
     */
    private long standardPrice;
    private long memberPrice;
    /**
     * Declared as Object, so any value type can be stored. Readers must check and cast it
     * themselves, and a wrong cast fails with ClassCastException at the caller.
     */
    private Object currentActivtyPrice;
    private Object currentShopPrice;
    private long salePrice;
    /**
     * Flag kept as a long. Nothing limits it to 0 or 1, so any long the setter gets is kept.
     */
    private long isShopActivityPrice;
    private long isSalerDefinePrice;
    /**
     * Per-unit price actually charged, paired with totalActualAmount for the line total. The bean
     * does not derive one from the other.
     */
    private long actualPrice;
    private long totalActualAmount;
    private long totalStandardAmount;
    private long orderGoodsStatus;
    /**
     * Boxed Long, unlike the other amounts, so it can be null. It is null until set, where a
     * primitive would read 0.
     */
    private Long totalRefundAmount;
    /**
     * Coupon id and the coupon and activity amounts are untyped Objects, so they can be null or
     * any type.
     */
    private Object customerCouponsId;
    private Object couponsAmount;
    private Object activityAmount;
    private String barCode;
    private String shorthandsCode;
    private Object goodsType;
    private Object goodsProductionBaseId;
    /**
     * Measuring-unit id and its display name are set on their own; nothing keeps them in step.
     */
    private long goodsMeasuringUnitId;
    private String goodsMeasuringName;
    private long salerDefinePrice;
    private long shopSaleStatus;
    private long appmallSaleStatus;
    /**
     * These availability and permission flags are all long, with no range check.
     */
    private long isDormancy;
    private long canChangePrice;
    private long canPromotionPrice;
    /**
     * Delivery type as free text, not a long flag like its neighbours.
     */
    private String appmallDeliveryType;
    private long canGenPolongs;
    private long canUseCoupon;
    /**
     * Label ids, names and colours are three separate Objects. The bean does not tie them together
     * or check that they line up.
     */
    private Object goodsLabelIds;
    private Object goodsLabelNames;
    private Object goodsLabelColors;
    private String goodsSpecification;
    private Object fileIds;
    /**
     * Holds a ParamsDTO, which has no fields, or null.
     */
    private ParamsDTO params;
    private Object remark;
    /**
     * Timestamps as raw longs. The bean fixes no unit or epoch.
     */
    private long createTime;
    private long updateTime;
    /**
     * Quantity kept as text. Callers needing a number must parse it, and a null or non-numeric
     * value fails at that parse, not here.
     */
    private String goodsCount;
    private Object searchValue;
    private long creatorId;
    private String creatorName;
    private long updaterId;
    private String updaterName;
    private Object isValid;
    /**
     * Selection state, false until setCheck(true) is called. It is read through isCheck().
     */
    private boolean check;

    /**
     * Refunded quantity as text, handled the same way as goodsCount.
     */
    private String refundGoodsCount;
    /**
     * Int flag, 0 until set.
     */
    private int isGift;

    /**
     * Int, so it reads 0 when never set, and values are not range-checked.
     */
    private int isWeighing; //是否称重商品


    public String getRefundGoodsCount() {
        return refundGoodsCount;
    }

    public void setRefundGoodsCount(String refundGoodsCount) {
        this.refundGoodsCount = refundGoodsCount;
    }

    /**
     * May return null. Unboxing it straight into a long, as in long r =
     * bean.getTotalRefundAmount(), throws NullPointerException when it was never set.
     */
    public Long getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(Long totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(int isWeighing) {
        this.isWeighing = isWeighing;
    }

    /**
     * Boolean getter named with the is prefix, so the property it exposes is check.
     */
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

    /**
     * Returns the stored ParamsDTO reference or null. The object carries no data.
     */
    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public long getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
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

    public String getGoodsSkuCoverPicBig() {
        return goodsSkuCoverPicBig;
    }

    public void setGoodsSkuCoverPicBig(String goodsSkuCoverPicBig) {
        this.goodsSkuCoverPicBig = goodsSkuCoverPicBig;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCoverPic() {
        return goodsCoverPic;
    }

    public void setGoodsCoverPic(String goodsCoverPic) {
        this.goodsCoverPic = goodsCoverPic;
    }

    /**
     * Returns the raw count text without parsing or trimming.
     */
    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public long getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(long standardPrice) {
        this.standardPrice = standardPrice;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Untyped getter. The caller decides what type to expect, and null is possible.
     */
    public Object getCurrentActivtyPrice() {
        return currentActivtyPrice;
    }

    public void setCurrentActivtyPrice(Object currentActivtyPrice) {
        this.currentActivtyPrice = currentActivtyPrice;
    }

    public Object getCurrentShopPrice() {
        return currentShopPrice;
    }

    public void setCurrentShopPrice(Object currentShopPrice) {
        this.currentShopPrice = currentShopPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getIsShopActivityPrice() {
        return isShopActivityPrice;
    }

    public void setIsShopActivityPrice(long isShopActivityPrice) {
        this.isShopActivityPrice = isShopActivityPrice;
    }

    public long getIsSalerDefinePrice() {
        return isSalerDefinePrice;
    }

    public void setIsSalerDefinePrice(long isSalerDefinePrice) {
        this.isSalerDefinePrice = isSalerDefinePrice;
    }

    public long getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(long actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Getter and setter for totalActualAmount are split around the totalStandardAmount pair. Both
     * sit together with the other amount accessors.
     */
    public long getTotalActualAmount() {
        return totalActualAmount;
    }

    public long getTotalStandardAmount() {
        return totalStandardAmount;
    }

    public void setTotalStandardAmount(long totalStandardAmount) {
        this.totalStandardAmount = totalStandardAmount;
    }

    /**
     * Stores the line total as given. It is not recomputed from actualPrice and goodsCount.
     */
    public void setTotalActualAmount(long totalActualAmount) {
        this.totalActualAmount = totalActualAmount;
    }

    public long getOrderGoodsStatus() {
        return orderGoodsStatus;
    }

    public void setOrderGoodsStatus(long orderGoodsStatus) {
        this.orderGoodsStatus = orderGoodsStatus;
    }

    public Object getCustomerCouponsId() {
        return customerCouponsId;
    }

    public void setCustomerCouponsId(Object customerCouponsId) {
        this.customerCouponsId = customerCouponsId;
    }

    public Object getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(Object couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    public Object getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(Object activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getShorthandsCode() {
        return shorthandsCode;
    }

    public void setShorthandsCode(String shorthandsCode) {
        this.shorthandsCode = shorthandsCode;
    }

    public Object getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Object goodsType) {
        this.goodsType = goodsType;
    }

    public Object getGoodsProductionBaseId() {
        return goodsProductionBaseId;
    }

    public void setGoodsProductionBaseId(Object goodsProductionBaseId) {
        this.goodsProductionBaseId = goodsProductionBaseId;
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

    public long getSalerDefinePrice() {
        return salerDefinePrice;
    }

    public void setSalerDefinePrice(long salerDefinePrice) {
        this.salerDefinePrice = salerDefinePrice;
    }

    public long getShopSaleStatus() {
        return shopSaleStatus;
    }

    public void setShopSaleStatus(long shopSaleStatus) {
        this.shopSaleStatus = shopSaleStatus;
    }

    public long getAppmallSaleStatus() {
        return appmallSaleStatus;
    }

    public void setAppmallSaleStatus(long appmallSaleStatus) {
        this.appmallSaleStatus = appmallSaleStatus;
    }

    public long getIsDormancy() {
        return isDormancy;
    }

    public void setIsDormancy(long isDormancy) {
        this.isDormancy = isDormancy;
    }

    public long getCanChangePrice() {
        return canChangePrice;
    }

    public void setCanChangePrice(long canChangePrice) {
        this.canChangePrice = canChangePrice;
    }

    public long getCanPromotionPrice() {
        return canPromotionPrice;
    }

    public void setCanPromotionPrice(long canPromotionPrice) {
        this.canPromotionPrice = canPromotionPrice;
    }

    public String getAppmallDeliveryType() {
        return appmallDeliveryType;
    }

    public void setAppmallDeliveryType(String appmallDeliveryType) {
        this.appmallDeliveryType = appmallDeliveryType;
    }

    /**
     * Accessor names mirror the field canGenPolongs exactly.
     */
    public long getCanGenPolongs() {
        return canGenPolongs;
    }

    public void setCanGenPolongs(long canGenPolongs) {
        this.canGenPolongs = canGenPolongs;
    }

    public long getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(long canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public Object getGoodsLabelIds() {
        return goodsLabelIds;
    }

    public void setGoodsLabelIds(Object goodsLabelIds) {
        this.goodsLabelIds = goodsLabelIds;
    }

    public Object getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public void setGoodsLabelNames(Object goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public Object getGoodsLabelColors() {
        return goodsLabelColors;
    }

    public void setGoodsLabelColors(Object goodsLabelColors) {
        this.goodsLabelColors = goodsLabelColors;
    }

    public String getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(String goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    /**
     * Like the other Object fields, isValid may hold any type or null.
     */
    public Object getIsValid() {
        return isValid;
    }

    public void setIsValid(Object isValid) {
        this.isValid = isValid;
    }

    /**
     * Nested type with no members. Instances exist only so params has a concrete type.
     */
    public static class ParamsDTO {
    }
}
