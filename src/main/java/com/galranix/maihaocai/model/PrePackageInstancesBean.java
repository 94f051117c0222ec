/*
 * Carries the details of one pre-packaged goods instance: identifiers, package and expiry values,
 * prices, barcode, quantities and audit fields. It is a plain holder whose setters store values
 * unchanged and whose getters return them, with no validation and no derived fields.
 * PrePackageBean keeps one of these as its prePackageInstances part. Every field is a reference
 * type, so each starts as null rather than zero or false.
 */
package com.galranix.maihaocai.model;

public class PrePackageInstancesBean {
        /**
         * Ids use the Long wrapper, so a missing id is null. Unboxing it into a long throws
         * NullPointerException. Comparing two Longs with == checks identity, which can fail for
         * equal values outside the small cached range, so use equals after a null check.
         */
        private Long goodsSkuId;
        private Long distDeptId;
        private Long goodsId;
        /**
         * packageTime and expirationDate are Longs while updateTime and createTime below are
         * Strings, so the two kinds of time cannot be compared without first converting one of
         * them.
         */
        private Long packageTime;
        private Long goodsPrePackageInstanceId;
        private Long goodsMeasuringUnitId;
        /**
         * A Long flag with no allowed values enforced here; any number, or null, is stored as
         * given.
         */
        private Long isValid;
        private Long expirationDate;
        private String remark;
        private String fileIds;
        private String updateTime;
        private String createTime;
        private Long creatorId;
        private String creatorName;
        private String updaterName;
        private Long updaterId;
        private String searchValue;
        private String goodsSkuName;
        private String barCode;
        /**
         * goodsAmount, goodsCount and goodsSpecification are Strings here, whereas ShopBean keeps
         * the count as long and the specification as double. Arithmetic on them needs a parse,
         * which throws NumberFormatException on non-numeric text and NullPointerException-style
         * failures or errors on null depending on the parser used.
         */
        private String goodsAmount;
        private String goodsMeasuringName;
        private String goodsCount;
        private String goodsSpecification;
        /**
         * Four prices are kept apart: standardPrice and memberPrice beside instanceStandardPrice
         * and instanceMemberPrice. All are Long with no unit or scale fixed in this class, and
         * none is derived from another, so callers choose which one to show and how to format it.
         */
        private Long standardPrice;
        private Long instanceStandardPrice;
        private Long instanceMemberPrice;
        /**
         * Stored as given; nothing here checks its content before it is returned.
         */
        private String goodsSkuCoverPic;
        private Long memberPrice;

      public Long getDistDeptId() {
         return distDeptId;
      }

      public void setDistDeptId(Long distDeptId) {
         this.distDeptId = distDeptId;
      }

      public String getGoodsSkuName() {
         return goodsSkuName;
      }

      public void setGoodsSkuName(String goodsSkuName) {
         this.goodsSkuName = goodsSkuName;
      }

      public String getBarCode() {
         return barCode;
      }

      public void setBarCode(String barCode) {
         this.barCode = barCode;
      }

      public Long getInstanceMemberPrice() {
         return instanceMemberPrice;
      }

      public void setInstanceMemberPrice(Long instanceMemberPrice) {
         this.instanceMemberPrice = instanceMemberPrice;
      }

      public String getGoodsCount() {
         return goodsCount;
      }

      public void setGoodsCount(String goodsCount) {
         this.goodsCount = goodsCount;
      }

      public String getCreatorName() {
         return creatorName;
      }

      public void setCreatorName(String creatorName) {
         this.creatorName = creatorName;
      }

      public String getGoodsSpecification() {
         return goodsSpecification;
      }

      public void setGoodsSpecification(String goodsSpecification) {
         this.goodsSpecification = goodsSpecification;
      }

      public String getFileIds() {
         return fileIds;
      }

      public void setFileIds(String fileIds) {
         this.fileIds = fileIds;
      }

      public Long getPackageTime() {
         return packageTime;
      }

      public void setPackageTime(Long packageTime) {
         this.packageTime = packageTime;
      }

      public Long getGoodsMeasuringUnitId() {
         return goodsMeasuringUnitId;
      }

      public void setGoodsMeasuringUnitId(Long goodsMeasuringUnitId) {
         this.goodsMeasuringUnitId = goodsMeasuringUnitId;
      }

      public String getRemark() {
         return remark;
      }

      public void setRemark(String remark) {
         this.remark = remark;
      }

      public String getUpdateTime() {
         return updateTime;
      }

      public void setUpdateTime(String updateTime) {
         this.updateTime = updateTime;
      }

      public Long getGoodsId() {
         return goodsId;
      }

      public void setGoodsId(Long goodsId) {
         this.goodsId = goodsId;
      }

      public Long getIsValid() {
         return isValid;
      }

      public void setIsValid(Long isValid) {
         this.isValid = isValid;
      }

      public Long getExpirationDate() {
         return expirationDate;
      }

      public void setExpirationDate(Long expirationDate) {
         this.expirationDate = expirationDate;
      }

      public Long getCreatorId() {
         return creatorId;
      }

      public void setCreatorId(Long creatorId) {
         this.creatorId = creatorId;
      }

      public String getCreateTime() {
         return createTime;
      }

      public void setCreateTime(String createTime) {
         this.createTime = createTime;
      }

      public String getUpdaterName() {
         return updaterName;
      }

      public void setUpdaterName(String updaterName) {
         this.updaterName = updaterName;
      }

      public Long getGoodsSkuId() {
         return goodsSkuId;
      }

      public void setGoodsSkuId(Long goodsSkuId) {
         this.goodsSkuId = goodsSkuId;
      }

      public Long getStandardPrice() {
         return standardPrice;
      }

      public void setStandardPrice(Long standardPrice) {
         this.standardPrice = standardPrice;
      }

      public String getGoodsSkuCoverPic() {
         return goodsSkuCoverPic;
      }

      public void setGoodsSkuCoverPic(String goodsSkuCoverPic) {
         this.goodsSkuCoverPic = goodsSkuCoverPic;
      }

      public Long getMemberPrice() {
         return memberPrice;
      }

      public void setMemberPrice(Long memberPrice) {
         this.memberPrice = memberPrice;
      }

      public Long getGoodsPrePackageInstanceId() {
         return goodsPrePackageInstanceId;
      }

      public void setGoodsPrePackageInstanceId(Long goodsPrePackageInstanceId) {
         this.goodsPrePackageInstanceId = goodsPrePackageInstanceId;
      }

      public String getGoodsAmount() {
         return goodsAmount;
      }

      public void setGoodsAmount(String goodsAmount) {
         this.goodsAmount = goodsAmount;
      }

      public String getGoodsMeasuringName() {
         return goodsMeasuringName;
      }

      public void setGoodsMeasuringName(String goodsMeasuringName) {
         this.goodsMeasuringName = goodsMeasuringName;
      }

      public String getSearchValue() {
         return searchValue;
      }

      public void setSearchValue(String searchValue) {
         this.searchValue = searchValue;
      }

      public Long getInstanceStandardPrice() {
         return instanceStandardPrice;
      }

      public void setInstanceStandardPrice(Long instanceStandardPrice) {
         this.instanceStandardPrice = instanceStandardPrice;
      }

      public Long getUpdaterId() {
         return updaterId;
      }

      public void setUpdaterId(Long updaterId) {
         this.updaterId = updaterId;
      }
   }
