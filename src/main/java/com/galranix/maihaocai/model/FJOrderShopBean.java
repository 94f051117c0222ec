/*
 * Holds the many attributes of one shop record: identity and codes, category, address and
 * coordinates, contact and bank details, credit and balance limits, audit fields and status flags,
 * plus a selection flag. Every method is a plain getter or setter over one field, with no
 * validation or conversion, so values come back exactly as they were set. Almost every field is a
 * String, including ones that read as numbers, dates or coordinates. Only unFinishedAllcationDocs
 * is numeric and only checked is boolean. Fields that are not set stay null, except checked, which
 * starts false.
 */
package com.galranix.maihaocai.model;

public class FJOrderShopBean {
   /**
    * Kept as a String like the other flag-style fields (canEnquiry, isValid, isUse), so callers
    * compare the text rather than test a boolean. Null means the value was never set.
    */
   private String enquiryPayFirst;
   private String mainWarehouseId;
   private String shopCode;
   private String shopArea;
   private String shopType;
   /**
    * Boxed Long and the only numeric field. It is null when not set, so unboxing it to long
    * without a check throws NullPointerException.
    */
   private Long unFinishedAllcationDocs;
   private String shopName;
   private String remark;
   private String shopSn;
   /**
    * Primitive boolean, so it starts false on every new bean and never reads as null. It is the
    * one field here that is held neither as text nor as a number.
    */
   private boolean checked;
   /**
    * Plain String field with no tie to shopName or shopCode; nothing here fills it from the other
    * fields.
    */
   private String searchValue;
   private String shopCategoryCode;
   /**
    * shopOpeningDate and shopOpeningDateTo are two separate Strings. Nothing here checks their
    * format or that one is not after the other.
    */
   private String shopOpeningDateTo;
   private String canEnquiry;
   private String staffNumbers;
   private String email;
   private String distDeptId;
   private String shopOpeningDate;
   private String bankAccountName;
   /**
    * cardBalanceMaxLimit, creditLine and rentPerYear are text, so any sum or comparison needs
    * parsing by the caller, which must handle null and non-numeric input.
    */
   private String cardBalanceMaxLimit;
   private String shopCategoryName;
   /**
    * Latitude and longitude are separate Strings. Converting them to numbers, and handling a null
    * or malformed value, falls to the caller.
    */
   private String shopLatitude;
   private String creditLine;
   private String creatorId;
   /**
    * createTime and updateTime are Strings here, so their format is whatever the source supplied,
    * and no ordering between them is enforced.
    */
   private String updateTime;
   private String rentPerYear;
   /**
    * fileIds is a single String. If it holds several ids, splitting them is left to the caller.
    */
   private String fileIds;
   private String creatorName;
   private String bankAccount;
   private String shopLongitude;
   private String isValid;
   /**
    * The shop id is a String, unlike the Long count above, so comparing ids means text equality
    * rather than numeric equality, and leading zeros or spaces matter.
    */
   private String shopId;
   private String contactPhone;
   private String createTime;
   private String updaterId;
   private String shopAddress;
   private String isUse;
   private String updaterName;
   private String shopZipCode;
   /**
    * shopLogoPics and shopLogoUrl are independent fields; setting one does not update the other.
    */
   private String shopLogoPics;
   private String contactPerson;
   private String shopCityType;
   private String shopLogoUrl;

   /**
    * This boolean getter uses the is prefix, while the String flags such as isValid get a getIs
    * accessor.
    */
   public boolean isChecked() {
      return checked;
   }

   public void setChecked(boolean checked) {
      this.checked = checked;
   }

   public String getShopLogoUrl() {
      return shopLogoUrl;
   }

   public void setShopLogoUrl(String shopLogoUrl) {
      this.shopLogoUrl = shopLogoUrl;
   }

   public String getFileIds() {
      return fileIds;
   }

   public void setFileIds(String fileIds) {
      this.fileIds = fileIds;
   }

   public String getCanEnquiry() {
      return canEnquiry;
   }

   public void setCanEnquiry(String canEnquiry) {
      this.canEnquiry = canEnquiry;
   }

   public String getShopAddress() {
      return shopAddress;
   }

   public void setShopAddress(String shopAddress) {
      this.shopAddress = shopAddress;
   }

   public String getBankAccount() {
      return bankAccount;
   }

   public void setBankAccount(String bankAccount) {
      this.bankAccount = bankAccount;
   }

   public String getCreditLine() {
      return creditLine;
   }

   public void setCreditLine(String creditLine) {
      this.creditLine = creditLine;
   }

   public String getRemark() {
      return remark;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public Long getUnFinishedAllcationDocs() {
      return unFinishedAllcationDocs;
   }

   public void setUnFinishedAllcationDocs(Long unFinishedAllcationDocs) {
      this.unFinishedAllcationDocs = unFinishedAllcationDocs;
   }

   public String getShopCityType() {
      return shopCityType;
   }

   public void setShopCityType(String shopCityType) {
      this.shopCityType = shopCityType;
   }

   public String getContactPerson() {
      return contactPerson;
   }

   public void setContactPerson(String contactPerson) {
      this.contactPerson = contactPerson;
   }

   public String getContactPhone() {
      return contactPhone;
   }

   public void setContactPhone(String contactPhone) {
      this.contactPhone = contactPhone;
   }

   public String getShopOpeningDateTo() {
      return shopOpeningDateTo;
   }

   public void setShopOpeningDateTo(String shopOpeningDateTo) {
      this.shopOpeningDateTo = shopOpeningDateTo;
   }

   public String getBankAccountName() {
      return bankAccountName;
   }

   public void setBankAccountName(String bankAccountName) {
      this.bankAccountName = bankAccountName;
   }

   public String getShopCode() {
      return shopCode;
   }

   public void setShopCode(String shopCode) {
      this.shopCode = shopCode;
   }

   public String getShopCategoryCode() {
      return shopCategoryCode;
   }

   public void setShopCategoryCode(String shopCategoryCode) {
      this.shopCategoryCode = shopCategoryCode;
   }

   public String getRentPerYear() {
      return rentPerYear;
   }

   public void setRentPerYear(String rentPerYear) {
      this.rentPerYear = rentPerYear;
   }

   public String getUpdaterId() {
      return updaterId;
   }

   public void setUpdaterId(String updaterId) {
      this.updaterId = updaterId;
   }

   public String getShopOpeningDate() {
      return shopOpeningDate;
   }

   public void setShopOpeningDate(String shopOpeningDate) {
      this.shopOpeningDate = shopOpeningDate;
   }

   public String getCardBalanceMaxLimit() {
      return cardBalanceMaxLimit;
   }

   public void setCardBalanceMaxLimit(String cardBalanceMaxLimit) {
      this.cardBalanceMaxLimit = cardBalanceMaxLimit;
   }

   public String getShopName() {
      return shopName;
   }

   public void setShopName(String shopName) {
      this.shopName = shopName;
   }

   public String getEmail() {
      return email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public String getSearchValue() {
      return searchValue;
   }

   public void setSearchValue(String searchValue) {
      this.searchValue = searchValue;
   }

   public String getShopType() {
      return shopType;
   }

   public void setShopType(String shopType) {
      this.shopType = shopType;
   }

   public String getShopSn() {
      return shopSn;
   }

   public void setShopSn(String shopSn) {
      this.shopSn = shopSn;
   }

   public String getCreatorName() {
      return creatorName;
   }

   public void setCreatorName(String creatorName) {
      this.creatorName = creatorName;
   }

   public String getShopLongitude() {
      return shopLongitude;
   }

   public void setShopLongitude(String shopLongitude) {
      this.shopLongitude = shopLongitude;
   }

   public String getCreatorId() {
      return creatorId;
   }

   public void setCreatorId(String creatorId) {
      this.creatorId = creatorId;
   }

   public String getShopLogoPics() {
      return shopLogoPics;
   }

   public void setShopLogoPics(String shopLogoPics) {
      this.shopLogoPics = shopLogoPics;
   }

   public String getShopArea() {
      return shopArea;
   }

   public void setShopArea(String shopArea) {
      this.shopArea = shopArea;
   }

   public String getDistDeptId() {
      return distDeptId;
   }

   public void setDistDeptId(String distDeptId) {
      this.distDeptId = distDeptId;
   }

   public String getIsValid() {
      return isValid;
   }

   public void setIsValid(String isValid) {
      this.isValid = isValid;
   }

   public String getShopZipCode() {
      return shopZipCode;
   }

   public void setShopZipCode(String shopZipCode) {
      this.shopZipCode = shopZipCode;
   }

   public String getCreateTime() {
      return createTime;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public String getIsUse() {
      return isUse;
   }

   public void setIsUse(String isUse) {
      this.isUse = isUse;
   }

   public String getEnquiryPayFirst() {
      return enquiryPayFirst;
   }

   public void setEnquiryPayFirst(String enquiryPayFirst) {
      this.enquiryPayFirst = enquiryPayFirst;
   }

   public String getStaffNumbers() {
      return staffNumbers;
   }

   public void setStaffNumbers(String staffNumbers) {
      this.staffNumbers = staffNumbers;
   }

   public String getMainWarehouseId() {
      return mainWarehouseId;
   }

   public void setMainWarehouseId(String mainWarehouseId) {
      this.mainWarehouseId = mainWarehouseId;
   }

   public String getShopLatitude() {
      return shopLatitude;
   }

   public void setShopLatitude(String shopLatitude) {
      this.shopLatitude = shopLatitude;
   }

   public String getUpdateTime() {
      return updateTime;
   }

   public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   /**
    * Returns the stored reference unchanged, so a null shopId comes back as null.
    */
   public String getShopId() {
      return shopId;
   }

   public void setShopId(String shopId) {
      this.shopId = shopId;
   }

   public String getUpdaterName() {
      return updaterName;
   }

   public void setUpdaterName(String updaterName) {
      this.updaterName = updaterName;
   }

   public String getShopCategoryName() {
      return shopCategoryName;
   }

   public void setShopCategoryName(String shopCategoryName) {
      this.shopCategoryName = shopCategoryName;
   }



}
