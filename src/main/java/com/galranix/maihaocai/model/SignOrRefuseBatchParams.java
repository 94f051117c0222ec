/*
 * Carries the input for one batch call on a purchase bill: the bill id, an operation type code and
 * a list of per-goods entries. Each entry gives a goods line id, a count and a net weight.
 */
package com.galranix.maihaocai.model;

import java.util.List;

/**
 * 描述：
 * 签收/拒收 批量操作Params
 */
public class SignOrRefuseBatchParams {

    private String purchaseBillId;
    /**
     * operType is a nullable Integer, and its codes are not interpreted anywhere in this class.
     */
    private Integer operType;
    /**
     * getGoods returns and setGoods stores this same list reference, so later changes to the list
     * are seen by every holder of it.
     */
    private List<PurchaseGoodsBean> goods;

    public String getPurchaseBillId() {
        return purchaseBillId;
    }

    public void setPurchaseBillId(String purchaseBillId) {
        this.purchaseBillId = purchaseBillId;
    }

    public Integer getOperType() {
        return operType;
    }

    public void setOperType(Integer operType) {
        this.operType = operType;
    }

    public List<PurchaseGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<PurchaseGoodsBean> goods) {
        this.goods = goods;
    }

    public static class PurchaseGoodsBean {

        private String purchaseGoodsId;
        /**
         * Count and net weight are kept as strings, so no numeric parsing or range check happens
         * here; the caller must supply text already in the expected format.
         */
        private String goodsCount;
        private String netWeight;

        public String getPurchaseGoodsId() {
            return purchaseGoodsId;
        }

        public void setPurchaseGoodsId(String purchaseGoodsId) {
            this.purchaseGoodsId = purchaseGoodsId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }
    }
}
