/*
 * Carries one stored-card purchase record as a mutable bean whose getters and setters only store
 * and return each field, with no validation or computation. Fund and gift amounts are split into
 * total, used and left figures, but the class derives none of them from the others, so whoever
 * fills the bean must keep them consistent. Every numeric field is a boxed Long that reads null
 * until set, and the payment method is free-form text.
 */
package com.galranix.maihaocai.model;

/**
 * <p>
 *     购买成功 响应结果
 * </p>
 */
public class BuyStoredCardsBean {

    /**
     * Object-typed, like remark and fileIds, so readers must check the runtime type before
     * casting.
     */
    private Object searchValue;
    private Long creatorId;
    private String creatorName;
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private Object remark;
    private ParamsDTO params;
    /**
     * Identifiers are kept as independent Long values; the bean does not check that the customer,
     * card and activity ids refer to one another.
     */
    private Long storedcardsBuyFlowId;
    private Long customerId;
    private Long storedcardId;
    private Long storedcardsActivityId;
    private Long storedcardsActivityRelId;
    /**
     * No setter touches another field. For example, setting cardFundAmount to 100 and
     * usedFundAmount to 30 leaves leftFundAmount at whatever it held before, or null if it was
     * never set.
     */
    private Long cardFundAmount;
    private Long giftAmount;
    private Long usedFundAmount;
    private Long usedGiftAmount;
    private Long leftFundAmount;
    private Long leftGiftAmount;
    /**
     * These used-up flags are stored independently of the left amounts. A leftFundAmount of 0 does
     * not change isFundUsedUp, and the class assigns no meaning to either flag's values.
     */
    private Long isGiftUsedUp;
    private Long isFundUsedUp;
    /**
     * Status codes are plain Long values with no allowed range enforced here, and unboxing one
     * that was never set throws NullPointerException.
     */
    private Long paymentStatus;
    private Long cardStatus;
    /**
     * Any text or null is accepted; nothing restricts the payment method to a fixed set of values.
     */
    private String paymentMethod;
    private Object fileIds;
    private Long isValid;

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(Long updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public Long getStoredcardsBuyFlowId() {
        return storedcardsBuyFlowId;
    }

    public void setStoredcardsBuyFlowId(Long storedcardsBuyFlowId) {
        this.storedcardsBuyFlowId = storedcardsBuyFlowId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getStoredcardId() {
        return storedcardId;
    }

    public void setStoredcardId(Long storedcardId) {
        this.storedcardId = storedcardId;
    }

    public Long getStoredcardsActivityId() {
        return storedcardsActivityId;
    }

    public void setStoredcardsActivityId(Long storedcardsActivityId) {
        this.storedcardsActivityId = storedcardsActivityId;
    }

    public Long getStoredcardsActivityRelId() {
        return storedcardsActivityRelId;
    }

    public void setStoredcardsActivityRelId(Long storedcardsActivityRelId) {
        this.storedcardsActivityRelId = storedcardsActivityRelId;
    }

    /**
     * Returns the boxed value. Two amounts should be compared with equals, since == on Long
     * compares references for values outside the small cached range.
     */
    public Long getCardFundAmount() {
        return cardFundAmount;
    }

    public void setCardFundAmount(Long cardFundAmount) {
        this.cardFundAmount = cardFundAmount;
    }

    public Long getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(Long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public Long getUsedFundAmount() {
        return usedFundAmount;
    }

    public void setUsedFundAmount(Long usedFundAmount) {
        this.usedFundAmount = usedFundAmount;
    }

    public Long getUsedGiftAmount() {
        return usedGiftAmount;
    }

    public void setUsedGiftAmount(Long usedGiftAmount) {
        this.usedGiftAmount = usedGiftAmount;
    }

    public Long getLeftFundAmount() {
        return leftFundAmount;
    }

    public void setLeftFundAmount(Long leftFundAmount) {
        this.leftFundAmount = leftFundAmount;
    }

    public Long getLeftGiftAmount() {
        return leftGiftAmount;
    }

    public void setLeftGiftAmount(Long leftGiftAmount) {
        this.leftGiftAmount = leftGiftAmount;
    }

    public Long getIsGiftUsedUp() {
        return isGiftUsedUp;
    }

    public void setIsGiftUsedUp(Long isGiftUsedUp) {
        this.isGiftUsedUp = isGiftUsedUp;
    }

    public Long getIsFundUsedUp() {
        return isFundUsedUp;
    }

    public void setIsFundUsedUp(Long isFundUsedUp) {
        this.isFundUsedUp = isFundUsedUp;
    }

    public Long getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Long paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Long getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(Long cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Object getFileIds() {
        return fileIds;
    }

    public void setFileIds(Object fileIds) {
        this.fileIds = fileIds;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    /**
     * An empty nested type, distinct from the ParamsDTO types in BasesBean and CouponsBean. Having
     * no members, it lets params hold only null or a memberless instance.
     */
    public static class ParamsDTO {
    }
}
