/*
 * Records one customer's purchase of a stored-value card and how its balance has been spent: audit
 * fields, links to the card, customer and activity, fund and gift amounts split into total, used
 * and left, used-up flags, and payment and card status. Unlike the card definition bean, the
 * creator, updater and time fields here are typed long and String. Every setter stores its value
 * independently, so the class does not keep left amounts equal to total minus used, nor the
 * used-up flags in step with the balances.
 */
package com.galranix.maihaocai.model;

public class StoredCardFlowBean {

    private Object searchValue;
    private long creatorId;
    private String creatorName;
    /**
     * createTime and updateTime are plain longs with no conversion here, and they read 0 when
     * unset.
     */
    private long createTime;
    private long updaterId;
    private String updaterName;
    private long updateTime;
    private Object remark;
    private ParamsDTO params;
    /**
     * All ids in this group are primitive longs, so a missing id reads as 0.
     */
    private long storedcardsBuyFlowId;
    private long customerId;
    private long storedcardId;
    /**
     * storedcardsActivityId and storedcardsActivityRelId are separate ids, and nothing here checks
     * that they belong together.
     */
    private long storedcardsActivityId;
    private long storedcardsActivityRelId;
    /**
     * Fund and gift are tracked in parallel: cardFundAmount and giftAmount are the totals, and the
     * used and left fields follow them. For example, with cardFundAmount at 1000, setting
     * usedFundAmount to 300 leaves leftFundAmount unchanged until setLeftFundAmount(700) is called
     * separately.
     */
    private long cardFundAmount;
    private long giftAmount;
    private long usedFundAmount;
    private long usedGiftAmount;
    private long leftFundAmount;
    private long leftGiftAmount;
    /**
     * The two used-up markers are long codes, not booleans, and they are not derived from
     * leftGiftAmount or leftFundAmount.
     */
    private long isGiftUsedUp;
    private long isFundUsedUp;
    /**
     * paymentStatus is the only int field, while cardStatus stays long, so the two status codes
     * use different widths.
     */
    private int paymentStatus;
    private long cardStatus;
    /**
     * paymentMethod is free text, and no set of allowed values is enforced.
     */
    private String paymentMethod;
    private Object fileIds;
    private long isValid;

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(long updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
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

    public long getStoredcardsBuyFlowId() {
        return storedcardsBuyFlowId;
    }

    public void setStoredcardsBuyFlowId(long storedcardsBuyFlowId) {
        this.storedcardsBuyFlowId = storedcardsBuyFlowId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getStoredcardId() {
        return storedcardId;
    }

    public void setStoredcardId(long storedcardId) {
        this.storedcardId = storedcardId;
    }

    public long getStoredcardsActivityId() {
        return storedcardsActivityId;
    }

    public void setStoredcardsActivityId(long storedcardsActivityId) {
        this.storedcardsActivityId = storedcardsActivityId;
    }

    public long getStoredcardsActivityRelId() {
        return storedcardsActivityRelId;
    }

    public void setStoredcardsActivityRelId(long storedcardsActivityRelId) {
        this.storedcardsActivityRelId = storedcardsActivityRelId;
    }

    public long getCardFundAmount() {
        return cardFundAmount;
    }

    public void setCardFundAmount(long cardFundAmount) {
        this.cardFundAmount = cardFundAmount;
    }

    public long getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public long getUsedFundAmount() {
        return usedFundAmount;
    }

    public void setUsedFundAmount(long usedFundAmount) {
        this.usedFundAmount = usedFundAmount;
    }

    public long getUsedGiftAmount() {
        return usedGiftAmount;
    }

    public void setUsedGiftAmount(long usedGiftAmount) {
        this.usedGiftAmount = usedGiftAmount;
    }

    public long getLeftFundAmount() {
        return leftFundAmount;
    }

    /**
     * Only assigns the value; callers must compute the left amount themselves.
     */
    public void setLeftFundAmount(long leftFundAmount) {
        this.leftFundAmount = leftFundAmount;
    }

    public long getLeftGiftAmount() {
        return leftGiftAmount;
    }

    public void setLeftGiftAmount(long leftGiftAmount) {
        this.leftGiftAmount = leftGiftAmount;
    }

    public long getIsGiftUsedUp() {
        return isGiftUsedUp;
    }

    public void setIsGiftUsedUp(long isGiftUsedUp) {
        this.isGiftUsedUp = isGiftUsedUp;
    }

    public long getIsFundUsedUp() {
        return isFundUsedUp;
    }

    public void setIsFundUsedUp(long isFundUsedUp) {
        this.isFundUsedUp = isFundUsedUp;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public long getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(long cardStatus) {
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

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public static class ParamsDTO {
    }
}
