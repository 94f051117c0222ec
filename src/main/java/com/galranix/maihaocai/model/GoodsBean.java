/*
 * Holds one goods SKU record as a mutable JavaBean. It carries catalog data (names, codes,
 * barcodes, dimensions, tax and status values), several price tiers stored as nullable Long
 * values, and cart-line state such as selection flags, a position index, a count and an amount
 * kept as BigDecimal. Data arrives either through the all-arguments constructor, which fills the
 * catalog and price fields, or through the no-argument constructor followed by setters. Each
 * getter returns the stored field as it is, and each setter overwrites it without checks. Equality
 * treats two beans as the same line when the SKU id, the gift flag and the pre-package flag all
 * match, while the hash uses the SKU id alone.
 */
package com.galranix.maihaocai.model;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Nothing here is synchronized and every setter changes the bean in place, so a bean shared
 * between threads needs outside coordination. Do not change goodsSkuId, isGift or
 * isPrePackageGoods while the bean sits in a HashSet or serves as a HashMap key, because its
 * bucket or its equality would shift and lookups would miss it.
 */
public class GoodsBean {

    /**
     * Read and written only through its accessors. No method in this class derives or checks it,
     * and both constructors leave it at 0.
     */
    private int index;
    /**
     * The accessors are isUseSourceGoods and setUseSourceGoods, so JavaBeans introspection exposes
     * this field as the property useSourceGoods. It starts as false.
     */
    private boolean isUseSourceGoods;
    /**
     * Stored independently of checked. Neither setter touches the other flag, and neither flag
     * takes part in equals.
     */
    private boolean shopCartChecked;
    /**
     * Compared with == in equals, so any two different values, for example 0 and 1, make two beans
     * with the same SKU id separate lines. The all-arguments constructor does not set it, so it
     * starts at 0.
     */
    private int isGift;//是否赠品
    /**
     * Second half of the line identity used in equals, next to isGift. Both constructors leave it
     * false, and its accessors expose it as the property prePackageGoods.
     */
    private boolean isPrePackageGoods;
    /**
     * The four prePackage price fields are boxed Long values that stay null until their setters
     * are called. Unboxing one of them into long arithmetic while it is null throws
     * NullPointerException, so callers must check for null first.
     */
    private Long prePackageStandardPrice;
    private Long prePackageMemberPrice;
    private Long prePackageInstanceMemberPrice;
    private Long prePackageInstanceStandardPrice;
    /**
     * Starts false and changes only through setChecked. It is not part of equals or hashCode, so
     * toggling it does not disturb a bean held in a hashed collection.
     */
    private boolean checked;
    /**
     * Starts null under both constructors. BigDecimal is immutable, so keeping the caller's
     * instance as it is cannot let the held value change later.
     */
    private BigDecimal goodsCount;
    private BigDecimal goodsAmount;
    /**
     * A plain int with no unit conversion in this class. It starts at 0.
     */
    private int scaleNet;//净重
    /**
     * Held independently of goodsAmount and the Long price fields. Nothing here recomputes it when
     * a count or a price changes, so a caller that updates one of them must update this value as
     * well.
     */
    private int totalPrice;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Boolean getter using the is-prefix convention. It returns false until
     * setUseSourceGoods(true) is called.
     */
    public boolean isUseSourceGoods() {
        return isUseSourceGoods;
    }

    /**
     * The parameter is named useSourceGoods and does not shadow the field isUseSourceGoods, so the
     * assignment needs no this qualifier.
     */
    public void setUseSourceGoods(boolean useSourceGoods) {
        isUseSourceGoods = useSourceGoods;
    }

    public boolean isShopCartChecked() {
        return shopCartChecked;
    }

    public void setShopCartChecked(boolean shopCartChecked) {
        this.shopCartChecked = shopCartChecked;
    }

    /**
     * May return null on a bean built by either constructor, since neither one sets goodsCount.
     */
    public BigDecimal getGoodsCount() {
        return goodsCount;
    }

    /**
     * Accepts null and any scale, with no rounding or validation. A count of 1.500 and one of 1.5
     * are stored exactly as given and keep their different scales.
     */
    public void setGoodsCount(BigDecimal goodsCount) {
        this.goodsCount = goodsCount;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    /**
     * Keeps no link to goodsCount or totalPrice. Setting an amount changes neither of them.
     */
    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public int getScaleNet() {
        return scaleNet;
    }

    public void setScaleNet(int scaleNet) {
        this.scaleNet = scaleNet;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Overwrites totalPrice only. Because it is an int, values computed by callers must fit within
     * 2147483647, and this setter does no range check.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Assigns each of the 80 arguments to the field of the same name, without null checks or
     * copies. The cart-line fields are not parameters, so they keep their defaults: index,
     * isUseSourceGoods, shopCartChecked, isGift, isPrePackageGoods, the four prePackage prices,
     * checked, goodsCount, goodsAmount, scaleNet and totalPrice. Many neighbouring parameters
     * share the type String or Long, so passing two of them in swapped order still compiles, and
     * every call site must follow this exact order.
     */
    public GoodsBean(String searchValue, String creatorId, String creatorName, String createTime, String updaterId, String updaterName, String updateTime, String remark, String goodsSkuId, String goodsId, String goodsSkuName, String goodsSkuCoverPic, String goodsSkuCoverPicBig, String barCode, String goodsSpecification, String specification, String weight, String packageType, String bestBeforeDate, String stockType, Long goodsLength, Long goodsWidth, Long goodsHight, Long goodsVolume, Long goodsWeight, Long goodsGrossWeight, Long goodsTransportWeight, Long isBulk, String fileIds, Long isValid, ShopPrices shopPrice, String serviceId, String goodsName, String goodsSubTitle, String goodsCode, String goodsCoverPic, String shorthandsCode, String goodsType, String goodsCategoryCode, String goodsBrandId, String originPlace, String goodsProductionBaseId, Long goodsMeasuringUnitId, String goodsMeasuringName, Long incomeTaxRates, Long outputTaxRates, String taxCode, Long salerDefinePrice, Long purchasingStatus, Long shopSaleStatus, Long appmallSaleStatus, Long isDormancy, Long needProductDateWhenPurchasing, Long canChangePrice, Long canPromotionPrice, String appmallDeliveryType, Long canGenPoLongs, Long canUseCoupon, String goodsLabelIds, String goodsLabelNames, String goodsLabelColors, Long isBackEveryday, Long isRecommended, Long standardPrice, Long memberPrice, Long wholesalePrice, Long deliveryPrice, Long purchasingPrice, Long lockDeliveryGrossProfit, Long deliveryGrossProfitPercent, Long deliveryGrossProfitType, Long lockWholesaleGrossProfit, Long wholesaleGrossProfitPercent, Long wholesaleGrossProfitType, String brandName, String productionBaseName, String goodsCategoryName, int isWeighing, String sourceGoodsSkuId, String sourceGoodsSkuName) {
        this.searchValue = searchValue;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.createTime = createTime;
        this.updaterId = updaterId;
        this.updaterName = updaterName;
        this.updateTime = updateTime;
        this.remark = remark;
        // goodsSkuId is the field that equals and hashCode read, so the value passed here decides
        // which cart line the bean matches. A null id still works, because Objects.equals and
        // Objects.hashCode both accept null.
        this.goodsSkuId = goodsSkuId;
        this.goodsId = goodsId;
        this.goodsSkuName = goodsSkuName;
        this.goodsSkuCoverPic = goodsSkuCoverPic;
        this.goodsSkuCoverPicBig = goodsSkuCoverPicBig;
        this.barCode = barCode;
        this.goodsSpecification = goodsSpecification;
        this.specification = specification;
        this.weight = weight;
        this.packageType = packageType;
        this.bestBeforeDate = bestBeforeDate;
        this.stockType = stockType;
        this.goodsLength = goodsLength;
        this.goodsWidth = goodsWidth;
        this.goodsHight = goodsHight;
        this.goodsVolume = goodsVolume;
        this.goodsWeight = goodsWeight;
        this.goodsGrossWeight = goodsGrossWeight;
        this.goodsTransportWeight = goodsTransportWeight;
        this.isBulk = isBulk;
        this.fileIds = fileIds;
        this.isValid = isValid;
        // Keeps the caller's ShopPrices reference rather than a copy, so the caller and this bean
        // share one object.
        this.shopPrice = shopPrice;
        this.serviceId = serviceId;
        this.goodsName = goodsName;
        this.goodsSubTitle = goodsSubTitle;
        this.goodsCode = goodsCode;
        this.goodsCoverPic = goodsCoverPic;
        this.shorthandsCode = shorthandsCode;
        this.goodsType = goodsType;
        this.goodsCategoryCode = goodsCategoryCode;
        this.goodsBrandId = goodsBrandId;
        this.originPlace = originPlace;
        this.goodsProductionBaseId = goodsProductionBaseId;
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
        this.goodsMeasuringName = goodsMeasuringName;
        this.incomeTaxRates = incomeTaxRates;
        this.outputTaxRates = outputTaxRates;
        this.taxCode = taxCode;
        this.salerDefinePrice = salerDefinePrice;
        this.purchasingStatus = purchasingStatus;
        this.shopSaleStatus = shopSaleStatus;
        this.appmallSaleStatus = appmallSaleStatus;
        this.isDormancy = isDormancy;
        this.needProductDateWhenPurchasing = needProductDateWhenPurchasing;
        this.canChangePrice = canChangePrice;
        this.canPromotionPrice = canPromotionPrice;
        this.appmallDeliveryType = appmallDeliveryType;
        this.canGenPoLongs = canGenPoLongs;
        this.canUseCoupon = canUseCoupon;
        this.goodsLabelIds = goodsLabelIds;
        this.goodsLabelNames = goodsLabelNames;
        this.goodsLabelColors = goodsLabelColors;
        this.isBackEveryday = isBackEveryday;
        this.isRecommended = isRecommended;
        this.standardPrice = standardPrice;
        this.memberPrice = memberPrice;
        this.wholesalePrice = wholesalePrice;
        this.deliveryPrice = deliveryPrice;
        this.purchasingPrice = purchasingPrice;
        this.lockDeliveryGrossProfit = lockDeliveryGrossProfit;
        this.deliveryGrossProfitPercent = deliveryGrossProfitPercent;
        this.deliveryGrossProfitType = deliveryGrossProfitType;
        this.lockWholesaleGrossProfit = lockWholesaleGrossProfit;
        this.wholesaleGrossProfitPercent = wholesaleGrossProfitPercent;
        this.wholesaleGrossProfitType = wholesaleGrossProfitType;
        this.brandName = brandName;
        this.productionBaseName = productionBaseName;
        this.goodsCategoryName = goodsCategoryName;
        // isWeighing is the only primitive parameter. Passing null for it does not compile, unlike
        // the String, Long and ShopPrices arguments around it.
        this.isWeighing = isWeighing;
        this.sourceGoodsSkuId = sourceGoodsSkuId;
        this.sourceGoodsSkuName = sourceGoodsSkuName;
    }

    /**
     * Leaves every field at its default, including a null goodsSkuId and an isGift of 0. Two beans
     * made this way, with no setters called, are therefore equal to each other and both hash to 0.
     */
    public GoodsBean() {
    }

    public int getIsGift() {
        return isGift;
    }

    /**
     * Changing this value changes equality with other beans, so set it before the bean goes into a
     * Set or becomes a map key.
     */
    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public boolean isPrePackageGoods() {
        return isPrePackageGoods;
    }

    /**
     * The parameter prePackageGoods does not shadow the field isPrePackageGoods, so the assignment
     * uses the bare field name. As with setIsGift, calling it changes equality.
     */
    public void setPrePackageGoods(boolean prePackageGoods) {
        isPrePackageGoods = prePackageGoods;
    }

    /**
     * Returns null until its setter is called. It does not fall back to standardPrice or
     * memberPrice.
     */
    public Long getPrePackageStandardPrice() {
        return prePackageStandardPrice;
    }

    public void setPrePackageStandardPrice(Long prePackageStandardPrice) {
        this.prePackageStandardPrice = prePackageStandardPrice;
    }

    public Long getPrePackageMemberPrice() {
        return prePackageMemberPrice;
    }

    public void setPrePackageMemberPrice(Long prePackageMemberPrice) {
        this.prePackageMemberPrice = prePackageMemberPrice;
    }

    /**
     * Held separately from prePackageMemberPrice. This class never keeps the two in step.
     */
    public Long getPrePackageInstanceMemberPrice() {
        return prePackageInstanceMemberPrice;
    }

    public void setPrePackageInstanceMemberPrice(Long prePackageInstanceMemberPrice) {
        this.prePackageInstanceMemberPrice = prePackageInstanceMemberPrice;
    }

    public Long getPrePackageInstanceStandardPrice() {
        return prePackageInstanceStandardPrice;
    }

    public void setPrePackageInstanceStandardPrice(Long prePackageInstanceStandardPrice) {
        this.prePackageInstanceStandardPrice = prePackageInstanceStandardPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * These fields are declared after the constructor and accessors that use them. Java resolves
     * field names across the whole class body, so this order does not affect behaviour.
     */
    private String searchValue;
    private String creatorId;//    创建人
    private String creatorName;//	创建人名
    private String createTime;//	创建时间
    private String updaterId;//	更新人
    private String updaterName;//	更新人名
    private String updateTime;//	更新时间
    private String remark;//	备注信息
    /**
     * Compared with Objects.equals in equals. Any difference in case or whitespace therefore makes
     * two ids, and the cart lines they belong to, distinct.
     */
    private String goodsSkuId;
    private String goodsId;
    private String goodsSkuName;
    private String goodsSkuCoverPic;
    private String goodsSkuCoverPicBig;
    private String barCode;
    private String goodsSpecification;
    private String specification;
    private String weight;
    private String packageType;
    private String bestBeforeDate;
    private String stockType;
    private Long goodsLength;
    private Long goodsWidth;
    /**
     * The name goodsHight also appears in the constructor parameter and in getGoodsHight and
     * setGoodsHight. The bean property name comes from those accessors, so renaming the field
     * alone would not change it.
     */
    private Long goodsHight;
    private Long goodsVolume;
    private Long goodsWeight;
    private Long goodsGrossWeight;
    private Long goodsTransportWeight;
    /**
     * Flag-like fields such as isBulk, isValid and isDormancy are boxed Long rather than boolean.
     * Each can be null as well as any number, and this class applies no range check to them.
     */
    private Long isBulk;
    private String fileIds;
    private Long isValid;
    /**
     * getShopPrice returns this same stored instance, and it is null on a bean made with the
     * no-argument constructor.
     */
    private ShopPrices shopPrice;
    private String serviceId;
    private String goodsName;
    private String goodsSubTitle;
    private String goodsCode;
    private String goodsCoverPic;
    private String shorthandsCode;
    private String goodsType;
    private String goodsCategoryCode;
    private String goodsBrandId;
    private String originPlace;
    private String goodsProductionBaseId;
    private Long goodsMeasuringUnitId;
    private String goodsMeasuringName;
    private Long incomeTaxRates;
    private Long outputTaxRates;
    private String taxCode;
    private Long salerDefinePrice;
    private Long purchasingStatus;
    private Long shopSaleStatus;
    private Long appmallSaleStatus;
    private Long isDormancy;
    private Long needProductDateWhenPurchasing;
    private Long canChangePrice;
    private Long canPromotionPrice;
    private String appmallDeliveryType;
    private Long canGenPoLongs;
    private Long canUseCoupon;
    private String goodsLabelIds;
    private String goodsLabelNames;
    private String goodsLabelColors;
    private Long isBackEveryday;
    private Long isRecommended;
    /**
     * The price and gross-profit fields from here on are nullable Long values with no unit or
     * scale fixed in this class. goodsCount and goodsAmount, by contrast, are BigDecimal.
     */
    private Long standardPrice;
    private Long memberPrice;
    private Long wholesalePrice;
    private Long deliveryPrice;
    private Long purchasingPrice;
    private Long lockDeliveryGrossProfit;
    private Long deliveryGrossProfitPercent;
    private Long deliveryGrossProfitType;
    private Long lockWholesaleGrossProfit;
    private Long wholesaleGrossProfitPercent;
    private Long wholesaleGrossProfitType;


    private String brandName;
    private String productionBaseName;
    private String goodsCategoryName;
    /**
     * A primitive int, so it reads 0 rather than null when it was never set.
     */
    private int isWeighing;
    /**
     * Stored apart from goodsSkuId and not used in equals or hashCode. Two beans with the same
     * source SKU but different goodsSkuId values are separate lines.
     */
    private String sourceGoodsSkuId;
    private String sourceGoodsSkuName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductionBaseName() {
        return productionBaseName;
    }

    public void setProductionBaseName(String productionBaseName) {
        this.productionBaseName = productionBaseName;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public void setGoodsCategoryName(String goodsCategoryName) {
        this.goodsCategoryName = goodsCategoryName;
    }

    /**
     * Uses a get prefix because the field is an int, so JavaBeans exposes it as the property
     * isWeighing.
     */
    public int getIsWeighing() {
        return isWeighing;
    }

    public void setIsWeighing(int isWeighing) {
        this.isWeighing = isWeighing;
    }

    /**
     * goodsSpecification and specification are separate fields with separate accessors. Setting
     * one leaves the other unchanged.
     */
    public String getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(String goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public String getSourceGoodsSkuId() {
        return sourceGoodsSkuId;
    }

    public void setSourceGoodsSkuId(String sourceGoodsSkuId) {
        this.sourceGoodsSkuId = sourceGoodsSkuId;
    }

    public String getSourceGoodsSkuName() {
        return sourceGoodsSkuName;
    }

    public void setSourceGoodsSkuName(String sourceGoodsSkuName) {
        this.sourceGoodsSkuName = sourceGoodsSkuName;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the equality key. Changing it through setGoodsSkuId on a bean already in a HashSet
     * changes its hash, and the set would no longer find the bean.
     */
    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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


    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getBestBeforeDate() {
        return bestBeforeDate;
    }

    public void setBestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public Long getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(Long goodsLength) {
        this.goodsLength = goodsLength;
    }

    public Long getGoodsWidth() {
        return goodsWidth;
    }

    public void setGoodsWidth(Long goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    public Long getGoodsHight() {
        return goodsHight;
    }

    public void setGoodsHight(Long goodsHight) {
        this.goodsHight = goodsHight;
    }

    public Long getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(Long goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public Long getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(Long goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public Long getGoodsGrossWeight() {
        return goodsGrossWeight;
    }

    public void setGoodsGrossWeight(Long goodsGrossWeight) {
        this.goodsGrossWeight = goodsGrossWeight;
    }

    public Long getGoodsTransportWeight() {
        return goodsTransportWeight;
    }

    public void setGoodsTransportWeight(Long goodsTransportWeight) {
        this.goodsTransportWeight = goodsTransportWeight;
    }

    public Long getIsBulk() {
        return isBulk;
    }

    public void setIsBulk(Long isBulk) {
        this.isBulk = isBulk;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public Long getIsValid() {
        return isValid;
    }

    public void setIsValid(Long isValid) {
        this.isValid = isValid;
    }

    public ShopPrices getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(ShopPrices shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCoverPic() {
        return goodsCoverPic;
    }

    public void setGoodsCoverPic(String goodsCoverPic) {
        this.goodsCoverPic = goodsCoverPic;
    }

    public String getShorthandsCode() {
        return shorthandsCode;
    }

    public void setShorthandsCode(String shorthandsCode) {
        this.shorthandsCode = shorthandsCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsCategoryCode() {
        return goodsCategoryCode;
    }

    public void setGoodsCategoryCode(String goodsCategoryCode) {
        this.goodsCategoryCode = goodsCategoryCode;
    }

    public String getGoodsBrandId() {
        return goodsBrandId;
    }

    public void setGoodsBrandId(String goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    public String getOriginPlace() {
        return originPlace;
    }

    public void setOriginPlace(String originPlace) {
        this.originPlace = originPlace;
    }

    public String getGoodsProductionBaseId() {
        return goodsProductionBaseId;
    }

    public void setGoodsProductionBaseId(String goodsProductionBaseId) {
        this.goodsProductionBaseId = goodsProductionBaseId;
    }

    public Long getGoodsMeasuringUnitId() {
        return goodsMeasuringUnitId;
    }

    public void setGoodsMeasuringUnitId(Long goodsMeasuringUnitId) {
        this.goodsMeasuringUnitId = goodsMeasuringUnitId;
    }

    public String getGoodsMeasuringName() {
        return goodsMeasuringName;
    }

    public void setGoodsMeasuringName(String goodsMeasuringName) {
        this.goodsMeasuringName = goodsMeasuringName;
    }

    public Long getIncomeTaxRates() {
        return incomeTaxRates;
    }

    public void setIncomeTaxRates(Long incomeTaxRates) {
        this.incomeTaxRates = incomeTaxRates;
    }

    public Long getOutputTaxRates() {
        return outputTaxRates;
    }

    public void setOutputTaxRates(Long outputTaxRates) {
        this.outputTaxRates = outputTaxRates;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public Long getSalerDefinePrice() {
        return salerDefinePrice;
    }

    public void setSalerDefinePrice(Long salerDefinePrice) {
        this.salerDefinePrice = salerDefinePrice;
    }

    public Long getPurchasingStatus() {
        return purchasingStatus;
    }

    public void setPurchasingStatus(Long purchasingStatus) {
        this.purchasingStatus = purchasingStatus;
    }

    public Long getShopSaleStatus() {
        return shopSaleStatus;
    }

    public void setShopSaleStatus(Long shopSaleStatus) {
        this.shopSaleStatus = shopSaleStatus;
    }

    public Long getAppmallSaleStatus() {
        return appmallSaleStatus;
    }

    public void setAppmallSaleStatus(Long appmallSaleStatus) {
        this.appmallSaleStatus = appmallSaleStatus;
    }

    public Long getIsDormancy() {
        return isDormancy;
    }

    public void setIsDormancy(Long isDormancy) {
        this.isDormancy = isDormancy;
    }

    public Long getNeedProductDateWhenPurchasing() {
        return needProductDateWhenPurchasing;
    }

    public void setNeedProductDateWhenPurchasing(Long needProductDateWhenPurchasing) {
        this.needProductDateWhenPurchasing = needProductDateWhenPurchasing;
    }

    public Long getCanChangePrice() {
        return canChangePrice;
    }

    public void setCanChangePrice(Long canChangePrice) {
        this.canChangePrice = canChangePrice;
    }

    public Long getCanPromotionPrice() {
        return canPromotionPrice;
    }

    public void setCanPromotionPrice(Long canPromotionPrice) {
        this.canPromotionPrice = canPromotionPrice;
    }

    public String getAppmallDeliveryType() {
        return appmallDeliveryType;
    }

    public void setAppmallDeliveryType(String appmallDeliveryType) {
        this.appmallDeliveryType = appmallDeliveryType;
    }

    public Long getCanGenPoLongs() {
        return canGenPoLongs;
    }

    public void setCanGenPoLongs(Long canGenPoLongs) {
        this.canGenPoLongs = canGenPoLongs;
    }

    public Long getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(Long canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public String getGoodsLabelIds() {
        return goodsLabelIds;
    }

    public void setGoodsLabelIds(String goodsLabelIds) {
        this.goodsLabelIds = goodsLabelIds;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public String getGoodsLabelColors() {
        return goodsLabelColors;
    }

    public void setGoodsLabelColors(String goodsLabelColors) {
        this.goodsLabelColors = goodsLabelColors;
    }

    public Long getIsBackEveryday() {
        return isBackEveryday;
    }

    public void setIsBackEveryday(Long isBackEveryday) {
        this.isBackEveryday = isBackEveryday;
    }

    public Long getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(Long isRecommended) {
        this.isRecommended = isRecommended;
    }

    /**
     * May return null. Compare prices with equals, or unbox them after a null check, because == on
     * two Long objects compares references for values outside the small range that Long.valueOf
     * caches.
     */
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

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public Long getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(Long deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public Long getPurchasingPrice() {
        return purchasingPrice;
    }

    public void setPurchasingPrice(Long purchasingPrice) {
        this.purchasingPrice = purchasingPrice;
    }

    public Long getLockDeliveryGrossProfit() {
        return lockDeliveryGrossProfit;
    }

    public void setLockDeliveryGrossProfit(Long lockDeliveryGrossProfit) {
        this.lockDeliveryGrossProfit = lockDeliveryGrossProfit;
    }

    public Long getDeliveryGrossProfitPercent() {
        return deliveryGrossProfitPercent;
    }

    public void setDeliveryGrossProfitPercent(Long deliveryGrossProfitPercent) {
        this.deliveryGrossProfitPercent = deliveryGrossProfitPercent;
    }

    public Long getDeliveryGrossProfitType() {
        return deliveryGrossProfitType;
    }

    public void setDeliveryGrossProfitType(Long deliveryGrossProfitType) {
        this.deliveryGrossProfitType = deliveryGrossProfitType;
    }

    public Long getLockWholesaleGrossProfit() {
        return lockWholesaleGrossProfit;
    }

    public void setLockWholesaleGrossProfit(Long lockWholesaleGrossProfit) {
        this.lockWholesaleGrossProfit = lockWholesaleGrossProfit;
    }

    public Long getWholesaleGrossProfitPercent() {
        return wholesaleGrossProfitPercent;
    }

    public void setWholesaleGrossProfitPercent(Long wholesaleGrossProfitPercent) {
        this.wholesaleGrossProfitPercent = wholesaleGrossProfitPercent;
    }

    public Long getWholesaleGrossProfitType() {
        return wholesaleGrossProfitType;
    }

    public void setWholesaleGrossProfitType(Long wholesaleGrossProfitType) {
        this.wholesaleGrossProfitType = wholesaleGrossProfitType;
    }

    /**
     * 购物车里同一商品（同为赠品或非赠品、同为预包装或非预包装）是同一行
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for objects that are not GoodsBean, so the casts that
        // follow cannot throw; subclass instances pass the check. For example, beans with SKU id
        // "A" and isGift 0 and 1 are unequal. Two beans with id "A", isGift 0 and
        // isPrePackageGoods false are equal even when their counts, prices or checked flags
        // differ.
        return o instanceof GoodsBean && Objects.equals(goodsSkuId, ((GoodsBean) o).goodsSkuId)
                && isGift == ((GoodsBean) o).isGift && isPrePackageGoods == ((GoodsBean) o).isPrePackageGoods;
    }

    @Override
    public int hashCode() {
        // Reads goodsSkuId only, which stays consistent with equals because equal beans always
        // share that id. Beans that differ only in isGift or isPrePackageGoods land in the same
        // bucket and are then told apart by equals. A null id hashes to 0.
        return Objects.hashCode(goodsSkuId);
    }
}
