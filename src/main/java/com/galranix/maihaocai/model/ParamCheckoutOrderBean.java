package com.galranix.maihaocai.model;

/**
 * Request body of an order payment (paymentMethod "1" stored card, "2" cash, "3" scan), also
 * used with only orderId to cancel the order.
 */
public class ParamCheckoutOrderBean {
    private String orderId;
    private String paymentMethod;
    private String customerId;
    private String authCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
