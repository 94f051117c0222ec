/*
 * Holds one member store card record as a mutable bean. Every method only reads or writes a single
 * field, with no validation and no derived values, so a getter always returns exactly the last
 * value set. Audit fields and fileIds are typed Object, so callers must check the runtime type
 * before casting. Numeric fields use boxed Long, so a field that was never set reads as null
 * rather than 0.
 */
package com.galranix.maihaocai.model;

/**
 * 会员实体卡
 */
public class VipStoreCardBean {

    /**
     * These seven fields are typed Object and accept any value. Code reading them has to test the
     * actual type, for example with instanceof, before treating one as a number or a string.
     */
    private Object searchValue;
    private Object creatorId;
    private Object creatorName;
    private Object createTime;
    private Object updaterId;
    private Object updaterName;
    private Object updateTime;
    private String remark;
    /**
     * Refers to the empty nested VipStoreCardBean.ParamsDTO. That type is distinct from the
     * ParamsDTO classes nested in other beans, so those instances cannot be assigned here.
     */
    private ParamsDTO params;
    /**
     * Boxed Long, so null means the id was never set. Unboxing it into a long while it is null
     * throws NullPointerException.
     */
    private Long storedcardId;
    private String storedcardName;
    private String cardCoverImg;
    private String cardDescription;
    private Long cardFundAmount;
    private String thresholdDescription;
    private String upgradeDemotionRules;
    private String levelRights;
    private String cooperatorRightService;
    private Object fileIds;
    /**
     * Being a boxed Long, isValid has three states: null, and whatever numeric values are stored.
     * The bean does not interpret any of them.
     */
    private Long isValid;
    private Long storedcardsActivityRelId;
    private Long storedcardsActivityId;
    /**
     * No relation is enforced between giftAmount, cardFundAmount and cardTotalAmount. Setting fund
     * 100 and gift 20 does not make cardTotalAmount 120; it stays at whatever was last set, or
     * null.
     */
    private Long giftAmount;
    private Long cardTotalAmount;

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(Object updaterId) {
        this.updaterId = updaterId;
    }

    public Object getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(Object updaterName) {
        this.updaterName = updaterName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public Long getStoredcardId() {
        return storedcardId;
    }

    public void setStoredcardId(Long storedcardId) {
        this.storedcardId = storedcardId;
    }

    public String getStoredcardName() {
        return storedcardName;
    }

    public void setStoredcardName(String storedcardName) {
        this.storedcardName = storedcardName;
    }

    public String getCardCoverImg() {
        return cardCoverImg;
    }

    public void setCardCoverImg(String cardCoverImg) {
        this.cardCoverImg = cardCoverImg;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    /**
     * Returns the boxed value as stored. Callers doing arithmetic should null-check first, because
     * an unset amount auto-unboxes into a NullPointerException.
     */
    public Long getCardFundAmount() {
        return cardFundAmount;
    }

    public void setCardFundAmount(Long cardFundAmount) {
        this.cardFundAmount = cardFundAmount;
    }

    public String getThresholdDescription() {
        return thresholdDescription;
    }

    public void setThresholdDescription(String thresholdDescription) {
        this.thresholdDescription = thresholdDescription;
    }

    public String getUpgradeDemotionRules() {
        return upgradeDemotionRules;
    }

    public void setUpgradeDemotionRules(String upgradeDemotionRules) {
        this.upgradeDemotionRules = upgradeDemotionRules;
    }

    public String getLevelRights() {
        return levelRights;
    }

    public void setLevelRights(String levelRights) {
        this.levelRights = levelRights;
    }

    public String getCooperatorRightService() {
        return cooperatorRightService;
    }

    public void setCooperatorRightService(String cooperatorRightService) {
        this.cooperatorRightService = cooperatorRightService;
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

    public Long getStoredcardsActivityRelId() {
        return storedcardsActivityRelId;
    }

    public void setStoredcardsActivityRelId(Long storedcardsActivityRelId) {
        this.storedcardsActivityRelId = storedcardsActivityRelId;
    }

    public Long getStoredcardsActivityId() {
        return storedcardsActivityId;
    }

    public void setStoredcardsActivityId(Long storedcardsActivityId) {
        this.storedcardsActivityId = storedcardsActivityId;
    }

    public Long getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(Long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public Long getCardTotalAmount() {
        return cardTotalAmount;
    }

    public void setCardTotalAmount(Long cardTotalAmount) {
        this.cardTotalAmount = cardTotalAmount;
    }

    /**
     * Has no fields or methods, so an instance carries no data. It only gives the params field a
     * concrete type.
     */
    public static class ParamsDTO {
    }
}
