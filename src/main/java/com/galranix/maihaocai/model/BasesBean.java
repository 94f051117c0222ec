/*
 * Holds one production-base record as a flat, mutable bean. Each private field is read and written
 * only through its paired getter and setter. These store and return the value as given, with no
 * validation, conversion or copying. Audit fields (creator, updater and their times), location
 * text and coordinates, contact details and flags sit side by side, and nothing in the class links
 * one field to another. Every numeric field except the two coordinates is a boxed Long that reads
 * null until set.
 */
package com.galranix.maihaocai.model;

public class BasesBean {

    /**
     * Typed as Object, so any value can be stored here, and callers must check the runtime type
     * before casting or a ClassCastException follows.
     */
    private Object searchValue;
    private Long creatorId;
    private String creatorName;
    /**
     * A Long rather than a long, so a bean that never had this set returns null, and unboxing that
     * null into a long throws NullPointerException.
     */
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private Object remark;
    /**
     * Refers to this class's own nested ParamsDTO. That is a separate type from the ParamsDTO
     * nested in BuyStoredCardsBean or CouponsBean, so an instance of one cannot be assigned where
     * another is expected.
     */
    private ParamsDTO params;
    private Long productionBaseId;
    private String productionBaseCategoryCode;
    private String productionBaseCategoryName;
    private String productionBaseName;
    private String productionBaseDesc;
    private String productionBaseLocationText;
    /**
     * A primitive double defaults to 0.0, so an unset longitude or latitude cannot be told apart
     * from a real coordinate of 0.0, and unlike the Long fields it never reads null.
     */
    private double productionBaseLongitude;
    private double productionBaseLatitude;
    private String productionBaseContact;
    private String productionBasePhone;
    private String baseLocationShort;
    private String productionBasePic;
    /**
     * The class gives no meaning to the values of this flag or of isValid; any Long, including
     * null, is stored exactly as passed.
     */
    private Long isUse;
    private Long distDeptId;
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

    public Long getProductionBaseId() {
        return productionBaseId;
    }

    public void setProductionBaseId(Long productionBaseId) {
        this.productionBaseId = productionBaseId;
    }

    public String getProductionBaseCategoryCode() {
        return productionBaseCategoryCode;
    }

    public void setProductionBaseCategoryCode(String productionBaseCategoryCode) {
        this.productionBaseCategoryCode = productionBaseCategoryCode;
    }

    public String getProductionBaseCategoryName() {
        return productionBaseCategoryName;
    }

    public void setProductionBaseCategoryName(String productionBaseCategoryName) {
        this.productionBaseCategoryName = productionBaseCategoryName;
    }

    public String getProductionBaseName() {
        return productionBaseName;
    }

    public void setProductionBaseName(String productionBaseName) {
        this.productionBaseName = productionBaseName;
    }

    public String getProductionBaseDesc() {
        return productionBaseDesc;
    }

    public void setProductionBaseDesc(String productionBaseDesc) {
        this.productionBaseDesc = productionBaseDesc;
    }

    public String getProductionBaseLocationText() {
        return productionBaseLocationText;
    }

    public void setProductionBaseLocationText(String productionBaseLocationText) {
        this.productionBaseLocationText = productionBaseLocationText;
    }

    public double getProductionBaseLongitude() {
        return productionBaseLongitude;
    }

    /**
     * Stores the value unchecked, so an out-of-range longitude such as 200.0 is kept and later
     * returned unchanged.
     */
    public void setProductionBaseLongitude(double productionBaseLongitude) {
        this.productionBaseLongitude = productionBaseLongitude;
    }

    public double getProductionBaseLatitude() {
        return productionBaseLatitude;
    }

    public void setProductionBaseLatitude(double productionBaseLatitude) {
        this.productionBaseLatitude = productionBaseLatitude;
    }

    public String getProductionBaseContact() {
        return productionBaseContact;
    }

    public void setProductionBaseContact(String productionBaseContact) {
        this.productionBaseContact = productionBaseContact;
    }

    public String getProductionBasePhone() {
        return productionBasePhone;
    }

    public void setProductionBasePhone(String productionBasePhone) {
        this.productionBasePhone = productionBasePhone;
    }

    public String getBaseLocationShort() {
        return baseLocationShort;
    }

    public void setBaseLocationShort(String baseLocationShort) {
        this.baseLocationShort = baseLocationShort;
    }

    public String getProductionBasePic() {
        return productionBasePic;
    }

    public void setProductionBasePic(String productionBasePic) {
        this.productionBasePic = productionBasePic;
    }

    public Long getIsUse() {
        return isUse;
    }

    public void setIsUse(Long isUse) {
        this.isUse = isUse;
    }

    public Long getDistDeptId() {
        return distDeptId;
    }

    public void setDistDeptId(Long distDeptId) {
        this.distDeptId = distDeptId;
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
     * Declares no fields or methods, so an instance carries no data. getParams simply returns
     * whatever instance, or null, was last passed to setParams.
     */
    public static class ParamsDTO {
    }
}
