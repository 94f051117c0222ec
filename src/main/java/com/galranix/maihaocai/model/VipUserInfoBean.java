/*
 * Carries one customer's profile as a mutable bean, with two nested beans for the customer's fund
 * account and points account, reached through getCustomerFund and getCustomerPoints. Apart from
 * getDisplayName, each method only reads or writes one field, with no validation and no link
 * between fields. Values such as accountBalance and the nested balances therefore stay consistent
 * only if whoever sets them keeps them so. getDisplayName is the only computed value and picks the
 * first non-blank of three stored names. Each of the three classes declares its own empty
 * ParamsDTO, and these are distinct, unrelated types.
 */
package com.galranix.maihaocai.model;

import com.blankj.utilcode.util.StringUtils;

public class VipUserInfoBean {

    private String creatorName;
    /**
     * Primitive long fields such as this one default to 0 when never set, so an unset time or id
     * cannot be told apart from a real zero.
     */
    private long createTime;
    private long updaterId;
    private String updaterName;
    private long updateTime;
    private ParamsDTO params;
    /**
     * Null until setCustomerFund is called. Code that chains through getCustomerFund() must check
     * for null first.
     */
    private CustomerFundDTO customerFund;
    private long customerId;
    private String customerNickname;
    private String customerCardNo;
    private String customerMobile;
    private String weixinId;
    private String weixinNickname;
    private String clientId;
    private String promoterCodeFrom;
    /**
     * These three are typed Object, so any value can be stored. Readers must check the runtime
     * type before casting, for example to String.
     */
    private Object idCard;
    private Object idCardPic;
    private Object idCardBackground;
    private String realName;
    private String birthDay;
    private Object fromCity;
    private Object userChoiceGender;
    /**
     * Stored as a plain long. The bean attaches no meaning to particular values, and any mapping
     * to true or false lives with the caller.
     */
    private long isRealNameAuth;
    private String realNameAuthTime;
    private String customerAvatar;
    private long customerGender;
    private long customerLevel;
    private String customerChannel;
    private Object channelId;
    private Object channelDesc;
    private Object orderCount;
    private Object consumptionCount;
    private Object collectGoodsCount;
    private Object browseGoodsCount;
    private Object focusCount;
    /**
     * Held as a String, whereas CustomerFundDTO.currentBalance is a long. Comparing or summing the
     * two needs an explicit parse, which can throw NumberFormatException on a non-numeric string.
     */
    private String accountBalance;
    private Object beFocusedCount;
    private Object articleCount;
    private Object lastOrderTime;
    /**
     * An int, unlike the other numeric status fields, which are long. Assigning a long to it needs
     * an explicit cast that truncates values outside the int range.
     */
    private int customerStatus;
    private long isPromoter;
    private Object promoterCode;
    private Object withdrawAccountsCardNo;
    private Object withdrawAccountsBank;
    private Object fileIds;
    private long isValid;
    private Object searchValue;
    private Object remark;
    /**
     * Null until setCustomerPoints is called. Like customerFund, it is an independent object, and
     * replacing it does not touch customerFund.
     */
    private CustomerPointsDTO customerPoints;

    /**
     * 优先返回真实姓名，其次微信昵称，再次用户昵称
     */
    public String getDisplayName(){
        // StringUtils.isSpace treats null, the empty string and whitespace-only strings all as
        // absent, so a name made only of spaces falls through to the next source. A non-blank name
        // is returned untrimmed: " Li " comes back with its spaces.
        if(!StringUtils.isSpace(realName)){
            return realName;
        }
        // This is reached only when realName is blank. For example, with realName null and
        // weixinNickname "Tom", the result is "Tom" whatever customerNickname holds.
        if(!StringUtils.isSpace(weixinNickname)){
            return weixinNickname;
        }
        // Last fallback. With realName "", weixinNickname "  " and customerNickname "Ann", the
        // result is "Ann".
        if(!StringUtils.isSpace(customerNickname)){
            return customerNickname;
        }
        // When all three names are null or blank, the result is the empty string rather than null,
        // so callers can use it directly without a null check.
        return "";
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Reads the creatorId field declared further down the class. Java allows a field to be
     * declared after the methods that use it, so its position does not change behaviour.
     */
    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Defaults to 0 when never set, like the other primitive long fields.
     */
    private long creatorId;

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

    public CustomerFundDTO getCustomerFund() {
        return customerFund;
    }

    public void setCustomerFund(CustomerFundDTO customerFund) {
        this.customerFund = customerFund;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    public void setCustomerNickname(String customerNickname) {
        this.customerNickname = customerNickname;
    }

    public String getCustomerCardNo() {
        return customerCardNo;
    }

    public void setCustomerCardNo(String customerCardNo) {
        this.customerCardNo = customerCardNo;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getWeixinNickname() {
        return weixinNickname;
    }

    public void setWeixinNickname(String weixinNickname) {
        this.weixinNickname = weixinNickname;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPromoterCodeFrom() {
        return promoterCodeFrom;
    }

    public void setPromoterCodeFrom(String promoterCodeFrom) {
        this.promoterCodeFrom = promoterCodeFrom;
    }

    public Object getIdCard() {
        return idCard;
    }

    public void setIdCard(Object idCard) {
        this.idCard = idCard;
    }

    public Object getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(Object idCardPic) {
        this.idCardPic = idCardPic;
    }

    public Object getIdCardBackground() {
        return idCardBackground;
    }

    public void setIdCardBackground(Object idCardBackground) {
        this.idCardBackground = idCardBackground;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public Object getFromCity() {
        return fromCity;
    }

    public void setFromCity(Object fromCity) {
        this.fromCity = fromCity;
    }

    public Object getUserChoiceGender() {
        return userChoiceGender;
    }

    public void setUserChoiceGender(Object userChoiceGender) {
        this.userChoiceGender = userChoiceGender;
    }

    public long getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public void setIsRealNameAuth(long isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public String getRealNameAuthTime() {
        return realNameAuthTime;
    }

    public void setRealNameAuthTime(String realNameAuthTime) {
        this.realNameAuthTime = realNameAuthTime;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public long getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(long customerGender) {
        this.customerGender = customerGender;
    }

    public long getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(long customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerChannel() {
        return customerChannel;
    }

    public void setCustomerChannel(String customerChannel) {
        this.customerChannel = customerChannel;
    }

    public Object getChannelId() {
        return channelId;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public Object getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(Object channelDesc) {
        this.channelDesc = channelDesc;
    }

    public Object getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Object orderCount) {
        this.orderCount = orderCount;
    }

    public Object getConsumptionCount() {
        return consumptionCount;
    }

    public void setConsumptionCount(Object consumptionCount) {
        this.consumptionCount = consumptionCount;
    }

    public Object getCollectGoodsCount() {
        return collectGoodsCount;
    }

    public void setCollectGoodsCount(Object collectGoodsCount) {
        this.collectGoodsCount = collectGoodsCount;
    }

    public Object getBrowseGoodsCount() {
        return browseGoodsCount;
    }

    public void setBrowseGoodsCount(Object browseGoodsCount) {
        this.browseGoodsCount = browseGoodsCount;
    }

    public Object getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(Object focusCount) {
        this.focusCount = focusCount;
    }

    /**
     * Returns the raw string as set, with no formatting or parsing. It may be null if never set.
     */
    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Object getBeFocusedCount() {
        return beFocusedCount;
    }

    public void setBeFocusedCount(Object beFocusedCount) {
        this.beFocusedCount = beFocusedCount;
    }

    public Object getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(Object articleCount) {
        this.articleCount = articleCount;
    }

    public Object getLastOrderTime() {
        return lastOrderTime;
    }

    public void setLastOrderTime(Object lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public long getIsPromoter() {
        return isPromoter;
    }

    public void setIsPromoter(long isPromoter) {
        this.isPromoter = isPromoter;
    }

    public Object getPromoterCode() {
        return promoterCode;
    }

    public void setPromoterCode(Object promoterCode) {
        this.promoterCode = promoterCode;
    }

    public Object getWithdrawAccountsCardNo() {
        return withdrawAccountsCardNo;
    }

    public void setWithdrawAccountsCardNo(Object withdrawAccountsCardNo) {
        this.withdrawAccountsCardNo = withdrawAccountsCardNo;
    }

    public Object getWithdrawAccountsBank() {
        return withdrawAccountsBank;
    }

    public void setWithdrawAccountsBank(Object withdrawAccountsBank) {
        this.withdrawAccountsBank = withdrawAccountsBank;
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

    public CustomerPointsDTO getCustomerPoints() {
        return customerPoints;
    }

    public void setCustomerPoints(CustomerPointsDTO customerPoints) {
        this.customerPoints = customerPoints;
    }

    /**
     * Empty marker type for the outer params field. Inside CustomerFundDTO and CustomerPointsDTO,
     * the simple name ParamsDTO refers to their own nested classes instead, because the innermost
     * declaration shadows this one.
     */
    public static class ParamsDTO {
    }

    /**
     * A static nested class, so it can be created without a VipUserInfoBean instance. It keeps no
     * reference back to the outer bean, and its customerId is not synced with the outer
     * customerId.
     */
    public static class CustomerFundDTO {

        private Object searchValue;
        private Object creatorId;
        private Object creatorName;
        private Object createTime;
        /**
         * updaterId and updateTime are primitive long here, while the creator fields above are
         * Object. Unset updater values therefore read as 0, but unset creator values read as null.
         */
        private long updaterId;
        private String updaterName;
        private long updateTime;
        private Object remark;
        /**
         * Typed as CustomerFundDTO.ParamsDTO, not VipUserInfoBean.ParamsDTO, because of shadowing.
         * Passing the outer class's ParamsDTO instance to setParams does not compile.
         */
        private ParamsDTO params;
        private long customerId;
        /**
         * Primitive long with default 0. The bean does not check it against canWithdrawCashTotal
         * or totalWithdrawCash, so any combination of values can be stored.
         */
        private long currentBalance;
        /**
         * Same name as the field in CustomerPointsDTO, but the two are separate fields on separate
         * objects. Setting one leaves the other unchanged.
         */
        private long canWithdrawCashTotal;
        private long totalWithdrawCash;
        private Object fileIds;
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

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public long getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(long currentBalance) {
            this.currentBalance = currentBalance;
        }

        public long getCanWithdrawCashTotal() {
            return canWithdrawCashTotal;
        }

        public void setCanWithdrawCashTotal(long canWithdrawCashTotal) {
            this.canWithdrawCashTotal = canWithdrawCashTotal;
        }

        public long getTotalWithdrawCash() {
            return totalWithdrawCash;
        }

        public void setTotalWithdrawCash(long totalWithdrawCash) {
            this.totalWithdrawCash = totalWithdrawCash;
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
         * Empty, and distinct from the other two ParamsDTO classes in this file.
         */
        public static class ParamsDTO {
        }
    }

    /**
     * Like CustomerFundDTO, a static nested class with no link to the enclosing bean. It is
     * attached only through setCustomerPoints.
     */
    public static class CustomerPointsDTO{
        private Object searchValue;
        /**
         * Here creatorId and creatorName are Strings, while the outer bean uses long for creatorId
         * and CustomerFundDTO uses Object. Copying between them needs an explicit conversion.
         */
        private String creatorId;
        private String creatorName;
        private long createTime;
        private long updaterId;
        private String updaterName;
        private long updateTime;
        private Object remark;
        /**
         * Resolves to CustomerPointsDTO.ParamsDTO through shadowing, so it cannot hold the outer
         * bean's or CustomerFundDTO's params instance.
         */
        private ParamsDTO params;

        private long customerId;
        /**
         * currentPoints and totalPoints are stored independently. Lowering currentPoints by 10
         * does not change totalPoints, and nothing keeps currentPoints at or below totalPoints.
         */
        private long currentPoints;
        private long totalPoints;
        /**
         * A plain count as set by the caller, defaulting to 0. It is not derived from any
         * collection in this bean.
         */
        private long couponCounts;
        /**
         * Independent of CustomerFundDTO's field of the same name. With fund set to 500 and points
         * set to 0, each getter returns its own value.
         */
        private long canWithdrawCashTotal;
        private long totalWithdrawCash;

        private Object fileIds;
        private long isValid;
        /**
         * Typed Object and null until set. Callers must check its type before treating it as a
         * number.
         */
        private Object exchangePoints;

        public Object getSearchValue() {
            return searchValue;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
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

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public long getCurrentPoints() {
            return currentPoints;
        }

        public void setCurrentPoints(long currentPoints) {
            this.currentPoints = currentPoints;
        }

        public long getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(long totalPoints) {
            this.totalPoints = totalPoints;
        }

        public long getCouponCounts() {
            return couponCounts;
        }

        public void setCouponCounts(long couponCounts) {
            this.couponCounts = couponCounts;
        }

        public long getCanWithdrawCashTotal() {
            return canWithdrawCashTotal;
        }

        public void setCanWithdrawCashTotal(long canWithdrawCashTotal) {
            this.canWithdrawCashTotal = canWithdrawCashTotal;
        }

        public long getTotalWithdrawCash() {
            return totalWithdrawCash;
        }

        public void setTotalWithdrawCash(long totalWithdrawCash) {
            this.totalWithdrawCash = totalWithdrawCash;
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

        public Object getExchangePoints() {
            return exchangePoints;
        }

        public void setExchangePoints(Object exchangePoints) {
            this.exchangePoints = exchangePoints;
        }

        /**
         * Empty, and distinct from the other two ParamsDTO types, so instances are not
         * interchangeable across the three classes.
         */
        public static class ParamsDTO {
        }
    }
}
