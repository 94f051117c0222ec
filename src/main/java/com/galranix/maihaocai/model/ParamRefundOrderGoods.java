package com.galranix.maihaocai.model;

/**
 * Request body of a refund: orderId refunds the whole order, orderGoodsId one line.
 */
public class ParamRefundOrderGoods {
    private String orderId;
    private String orderGoodsId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }
}
