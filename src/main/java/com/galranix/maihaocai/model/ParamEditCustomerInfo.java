/*
 * Two setters fill the body. customerStatus is an int, so a body built without setting it carries
 * 0.
 */
package com.galranix.maihaocai.model;

/**
 * Request body that changes a member's status.
 */
public class ParamEditCustomerInfo {
    private String customerId;
    private int customerStatus;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }
}
