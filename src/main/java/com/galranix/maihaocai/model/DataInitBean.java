/*
 * Groups reference data into one mutable holder: measuring units, shop prices, every goods SKU, a
 * category tree list and a system category tree. The getters return the stored list objects
 * themselves rather than copies, so changes made through a returned list show up in the bean.
 */
package com.galranix.maihaocai.model;

import java.util.List;

/**
 * <p>
 *     基础数据
 * </p>
 */
public class DataInitBean {

    private List<GoodsMeasuringUnitsBean> goodsMeasuringUnits;

    private List<ShopPrices> shopPrices;
    /**
     * Each list field reads null until its setter is called, so callers must check for null before
     * iterating.
     */
    private List<GoodsBean> allGoodsSkus;
    private List<GoodsCategoryBean> goodsCategoryTreeVos;
    private SysCategoryTreesBean sysCategoryTrees;

    public List<GoodsMeasuringUnitsBean> getGoodsMeasuringUnits() {
        return goodsMeasuringUnits;
    }

    public void setGoodsMeasuringUnits(List<GoodsMeasuringUnitsBean> goodsMeasuringUnits) {
        this.goodsMeasuringUnits = goodsMeasuringUnits;
    }

    public List<ShopPrices> getShopPrices() {
        return shopPrices;
    }

    public void setShopPrices(List<ShopPrices> shopPrices) {
        this.shopPrices = shopPrices;
    }

    public List<GoodsBean> getAllGoodsSkus() {
        return allGoodsSkus;
    }

    public void setAllGoodsSkus(List<GoodsBean> allGoodsSkus) {
        this.allGoodsSkus = allGoodsSkus;
    }

    public List<GoodsCategoryBean> getGoodsCategoryTreeVos() {
        return goodsCategoryTreeVos;
    }

    public void setGoodsCategoryTreeVos(List<GoodsCategoryBean> goodsCategoryTreeVos) {
        this.goodsCategoryTreeVos = goodsCategoryTreeVos;
    }

    /**
     * Unlike the other fields, this holds a single object rather than a list.
     */
    public SysCategoryTreesBean getSysCategoryTrees() {
        return sysCategoryTrees;
    }

    public void setSysCategoryTrees(SysCategoryTreesBean sysCategoryTrees) {
        this.sysCategoryTrees = sysCategoryTrees;
    }
}
