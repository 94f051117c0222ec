/*
 * Holds one coupon record as private fields with a public getter and setter pair for each, and no
 * other logic: each getter returns its stored field as is and each setter overwrites it. The
 * audit-style fields and a few others are typed Object, so they accept any value and callers must
 * cast on read. Numeric fields use boxed Long or Integer, so any of them may be null until set.
 * The params field holds a nested ParamsDTO type that has no members.
 */
package com.galranix.maihaocai.model;

public class ItemVipJfdhBean {

    /**
     * These eight Object fields, from searchValue to remark, accept a String, a number, a map or
     * null with no type check, and each getter hands back whatever was set.
     */
    private Object searchValue;
    private Object creatorId;
    private Object creatorName;
    private Object createTime;
    private Object updaterId;
    private Object updaterName;
    private Object updateTime;
    private Object remark;
    /**
     * Refers to this class's own nested ParamsDTO, which is a different type from
     * OrderCouponsBean.ParamsDTO even though both are empty, so an instance of one cannot be
     * assigned to the other's params.
     */
    private ParamsDTO params;
    private Long couponId;
    private String couponName;
    private String couponSubtitle;
    private String couponAttentions;
    private String couponRules;
    private String couponType;
    private String couponSourceType;
    /**
     * Boxed Long, so unboxing an unset value, as in long p = getMinPrice(), throws
     * NullPointerException; check for null first.
     */
    private Long minPrice;
    private Long maxDeduction;
    /**
     * The is- and can- prefixed fields here are Long rather than boolean, so their getters are
     * named getIsCommon and so on and return a number or null, not true or false.
     */
    private Long isCommon;
    private Long isAllGoods;
    private Long canUseWithActivty;
    private Long canUseWithCustomerDiscount;
    private Long canOverlying;
    private Long discountPrice;
    /**
     * Unlike discountPrice, this is typed Object, so a reader must check its runtime type before
     * doing arithmetic on it.
     */
    private Object discountPercent;
    /**
     * Comparing two of these Long values with == compares object identity, so two separately boxed
     * values of 200 can compare false; use equals or unbox to compare them.
     */
    private Long exchangePoints;
    private String thresholdDescription;
    private Long gapDays;
    private Long expireDays;
    /**
     * totalAmount and receivedAmount are Integer while limitAmount between them is Long, and
     * Integer.valueOf(5).equals(Long.valueOf(5)) is false, so compare these through intValue or
     * longValue rather than equals.
     */
    private Integer totalAmount;
    private Long limitAmount;
    private Integer receivedAmount;
    private Long isUse;
    /**
     * The setter stores the given reference itself and the getter returns that same object, so a
     * change made through it by one holder is seen by every holder of the reference.
     */
    private Object fileIds;
    private Long isValid;

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(Object updaterId) {
        this.updaterId = updaterId;
    }

    public Object getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(Object updaterName) {
        this.updaterName = updaterName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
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

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponSubtitle() {
        return couponSubtitle;
    }

    public void setCouponSubtitle(String couponSubtitle) {
        this.couponSubtitle = couponSubtitle;
    }

    public String getCouponAttentions() {
        return couponAttentions;
    }

    public void setCouponAttentions(String couponAttentions) {
        this.couponAttentions = couponAttentions;
    }

    public String getCouponRules() {
        return couponRules;
    }

    public void setCouponRules(String couponRules) {
        this.couponRules = couponRules;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponSourceType() {
        return couponSourceType;
    }

    public void setCouponSourceType(String couponSourceType) {
        this.couponSourceType = couponSourceType;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public Long getMaxDeduction() {
        return maxDeduction;
    }

    public void setMaxDeduction(Long maxDeduction) {
        this.maxDeduction = maxDeduction;
    }

    public Long getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(Long isCommon) {
        this.isCommon = isCommon;
    }

    public Long getIsAllGoods() {
        return isAllGoods;
    }

    public void setIsAllGoods(Long isAllGoods) {
        this.isAllGoods = isAllGoods;
    }

    public Long getCanUseWithActivty() {
        return canUseWithActivty;
    }

    public void setCanUseWithActivty(Long canUseWithActivty) {
        this.canUseWithActivty = canUseWithActivty;
    }

    public Long getCanUseWithCustomerDiscount() {
        return canUseWithCustomerDiscount;
    }

    public void setCanUseWithCustomerDiscount(Long canUseWithCustomerDiscount) {
        this.canUseWithCustomerDiscount = canUseWithCustomerDiscount;
    }

    public Long getCanOverlying() {
        return canOverlying;
    }

    public void setCanOverlying(Long canOverlying) {
        this.canOverlying = canOverlying;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Object getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Object discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Long getExchangePoints() {
        return exchangePoints;
    }

    public void setExchangePoints(Long exchangePoints) {
        this.exchangePoints = exchangePoints;
    }

    public String getThresholdDescription() {
        return thresholdDescription;
    }

    public void setThresholdDescription(String thresholdDescription) {
        this.thresholdDescription = thresholdDescription;
    }

    public Long getGapDays() {
        return gapDays;
    }

    public void setGapDays(Long gapDays) {
        this.gapDays = gapDays;
    }

    public Long getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(Long expireDays) {
        this.expireDays = expireDays;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }

    public Integer getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(Integer receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public Long getIsUse() {
        return isUse;
    }

    public void setIsUse(Long isUse) {
        this.isUse = isUse;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    /**
     * Has no fields or methods, so an instance carries no data; getParams returns null unless
     * setParams was called with an instance.
     */
    public static class ParamsDTO {
    }
}
