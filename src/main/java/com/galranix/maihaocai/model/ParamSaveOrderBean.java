/*
 * Builds an order-save request: shop, customer, optional coupon, the final amount and a list of
 * OrderGoods lines. Each OrderGoods is created through its one seven-argument constructor and then
 * changed by setters if needed. The outer setters and getters store and return values, including
 * the list, as is.
 */
package com.galranix.maihaocai.model;

import java.util.List;

public class ParamSaveOrderBean {

    private String shopId;
    private String customerId;
    private String customerCouponsId;
    /**
     * Final amount as text. The bean does not compute or check it against the lines.
     */
    private String actualAmountAfterMoling;
    /**
     * Returned and stored by reference. Adding lines to the returned list changes this request.
     */
    private List<OrderGoods> list;

    public List<OrderGoods> getList() {
        return list;
    }

    public void setList(List<OrderGoods> list) {
        this.list = list;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCouponsId() {
        return customerCouponsId;
    }

    public void setCustomerCouponsId(String customerCouponsId) {
        this.customerCouponsId = customerCouponsId;
    }

    public String getActualAmountAfterMoling() {
        return actualAmountAfterMoling;
    }

    public void setActualAmountAfterMoling(String actualAmountAfterMoling) {
        this.actualAmountAfterMoling = actualAmountAfterMoling;
    }


    /**
     * One goods line of the save request. Because it declares a constructor, Java gives it no
     * no-argument constructor, so every line needs all seven values.
     */
    public static class OrderGoods {
        private String goodsSkuId;
        private String goodsCount;
        /**
         * Boxed Long, so null is allowed, while the two price flags are primitive longs.
         */
        private Long salePrice;
        private long isGoodsActivityPrice;
        private long isSalerDefinePrice;
        private String sourceGoodsSkuId;
        /**
         * The initializer to 0 is always replaced by the constructor's isGift argument.
         */
        private int isGift = 0;  // 0否 1是
        /**
         * Argument order differs from field order: isGift comes before sourceGoodsSkuId. For
         * example, new OrderGoods("12", "3", 500L, 0, 1, 1, "9") sets isSalerDefinePrice 1, isGift
         * 1 and sourceGoodsSkuId "9".
         */
        public OrderGoods(String goodsSkuId, String goodsCount, Long salePrice, long isGoodsActivityPrice, long isSalerDefinePrice, int isGift, String sourceGoodsSkuId) {
            this.goodsSkuId = goodsSkuId;
            this.goodsCount = goodsCount;
            this.salePrice = salePrice;
            this.isGoodsActivityPrice = isGoodsActivityPrice;
            this.isSalerDefinePrice = isSalerDefinePrice;
            this.isGift = isGift;
            this.sourceGoodsSkuId = sourceGoodsSkuId;
        }

        public String getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(String goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public Long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(Long salePrice) {
            this.salePrice = salePrice;
        }

        public long getIsGoodsActivityPrice() {
            return isGoodsActivityPrice;
        }

        public void setIsGoodsActivityPrice(long isGoodsActivityPrice) {
            this.isGoodsActivityPrice = isGoodsActivityPrice;
        }

        public long getIsSalerDefinePrice() {
            return isSalerDefinePrice;
        }

        public void setIsSalerDefinePrice(long isSalerDefinePrice) {
            this.isSalerDefinePrice = isSalerDefinePrice;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }
    }
}
