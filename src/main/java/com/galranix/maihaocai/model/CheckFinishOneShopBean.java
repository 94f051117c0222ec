package com.galranix.maihaocai.model;

/**
 * Answer of the check before a shop's sorting is finished: checkResult 1 allows it at once, 0 asks
 * the user first with message, and null is an error.
 */
public class CheckFinishOneShopBean {
    private Integer checkResult;
    private String message;

    public Integer getCheckResult() {
        return checkResult;
    }

    public String getMessage() {
        return message;
    }
}
