/*
 * Describes one goods measuring unit: its id, code, name and shorthand, a grams conversion amount,
 * a scale, several flags and audit data. It can be built empty and filled through setters, or
 * filled at once through the all-values constructor. Either way, each getter returns just what was
 * stored. All fields are boxed types or Strings, so any of them can be null, and unboxing a null
 * flag or amount into a primitive throws NullPointerException.
 */
package com.galranix.maihaocai.model;

public class GoodsMeasuringUnitsBean{
    /**
     * Long, so it holds whole numbers only. A null here means no amount was supplied.
     */
    private Long amountToGrams;
    private String createTime;
    private Long creatorID;
    private String creatorName;
    private String fileIDS;
    private String goodsMeasuringCode;
    private String goodsMeasuringName;
    private String goodsMeasuringShorthands;
    private Long goodsMeasuringUnitID;
    /**
     * isDeafault, isValid and isWeighing are Long rather than boolean, so callers compare them
     * against numeric values. A null means unset rather than false.
     */
    private Long isDeafault;
    private Long isValid;
    private Long isWeighing;
    private String remark;
    /**
     * Integer scale; nothing here limits its range or ties it to amountToGrams.
     */
    private Integer scale;
    private String searchValue;
    private Long updaterID;
    private String updaterName;
    /**
     * updateTime is a Long while createTime is a String, so the two times cannot be compared
     * directly without converting one of them.
     */
    private Long updateTime;
    /**
     * Leaves every field null; values then come only from the setters.
     */
    public GoodsMeasuringUnitsBean(){}

    /**
     * Assigns all eighteen values in parameter order. Many neighbouring parameters share a type
     * (Long or String), so swapped arguments still compile and land in the wrong field, and null
     * is accepted for any of them.
     */
    public GoodsMeasuringUnitsBean(Long amountToGrams, String createTime, Long creatorID, String creatorName, String fileIDS, String goodsMeasuringCode, String goodsMeasuringName, String goodsMeasuringShorthands, Long goodsMeasuringUnitID, Long isDeafault, Long isValid, Long isWeighing, String remark, Integer scale, String searchValue, Long updaterID, String updaterName, Long updateTime) {
        this.amountToGrams = amountToGrams;
        this.createTime = createTime;
        this.creatorID = creatorID;
        this.creatorName = creatorName;
        this.fileIDS = fileIDS;
        this.goodsMeasuringCode = goodsMeasuringCode;
        this.goodsMeasuringName = goodsMeasuringName;
        this.goodsMeasuringShorthands = goodsMeasuringShorthands;
        this.goodsMeasuringUnitID = goodsMeasuringUnitID;
        this.isDeafault = isDeafault;
        this.isValid = isValid;
        this.isWeighing = isWeighing;
        this.remark = remark;
        this.scale = scale;
        this.searchValue = searchValue;
        this.updaterID = updaterID;
        this.updaterName = updaterName;
        this.updateTime = updateTime;
    }

    public Long getAmountToGrams() {
        return amountToGrams;
    }

    public void setAmountToGrams(Long amountToGrams) {
        this.amountToGrams = amountToGrams;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(Long creatorID) {
        this.creatorID = creatorID;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getFileIDS() {
        return fileIDS;
    }

    public void setFileIDS(String fileIDS) {
        this.fileIDS = fileIDS;
    }

    public String getGoodsMeasuringCode() {
        return goodsMeasuringCode;
    }

    public void setGoodsMeasuringCode(String goodsMeasuringCode) {
        this.goodsMeasuringCode = goodsMeasuringCode;
    }

    public String getGoodsMeasuringName() {
        return goodsMeasuringName;
    }

    public void setGoodsMeasuringName(String goodsMeasuringName) {
        this.goodsMeasuringName = goodsMeasuringName;
    }

    public String getGoodsMeasuringShorthands() {
        return goodsMeasuringShorthands;
    }

    public void setGoodsMeasuringShorthands(String goodsMeasuringShorthands) {
        this.goodsMeasuringShorthands = goodsMeasuringShorthands;
    }

    /**
     * The unit id is a boxed Long. Compare two ids with equals, since == on boxed Long values
     * outside the small cached range compares references.
     */
    public Long getGoodsMeasuringUnitID() {
        return goodsMeasuringUnitID;
    }

    public void setGoodsMeasuringUnitID(Long goodsMeasuringUnitID) {
        this.goodsMeasuringUnitID = goodsMeasuringUnitID;
    }

    public Long getIsDeafault() {
        return isDeafault;
    }

    public void setIsDeafault(Long isDeafault) {
        this.isDeafault = isDeafault;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    public Long getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(Long isWeighing) {
        this.isWeighing = isWeighing;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public Long getUpdaterID() {
        return updaterID;
    }

    public void setUpdaterID(Long updaterID) {
        this.updaterID = updaterID;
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

}
