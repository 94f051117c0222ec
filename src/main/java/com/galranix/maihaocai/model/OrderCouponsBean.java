/*
 * Holds one coupon record tied to a customer, plus a checked flag and a sourceId string, as
 * private fields with a getter and setter pair for each and no other logic. Many fields share
 * names with ItemVipJfdhBean but differ in type: the audit fields other than searchValue and
 * remark are Long or String, the is- and can- prefixed values and status are primitive int, and
 * discountPercent is Double. Primitive fields start at 0 or false while boxed ones start null, so
 * the two kinds show an unset value differently.
 */
package com.galranix.maihaocai.model;

public class OrderCouponsBean {

    private Object searchValue;
    private Long creatorId;
    private String creatorName;
    /**
     * createTime and updateTime are Long here but Object in ItemVipJfdhBean, so values read from
     * that class need a cast or conversion before they can be set here.
     */
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private Object remark;
    private ParamsDTO params;
    private Long customerCouponsId;
    private Long customerId;
    private Long couponId;
    private String couponName;
    private String couponSubtitle;
    private String couponAttentions;
    private String couponRules;
    private String couponType;
    private String couponSourceType;
    private Long minPrice;
    private Long maxDeduction;
    /**
     * Primitive int, unlike the Long of the same name in ItemVipJfdhBean, so copying across needs
     * intValue(), which throws NullPointerException on a null Long and keeps only the low 32 bits,
     * turning 4294967297L into 1; a never-set value here reads as 0, not null.
     */
    private int isCommon;
    private int isAllGoods;
    private int canUseWithActivty;
    private int canUseWithCustomerDiscount;
    private int canOverlying;
    private Long discountPrice;
    /**
     * Double here versus Object in ItemVipJfdhBean; unboxing a null result, as in double d =
     * getDiscountPercent(), throws NullPointerException.
     */
    private Double discountPercent;
    private String thresholdDescription;
    /**
     * exchangeDate and the two couponValidTime bounds are boxed Long, so any may be null; a
     * comparison such as from <= to unboxes both and throws NullPointerException if either is
     * null.
     */
    private Long exchangeDate;
    private Long couponValidTimeFrom;
    private Long couponValidTimeTo;
    /**
     * Primitive int, so an instance that never had setStatus called reports 0.
     */
    private int status;
    private Object fileIds;
    /**
     * isValid and isCanUse are int, so their getters return 0 rather than null when unset, and a 0
     * from a missing value cannot be told apart from a 0 set explicitly.
     */
    private int isValid;
    private int isCanUse;
    /**
     * The only boolean field; it starts false, and its getter follows the isChecked form rather
     * than getChecked.
     */
    private boolean checked;
    /**
     * A String although customerId and couponId are Long, so matching it against a numeric id
     * needs parsing: Long.parseLong("12") gives 12, while a non-numeric string throws
     * NumberFormatException.
     */
    private String sourceId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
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

    public Long getCustomerCouponsId() {
        return customerCouponsId;
    }

    public void setCustomerCouponsId(Long customerCouponsId) {
        this.customerCouponsId = customerCouponsId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public int getIsAllGoods() {
        return isAllGoods;
    }

    public void setIsAllGoods(int isAllGoods) {
        this.isAllGoods = isAllGoods;
    }

    public int getCanUseWithActivty() {
        return canUseWithActivty;
    }

    public void setCanUseWithActivty(int canUseWithActivty) {
        this.canUseWithActivty = canUseWithActivty;
    }

    public int getCanUseWithCustomerDiscount() {
        return canUseWithCustomerDiscount;
    }

    public void setCanUseWithCustomerDiscount(int canUseWithCustomerDiscount) {
        this.canUseWithCustomerDiscount = canUseWithCustomerDiscount;
    }

    public int getCanOverlying() {
        return canOverlying;
    }

    public void setCanOverlying(int canOverlying) {
        this.canOverlying = canOverlying;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getThresholdDescription() {
        return thresholdDescription;
    }

    public void setThresholdDescription(String thresholdDescription) {
        this.thresholdDescription = thresholdDescription;
    }

    public Long getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(Long exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public Long getCouponValidTimeFrom() {
        return couponValidTimeFrom;
    }

    public void setCouponValidTimeFrom(Long couponValidTimeFrom) {
        this.couponValidTimeFrom = couponValidTimeFrom;
    }

    public Long getCouponValidTimeTo() {
        return couponValidTimeTo;
    }

    public void setCouponValidTimeTo(Long couponValidTimeTo) {
        this.couponValidTimeTo = couponValidTimeTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getIsCanUse() {
        return isCanUse;
    }

    public void setIsCanUse(int isCanUse) {
        this.isCanUse = isCanUse;
    }

    /**
     * Empty and distinct from ItemVipJfdhBean.ParamsDTO; params holds null until setParams is
     * given an instance.
     */
    public static class ParamsDTO {
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
