/*
 * Holds one warehouse record as a plain mutable bean, with each private field read and replaced
 * through its getter and setter and no checks, copies or derived values.
 */
package com.galranix.maihaocai.model;

public class WarehouseBean {


    /**
     * This field is typed Object, as are most fields here, so it accepts a value of any type and
     * readers must check and cast what they get back.
     */
    private Object searchValue;
    /**
     * The creator and updater fields, including both time fields, are untyped Objects rather than
     * dates or ids, so this class enforces no format or type on them.
     */
    private Object creatorId;
    private Object creatorName;
    private Object createTime;
    private Object updaterId;
    private Object updaterName;
    private Object updateTime;
    private Object remark;
    /**
     * ParamsDTO declares no members, so this field tells a reader only whether it is null or set.
     */
    private ParamsDTO params;
    /**
     * This is a boxed Long, so it stays null until something assigns it, and code that unboxes it
     * must check for null first.
     */
    private Long warehouseId;
    private String warehouseName;
    private String warehouseShortName;
    private Object warehouseMemo;
    /**
     * The category code and name are stored independently, and setting one never changes the
     * other, so callers must keep the pair consistent themselves.
     */
    private String warehouseCategoryCode;
    private String warehouseCategoryName;
    private Object location;
    /**
     * Longitude and latitude are Object rather than numeric types, so nothing here parses,
     * range-checks or converts them.
     */
    private Object longitude;
    private Object latitude;
    private Object area;
    private Object capacity;
    private Object principal;
    private Object principalMobile;
    private Object phone;
    private Object warehouseType;
    /**
     * This is a Long rather than a boolean, so any long value or null is accepted and this class
     * gives no meaning to particular values.
     */
    private Long isUse;
    private Long distDeptId;
    private Object fileIds;
    /**
     * Like isUse, this is an unchecked boxed Long that may be null.
     */
    private Long isValid;

    /**
     * Getters return the stored reference itself, so a mutable value read through them is shared
     * with this bean.
     */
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

    /**
     * Replaces the reference outright, and passing null clears it.
     */
    public void setParams(ParamsDTO params) {
        this.params = params;
    }





    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseShortName() {
        return warehouseShortName;
    }

    public void setWarehouseShortName(String warehouseShortName) {
        this.warehouseShortName = warehouseShortName;
    }

    public Object getWarehouseMemo() {
        return warehouseMemo;
    }

    public void setWarehouseMemo(Object warehouseMemo) {
        this.warehouseMemo = warehouseMemo;
    }

    public String getWarehouseCategoryCode() {
        return warehouseCategoryCode;
    }

    public void setWarehouseCategoryCode(String warehouseCategoryCode) {
        this.warehouseCategoryCode = warehouseCategoryCode;
    }

    public String getWarehouseCategoryName() {
        return warehouseCategoryName;
    }

    public void setWarehouseCategoryName(String warehouseCategoryName) {
        this.warehouseCategoryName = warehouseCategoryName;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getArea() {
        return area;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public Object getCapacity() {
        return capacity;
    }

    public void setCapacity(Object capacity) {
        this.capacity = capacity;
    }

    public Object getPrincipal() {
        return principal;
    }

    public void setPrincipal(Object principal) {
        this.principal = principal;
    }

    public Object getPrincipalMobile() {
        return principalMobile;
    }

    public void setPrincipalMobile(Object principalMobile) {
        this.principalMobile = principalMobile;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Object warehouseType) {
        this.warehouseType = warehouseType;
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

    /**
     * This is typed Object with no element type, so whether it holds a list, a string or something
     * else depends entirely on whoever set it.
     */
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
     * Declares no fields or methods, so an instance carries no data of its own.
     */
    public static class ParamsDTO {
    }
}
