/*
 * Describes one stored-value card type: audit fields typed as Object, an empty params holder, the
 * card id and name, display texts, a fund amount and a validity flag. Each private field is
 * reached only through its own getter and setter, with no cross-field rules. Primitive long fields
 * read 0 when never set, while Object and String fields read null, so a zero id cannot be told
 * apart from a missing one.
 */
package com.galranix.maihaocai.model;

public class StoreCardBean {

    /**
     * These audit and search fields are typed Object, so any value can be stored in them. Readers
     * must check the runtime type before casting; createTime, for example, could hold a Long or a
     * String.
     */
    private Object searchValue;
    private Object creatorId;
    private Object creatorName;
    private Object createTime;
    private Object updaterId;
    private Object updaterName;
    private Object updateTime;
    private Object remark;
    /**
     * params is a ParamsDTO, which declares no fields.
     */
    private ParamsDTO params;
    /**
     * Primitive long, so it defaults to 0 rather than null when no value is set.
     */
    private long storedcardId;
    private String storedcardName;
    private String cardCoverImg;
    private String cardDescription;
    /**
     * cardFundAmount is a plain long amount, and this class applies no unit or sign check to it.
     */
    private long cardFundAmount;
    private String thresholdDescription;
    private String upgradeDemotionRules;
    private String levelRights;
    private String cooperatorRightService;
    /**
     * fileIds is typed Object, so whatever form it takes is left to the code that sets and reads
     * it.
     */
    private Object fileIds;
    /**
     * isValid is a numeric flag stored as long, and no setter limits it to particular values.
     */
    private long isValid;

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

    public long getStoredcardId() {
        return storedcardId;
    }

    public void setStoredcardId(long storedcardId) {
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

    public long getCardFundAmount() {
        return cardFundAmount;
    }

    public void setCardFundAmount(long cardFundAmount) {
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

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    /**
     * ParamsDTO declares no fields, so an instance carries no data. The only thing that can differ
     * between two beans is whether params is null.
     */
    public static class ParamsDTO {
    }
}
