/*
 * Holds one customer coupon record as a mutable bean. Each field has a getter and setter that
 * store and return it unchanged, with no validation and no link between fields. Unlike the other
 * beans here, every numeric field is a primitive long, so an unset value reads 0 instead of null
 * and never throws on unboxing. Limits, discount figures, yes/no flags, validity times and status
 * are kept as raw numbers. The class neither computes a deduction nor checks the validity window.
 */
package com.galranix.maihaocai.model;

public class CouponsBean {
    /**
     * creatorId : 用户ID
     * creatorName : 用户名称
     *
     * customerCouponsId : 客户优惠券关联ID
     * customerId : 客户ID
     * couponId : 优惠券ID
     * couponName : 优惠券名称
     * couponSubtitle : 优惠券的副标题
     * couponAttentions : 优惠券使用注意事项
     * couponRules : 优惠券规则说明(JSON)
     * couponType : 优惠券类型
     * couponSourceType : 优惠券来源类型
     * minPrice : 使用限制金额
     * maxDeduction : 最大抵扣金额
     * isCommon : 是否为通用券
     * isAllGoods : 是否为全品类券
     * canUseWithActivty : 是否可与活动叠加使用
     * canUseWithCustomerDiscount : 是否可和会员折扣叠加使用
     * canOverlying : 是否可与其他券叠加使用
     * discountPrice : 优惠金额
     * discountPercent : 优惠折率
     * thresholdDescription : 优惠券使用门槛描述
     * exchangeDate : 优惠券兑换券有效期
     * couponValidTimeFrom : 优惠券有效期开始时间
     * couponValidTimeTo : 优惠券有效期结束时间
     * status : 优惠券状态
     * isValid : 是否有效
     */

    private Object searchValue;
    /**
     * Because this is a primitive long, a creator id that was never set reads 0, which cannot be
     * told apart from a real id of 0.
     */
    private long creatorId;
    private String creatorName;
    private long createTime;
    private long updaterId;
    private String updaterName;
    private long updateTime;
    /**
     * Object-typed, so callers must check the runtime type before casting.
     */
    private Object remark;
    private ParamsDTO params;
    private long customerCouponsId;
    private long customerId;
    private long couponId;
    private String couponName;
    private String couponSubtitle;
    private Object couponAttentions;
    /**
     * couponRules and couponAttentions are Object rather than String, so a reader must check
     * whether it received text or some other value before trying to parse it.
     */
    private Object couponRules;
    private String couponType;
    private String couponSourceType;
    /**
     * minPrice and maxDeduction are stored as raw longs that the bean never applies. A minPrice of
     * 100 is kept and returned, but nothing in this class compares it with any amount.
     */
    private long minPrice;
    private long maxDeduction;
    /**
     * These flags are longs, not booleans. The class accepts any long and attaches no meaning to a
     * particular value, so callers must agree on the encoding themselves.
     */
    private long isCommon;
    private long isAllGoods;
    private long canUseWithActivty;
    private long canUseWithCustomerDiscount;
    private long canOverlying;
    /**
     * discountPrice is numeric while discountPercent is a String, so the percent has to be parsed
     * by the caller before any arithmetic can use it.
     */
    private long discountPrice;
    private String discountPercent;
    private String thresholdDescription;
    /**
     * exchangeDate is a plain long that is set and read independently of the two validity bounds
     * below.
     */
    private long exchangeDate;
    private long couponValidTimeFrom;
    private long couponValidTimeTo;
    /**
     * status is an unchecked long code; the bean defines no allowed values and rejects none.
     */
    private long status;
    private Object fileIds;
    private long isValid;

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

    public long getCustomerCouponsId() {
        return customerCouponsId;
    }

    public void setCustomerCouponsId(long customerCouponsId) {
        this.customerCouponsId = customerCouponsId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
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

    public Object getCouponAttentions() {
        return couponAttentions;
    }

    public void setCouponAttentions(Object couponAttentions) {
        this.couponAttentions = couponAttentions;
    }

    public Object getCouponRules() {
        return couponRules;
    }

    public void setCouponRules(Object couponRules) {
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

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public long getMaxDeduction() {
        return maxDeduction;
    }

    public void setMaxDeduction(long maxDeduction) {
        this.maxDeduction = maxDeduction;
    }

    public long getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(long isCommon) {
        this.isCommon = isCommon;
    }

    public long getIsAllGoods() {
        return isAllGoods;
    }

    public void setIsAllGoods(long isAllGoods) {
        this.isAllGoods = isAllGoods;
    }

    public long getCanUseWithActivty() {
        return canUseWithActivty;
    }

    public void setCanUseWithActivty(long canUseWithActivty) {
        this.canUseWithActivty = canUseWithActivty;
    }

    public long getCanUseWithCustomerDiscount() {
        return canUseWithCustomerDiscount;
    }

    public void setCanUseWithCustomerDiscount(long canUseWithCustomerDiscount) {
        this.canUseWithCustomerDiscount = canUseWithCustomerDiscount;
    }

    public long getCanOverlying() {
        return canOverlying;
    }

    public void setCanOverlying(long canOverlying) {
        this.canOverlying = canOverlying;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getThresholdDescription() {
        return thresholdDescription;
    }

    public void setThresholdDescription(String thresholdDescription) {
        this.thresholdDescription = thresholdDescription;
    }

    public long getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(long exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public long getCouponValidTimeFrom() {
        return couponValidTimeFrom;
    }

    /**
     * Stores the bound unchanged. Nothing checks it against couponValidTimeTo, so a from-time of
     * 200 with a to-time of 100 is kept as given.
     */
    public void setCouponValidTimeFrom(long couponValidTimeFrom) {
        this.couponValidTimeFrom = couponValidTimeFrom;
    }

    public long getCouponValidTimeTo() {
        return couponValidTimeTo;
    }

    public void setCouponValidTimeTo(long couponValidTimeTo) {
        this.couponValidTimeTo = couponValidTimeTo;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    /**
     * Returns a primitive, so an unset isValid reads 0 rather than null.
     */
    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    /**
     * An empty nested type separate from those in BasesBean and BuyStoredCardsBean; with no
     * members, an instance holds no data.
     */
    public static class ParamsDTO {
    }
}
