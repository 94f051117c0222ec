/*
 * Keeps one held order: the cart goods list, an order id, discount and receipt amounts, and an
 * optional VIP user. getCartListDes builds a one-line summary from the SKU names in the cart. The
 * three constructors take progressively more fields, and any field a constructor does not take
 * stays null until its setter is called.
 */
package com.galranix.maihaocai.model;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class ItemTempOrder {
    //购物车列表
    private List<GoodsBean> shopCartList;
    //订单id
    private Long orderId;
    //优惠金额
    private Long discountAmount;
    //实收金额
    private Long receiptAmount;
    //vip对象
    private VipUserInfoBean vipUserInfoBean;



    /**
     * Only the cart is set; the order id, amounts and VIP user stay null, so callers reading the
     * Long amounts must handle null before unboxing.
     */
    public ItemTempOrder(List<GoodsBean> shopCartList ){
        this.shopCartList = shopCartList;
    }
    /**
     * The list is kept as the caller's reference, so later edits to that list change both the
     * stored cart and the summary.
     */
    public ItemTempOrder(List<GoodsBean> shopCartList, Long orderId, Long discountAmount, Long receiptAmount){
        this.shopCartList = shopCartList;
        this.orderId=orderId;
        this.discountAmount = discountAmount;
        this.receiptAmount = receiptAmount;

    }
    public ItemTempOrder(List<GoodsBean> shopCartList, Long orderId, Long discountAmount, Long receiptAmount, VipUserInfoBean vipUserInfoBean){
        this.shopCartList = shopCartList;
        this.orderId=orderId;
        this.discountAmount = discountAmount;
        this.receiptAmount = receiptAmount;
        this.vipUserInfoBean = vipUserInfoBean;
    }

    /**
     * Joins each SKU name in cart order with 、 between them. For example, names A, B and C give
     * A、B、C, a single name gives just that name, and a null or empty list gives an empty string.
     */
    public String getCartListDes(){
        String val="";
        if(CollectionUtils.isNotEmpty(shopCartList)){
            // The index check puts the separator only before the second and later names; a null
            // name is appended as the text null by string concatenation.
            for (int i=0;i<shopCartList.size();i++)
                val+=(i==0?"":"、")+shopCartList.get(i).getGoodsSkuName();
        }

        return val;
    }
    public List<GoodsBean> getShopCartList() {
        return shopCartList;
    }

    public void setShopCartList(List<GoodsBean> shopCartList) {
        this.shopCartList = shopCartList;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    /**
     * Returns null unless the five-argument constructor or setVipUserInfoBean supplied a user.
     */
    public VipUserInfoBean getVipUserInfoBean() {
        return vipUserInfoBean;
    }

    public void setVipUserInfoBean(VipUserInfoBean vipUserInfoBean) {
        this.vipUserInfoBean = vipUserInfoBean;
    }
}
