/*
 * Holds one goods SKU's price record for a shop as a mutable bean: display strings, a barcode, a
 * specification number, a bulk flag, three identifiers and five price amounts. An instance comes
 * either from the all-arguments constructor, which assigns every field in parameter order, or from
 * the empty constructor followed by setters. Nothing validates or links the fields, so each getter
 * returns exactly what was last stored, null included.
 */
package com.galranix.maihaocai.model;

public class ShopPrices {

    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private String goodsSkuCoverPicBig;
    private String barCode;
    /**
     * goodsSpecification is a boxed Double and may be null; auto-unboxing it to double in
     * arithmetic throws NullPointerException when no value was set.
     */
    private Double goodsSpecification;
    /**
     * isBulk is kept as a Long code rather than a boolean, and this class does not restrict which
     * values it may hold.
     */
    private Long isBulk;
    /**
     * These ids are boxed Long, while goodsSkuId is a String. Compare them with equals: == on Long
     * only matches reliably for cached values from -128 to 127, so two separately boxed 200L ids
     * can be unequal under ==.
     */
    private Long shopGoodsPriceId;
    private String goodsSkuId;
    private Long shopId;
    /**
     * All five prices are nullable Long values with no ordering enforced here; for example,
     * memberPrice may exceed standardPrice without any check.
     */
    private Long currentPrice;
    private Long standardPrice;
    private Long memberPrice;
    private Long currentActivtyPrice;
    private Long currentShopActivtyPrice;


    /**
     * Takes fourteen parameters, five of them adjacent Long prices. Swapping two prices at a call
     * site still compiles and silently stores them in the wrong fields, so keep the arguments in
     * declared order.
     */
    public ShopPrices(String goodsSkuName, String goodsSkuCoverPic, String goodsSkuCoverPicBig, String barCode, Double goodsSpecification, Long isBulk, Long shopGoodsPriceId, String goodsSkuId, Long shopId, Long currentPrice, Long standardPrice, Long memberPrice, Long currentActivtyPrice, Long currentShopActivtyPrice) {
        this.goodsSkuName = goodsSkuName;
        this.goodsSkuCoverPic = goodsSkuCoverPic;
        this.goodsSkuCoverPicBig = goodsSkuCoverPicBig;
        this.barCode = barCode;
        this.goodsSpecification = goodsSpecification;
        this.isBulk = isBulk;
        this.shopGoodsPriceId = shopGoodsPriceId;
        this.goodsSkuId = goodsSkuId;
        this.shopId = shopId;
        this.currentPrice = currentPrice;
        this.standardPrice = standardPrice;
        this.memberPrice = memberPrice;
        this.currentActivtyPrice = currentActivtyPrice;
        this.currentShopActivtyPrice = currentShopActivtyPrice;
    }

    /**
     * Leaves every field null so the object can be built empty and then filled through setters.
     */
    public ShopPrices() {
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSkuCoverPic() {
        return goodsSkuCoverPic;
    }

    public void setGoodsSkuCoverPic(String goodsSkuCoverPic) {
        this.goodsSkuCoverPic = goodsSkuCoverPic;
    }

    public String getGoodsSkuCoverPicBig() {
        return goodsSkuCoverPicBig;
    }

    public void setGoodsSkuCoverPicBig(String goodsSkuCoverPicBig) {
        this.goodsSkuCoverPicBig = goodsSkuCoverPicBig;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Double getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(Double goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public Long getIsBulk() {
        return isBulk;
    }

    public void setIsBulk(Long isBulk) {
        this.isBulk = isBulk;
    }

    public Long getShopGoodsPriceId() {
        return shopGoodsPriceId;
    }

    public void setShopGoodsPriceId(Long shopGoodsPriceId) {
        this.shopGoodsPriceId = shopGoodsPriceId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public Long getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(Long standardPrice) {
        this.standardPrice = standardPrice;
    }

    public Long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public Long getCurrentActivtyPrice() {
        return currentActivtyPrice;
    }

    public void setCurrentActivtyPrice(Long currentActivtyPrice) {
        this.currentActivtyPrice = currentActivtyPrice;
    }

    public Long getCurrentShopActivtyPrice() {
        return currentShopActivtyPrice;
    }

    public void setCurrentShopActivtyPrice(Long currentShopActivtyPrice) {
        this.currentShopActivtyPrice = currentShopActivtyPrice;
    }
}
