package com.galranix.maihaocai.model;

/**
 * Delivery address of an order, printed on the receipt as selected area, address and detail.
 */
public class OrderInfoAddressBean {
    private String recipientName;
    private String recipientMobile;
    private String addressSelText;
    private String address;
    private String addressDetail;

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public String getAddressSelText() {
        return addressSelText;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }
}
