package com.galranix.maihaocai.model;

/**
 * One payment of an order. paymentMethod "2" is cash.
 */
public class QueryOrderPaymentBean {
    private String paymentMethod;
    private String paymentMethodName;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }
}
