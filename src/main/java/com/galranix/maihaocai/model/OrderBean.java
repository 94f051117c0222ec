/*
 * Holds one order head as mutable fields behind plain accessors. The 32-argument constructor sets
 * every column field in declaration order. The no-argument one leaves each boxed field null, while
 * orderStatus, a primitive int, starts at 0. Getters return fields unchanged and setters replace
 * them without any check, so amounts are never recomputed from one another here. check is changed
 * only through setCheck and starts false.
 */
package com.galranix.maihaocai.model;

/**
 * Order head as the server sends it, stored in the ORDER_BEAN table. The constructor and the
 * accessors follow the column order of OrderBeanDao; orderId is the key. Amounts are in fen.
 */
public class OrderBean {

    /**
     * Creator and updater each pair an id with a name; nothing here keeps the two in step.
     */
    private Long creatorId;
    private String creatorName;
    /**
     * Boxed Longs that stay null until set. Unboxing a null throws NullPointerException.
     */
    private Long createTime;
    private Long updaterId;
    private String updaterName;
    private Long updateTime;
    private Long orderId;
    /**
     * customerId is a String while userId and the other ids are Long, so the two kinds of id
     * cannot be compared directly.
     */
    private String customerId;
    private Long userId;
    private String orderTitle;
    private Long orderType;
    /**
     * goodsDeliveryType is text but orderDeliveryType is a Long; the class maps neither one to
     * named values.
     */
    private String goodsDeliveryType;
    private Long orderDeliveryType;
    private Long shopId;
    private Long orderTime;
    private Long orderBatchId;
    /**
     * Each amount field is independent, so setting orderAmount or discountAmount leaves
     * actualAmount and actualAmountAfterMoling unchanged. For example, 1250 fen is 12.50 yuan, so
     * divide by 100 for display.
     */
    private Long standardAmount;
    private Long orderAmount;
    private Long discountAmount;
    private Long actualAmount;
    private Long actualAmountAfterMoling;
    private Long deliveryAmount;
    /**
     * Stored as given, with no bound against the other amounts.
     */
    private Long refundAmount;
    private Long receiptAmount;
    /**
     * customerCouponsId and couponsAmount are separate fields; clearing one leaves the other as it
     * was.
     */
    private Long customerCouponsId;
    private Long couponsAmount;
    private Long activityAmount;
    /**
     * A primitive int, so it is never null. It reads 0 both on a bean from the no-argument
     * constructor and when the status really is 0, so those two cases look the same.
     */
    private int orderStatus;
    private Long distDeptId;
    /**
     * delFlag and isValid are boxed Long flags and isPackaged is an Integer. Compare them with
     * equals, because == on boxed values compares references outside the small cached range.
     */
    private Long delFlag;
    private Long isValid;
    private Integer isPackaged;
    /**
     * Marks the row picked in the order list. It is not a column.
     */
    private boolean check;

    /**
     * Arguments follow the field order. Many neighbours are Long: the amounts from standardAmount
     * to activityAmount have one id among them. A swapped pair therefore compiles and lands in the
     * wrong column.
     */
    public OrderBean(Long creatorId, String creatorName, Long createTime, Long updaterId, String updaterName, Long updateTime, Long orderId, String customerId, Long userId, String orderTitle, Long orderType, String goodsDeliveryType, Long orderDeliveryType, Long shopId, Long orderTime, Long orderBatchId, Long standardAmount, Long orderAmount, Long discountAmount, Long actualAmount, Long actualAmountAfterMoling, Long deliveryAmount, Long refundAmount, Long receiptAmount, Long customerCouponsId, Long couponsAmount, Long activityAmount, int orderStatus, Long distDeptId, Long delFlag, Long isValid, Integer isPackaged) {
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.createTime = createTime;
        this.updaterId = updaterId;
        this.updaterName = updaterName;
        this.updateTime = updateTime;
        this.orderId = orderId;
        this.customerId = customerId;
        this.userId = userId;
        this.orderTitle = orderTitle;
        this.orderType = orderType;
        this.goodsDeliveryType = goodsDeliveryType;
        this.orderDeliveryType = orderDeliveryType;
        this.shopId = shopId;
        this.orderTime = orderTime;
        this.orderBatchId = orderBatchId;
        this.standardAmount = standardAmount;
        this.orderAmount = orderAmount;
        this.discountAmount = discountAmount;
        this.actualAmount = actualAmount;
        this.actualAmountAfterMoling = actualAmountAfterMoling;
        this.deliveryAmount = deliveryAmount;
        this.refundAmount = refundAmount;
        this.receiptAmount = receiptAmount;
        this.customerCouponsId = customerCouponsId;
        this.couponsAmount = couponsAmount;
        this.activityAmount = activityAmount;
        this.orderStatus = orderStatus;
        this.distDeptId = distDeptId;
        this.delFlag = delFlag;
        this.isValid = isValid;
        this.isPackaged = isPackaged;
    }

    /**
     * Leaves orderStatus at 0 and every other column field null.
     */
    public OrderBean() {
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

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public Long getOrderType() {
        return orderType;
    }

    public void setOrderType(Long orderType) {
        this.orderType = orderType;
    }

    public String getGoodsDeliveryType() {
        return goodsDeliveryType;
    }

    public void setGoodsDeliveryType(String goodsDeliveryType) {
        this.goodsDeliveryType = goodsDeliveryType;
    }

    public Long getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(Long orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public Long getOrderBatchId() {
        return orderBatchId;
    }

    public void setOrderBatchId(Long orderBatchId) {
        this.orderBatchId = orderBatchId;
    }

    public Long getStandardAmount() {
        return standardAmount;
    }

    public void setStandardAmount(Long standardAmount) {
        this.standardAmount = standardAmount;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Long getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Long actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Long getActualAmountAfterMoling() {
        return actualAmountAfterMoling;
    }

    public void setActualAmountAfterMoling(Long actualAmountAfterMoling) {
        this.actualAmountAfterMoling = actualAmountAfterMoling;
    }

    public Long getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(Long deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getCustomerCouponsId() {
        return customerCouponsId;
    }

    public void setCustomerCouponsId(Long customerCouponsId) {
        this.customerCouponsId = customerCouponsId;
    }

    public Long getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(Long couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    public Long getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(Long activityAmount) {
        this.activityAmount = activityAmount;
    }

    /**
     * Returns 0 for a bean whose status was never set.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getDistDeptId() {
        return distDeptId;
    }

    public void setDistDeptId(Long distDeptId) {
        this.distDeptId = distDeptId;
    }

    public Long getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Long delFlag) {
        this.delFlag = delFlag;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    public Integer getIsPackaged() {
        return isPackaged;
    }

    public void setIsPackaged(Integer isPackaged) {
        this.isPackaged = isPackaged;
    }

    /**
     * Neither constructor takes this value, so a bean rebuilt from column values always starts
     * unpicked.
     */
    public boolean isCheck() {
        return check;
    }

    /**
     * Only changes memory; nothing here stores it.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
