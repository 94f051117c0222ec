package com.galranix.maihaocai.model;

/**
 * Request body of the payment status query of an order.
 */
public class ParamQueryOrderBean {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
