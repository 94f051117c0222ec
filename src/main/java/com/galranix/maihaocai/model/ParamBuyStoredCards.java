package com.galranix.maihaocai.model;

/**
 * Request body of a stored-card purchase: the top-up fields with the chosen card activity in place
 * of an amount, which stays null and is not sent.
 */
public class ParamBuyStoredCards extends ParamsCardRecharge {
    private String storedcardsActivityRelId;

    public void setStoredcardsActivityRelId(String storedcardsActivityRelId) {
        this.storedcardsActivityRelId = storedcardsActivityRelId;
    }
}
