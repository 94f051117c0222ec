/*
 * Holds one pre-packaged goods record in three parts: a scale value kept as text, a QR code record
 * in the nested QrcodeDTO, and a PrePackageInstancesBean with the goods details. The class only
 * stores and returns what callers set, with no parsing, checking or copying. The getters therefore
 * hand back the same nested objects the setters received, so a change made through one reference
 * shows through the other. Every field starts as null until its setter is called.
 */
package com.galranix.maihaocai.model;

public class PrePackageBean {

    /**
     * Kept as a String, so any numeric use needs a parse by the caller, and null means the value
     * was never set.
     */
    private String goodsScaleValue;
    private QrcodeDTO qrcode;
    private PrePackageInstancesBean prePackageInstances;



    public String getGoodsScaleValue() {
        return goodsScaleValue;
    }

    public void setGoodsScaleValue(String goodsScaleValue) {
        this.goodsScaleValue = goodsScaleValue;
    }

    public QrcodeDTO getQrcode() {
        return qrcode;
    }

    public void setQrcode(QrcodeDTO qrcode) {
        this.qrcode = qrcode;
    }

    public PrePackageInstancesBean getPrePackageInstances() {
        return prePackageInstances;
    }

    public void setPrePackageInstances(PrePackageInstancesBean prePackageInstances) {
        this.prePackageInstances = prePackageInstances;
    }

    /**
     * Static nested class, so a QrcodeDTO can be created without an outer PrePackageBean. Its ids
     * are Long wrappers rather than long, so a missing id reads as null instead of 0, and unboxing
     * that null into a long throws NullPointerException.
     */
    public static class QrcodeDTO {

        private Long creatorId;
        private Long qrcodeId;
        private Long isValid;
        private String remark;
        private String qrcodeType;
        /**
         * Times in this class are plain Strings with no format enforced, unlike the long times in
         * ShopBean. They can only be compared or parsed with a format agreed by the code that
         * fills them.
         */
        private String updateTime;
        private String ids;
        private String creatorName;
        /**
         * Stored and returned exactly as set; nothing in this class encrypts or decodes it.
         */
        private String qrcodeEncrypt;
        private String createTime;
        private String updaterName;
        private Long updaterId;
        private String searchValue;
        private String fileIds;


        public Long getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Long creatorId) {
            this.creatorId = creatorId;
        }

        public Long getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(Long qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        public Long getIsValid() {
            return isValid;
        }

        public void setIsValid(Long isValid) {
            this.isValid = isValid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getQrcodeType() {
            return qrcodeType;
        }

        public void setQrcodeType(String qrcodeType) {
            this.qrcodeType = qrcodeType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getQrcodeEncrypt() {
            return qrcodeEncrypt;
        }

        public void setQrcodeEncrypt(String qrcodeEncrypt) {
            this.qrcodeEncrypt = qrcodeEncrypt;
        }

        public String getFileIds() {
            return fileIds;
        }

        public void setFileIds(String fileIds) {
            this.fileIds = fileIds;
        }

        public String getUpdaterName() {
            return updaterName;
        }

        public void setUpdaterName(String updaterName) {
            this.updaterName = updaterName;
        }

        public Long getUpdaterId() {
            return updaterId;
        }

        public void setUpdaterId(Long updaterId) {
            this.updaterId = updaterId;
        }

        public String getSearchValue() {
            return searchValue;
        }

        public void setSearchValue(String searchValue) {
            this.searchValue = searchValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

}
