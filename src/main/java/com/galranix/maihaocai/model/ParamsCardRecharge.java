package com.galranix.maihaocai.model;

/**
 * Request body of a stored-value top-up. cardFundAmount is in fen, and authCode is only set for
 * a scanned payment.
 */
public class ParamsCardRecharge {
    private String shopId;
    private String customerId;
    private String cardFundAmount;
    private String paymentMethod;
    private String authCode;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCardFundAmount(String cardFundAmount) {
        this.cardFundAmount = cardFundAmount;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
