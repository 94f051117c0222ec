/*
 * Represents one entry in a customer's points log: audit fields, the log id, its content and
 * source type, the points, and the customer and source ids. The points appear both as an absolute
 * value with a separate sign field and as a string. The fields are independent: nothing here
 * derives pointsValue from the absolute value and sign, or checks them against each other. Getters
 * return long for every numeric field, but five setters take int.
 */
package com.galranix.maihaocai.model;

public class VipPointsBean {

    private Object searchValue;
    private long creatorId;
    private String creatorName;
    private long createTime;
    private long updaterId;
    private String updaterName;
    private long updateTime;
    private Object remark;
    private ParamsDTO params;
    private long customerPointsLogId;
    private String pointsLogContent;
    private String pointsSourceType;
    private long pointsAbsoluteValue;
    /**
     * The sign is kept apart from pointsAbsoluteValue as a long code, and no method combines the
     * two into a signed amount.
     */
    private long pointsPositiveOrNegative;
    /**
     * pointsValue is a String held separately from the numeric pair above, so it can disagree with
     * them.
     */
    private String pointsValue;
    private long customerId;
    private long sourceId;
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

    /**
     * Takes int while the field and getter are long, and the int widens on assignment. A value
     * read back from getCreatorId above 2147483647 therefore cannot be passed in again without a
     * narrowing cast that changes it.
     */
    public void setCreatorId(int creatorId) {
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

    /**
     * Uses the same int-to-long widening as setCreatorId, which limits settable updater ids to the
     * int range.
     */
    public void setUpdaterId(int updaterId) {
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

    public long getCustomerPointsLogId() {
        return customerPointsLogId;
    }

    public void setCustomerPointsLogId(long customerPointsLogId) {
        this.customerPointsLogId = customerPointsLogId;
    }

    public String getPointsLogContent() {
        return pointsLogContent;
    }

    public void setPointsLogContent(String pointsLogContent) {
        this.pointsLogContent = pointsLogContent;
    }

    public String getPointsSourceType() {
        return pointsSourceType;
    }

    public void setPointsSourceType(String pointsSourceType) {
        this.pointsSourceType = pointsSourceType;
    }

    public long getPointsAbsoluteValue() {
        return pointsAbsoluteValue;
    }

    /**
     * Accepts int, so absolute values set through this method are limited to 2147483647, even
     * though the getter returns long.
     */
    public void setPointsAbsoluteValue(int pointsAbsoluteValue) {
        this.pointsAbsoluteValue = pointsAbsoluteValue;
    }

    public long getPointsPositiveOrNegative() {
        return pointsPositiveOrNegative;
    }

    public void setPointsPositiveOrNegative(int pointsPositiveOrNegative) {
        this.pointsPositiveOrNegative = pointsPositiveOrNegative;
    }

    public String getPointsValue() {
        return pointsValue;
    }

    public void setPointsValue(String pointsValue) {
        this.pointsValue = pointsValue;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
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

    /**
     * isValid is set through an int here, unlike StoreCardBean and StoredCardFlowBean, whose
     * setIsValid takes long.
     */
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public static class ParamsDTO {
    }
}
