/*
 * Holds one shift's totals as read-only values: there is no setter and no constructor taking
 * values, so nothing in this class fills the fields.
 */
package com.galranix.maihaocai.model;

/**
 * Shift totals of the current user. The amounts are in fen; totalCustomer, the count of new
 * members, comes as text.
 */
public class HandoverBean {
    /**
     * Every amount is a boxed Long, so an amount left unset reads back as null; adding two of
     * them, such as the receipt and refund totals, needs null checks before unboxing.
     */
    private Long totalOrderAmount;
    private Long totalReceiptAmount;
    private Long totalRefundAmount;
    private Long totalCouponsAmount;
    private Long totalActivityAmount;
    private Long totalCashReceiptAmount;
    private Long totalStoredcardsReceiptAmount;
    private Long totalWxReceiptAmount;
    private Long totalAlipayReceiptAmount;
    private Long storedcardsFundAmount;
    private Long storedcardsCouponsPrice;
    /**
     * Held as text, so a caller must parse it before doing arithmetic, and parsing fails on
     * non-numeric text.
     */
    private String totalCustomer;

    public Long getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public Long getTotalReceiptAmount() {
        return totalReceiptAmount;
    }

    public Long getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public Long getTotalCouponsAmount() {
        return totalCouponsAmount;
    }

    public Long getTotalActivityAmount() {
        return totalActivityAmount;
    }

    public Long getTotalCashReceiptAmount() {
        return totalCashReceiptAmount;
    }

    public Long getTotalStoredcardsReceiptAmount() {
        return totalStoredcardsReceiptAmount;
    }

    public Long getTotalWxReceiptAmount() {
        return totalWxReceiptAmount;
    }

    public Long getTotalAlipayReceiptAmount() {
        return totalAlipayReceiptAmount;
    }

    public Long getStoredcardsFundAmount() {
        return storedcardsFundAmount;
    }

    public Long getStoredcardsCouponsPrice() {
        return storedcardsCouponsPrice;
    }

    public String getTotalCustomer() {
        return totalCustomer;
    }
}
