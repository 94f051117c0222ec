package com.galranix.maihaocai.model;

/**
 * Request body that exchanges a member's points for a coupon.
 */
public class ParamExchangeCoupons {
    private String customerId;
    private String couponId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
