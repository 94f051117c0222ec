/*
 * Groups everything about one order: its goods lines, two coupon lists, base order record,
 * address, pay way, points and customer level info. Getters hand back the stored objects and lists
 * themselves, so callers share them with the bean.
 */
package com.galranix.maihaocai.model;

import java.util.List;

/**
 * <b>
 * 订单详情
 */
public class OrderInfoBean {

//   订单中商品列表
    private List<OrderGoodsBean> orderGoodsList;
//   商家优惠券列表
    private List<OrderCouponsBean> couponsList;
//   转发券
    private List<OrderCouponsBean> orderProvideCoupons;

//    订单基础信息
    private OrderBean order;


//    订单地址信息
    private OrderInfoAddressBean orderAddress;
//支付方式
    private String payWay;


//    积分
    private  String pointsValue;

//  客户等级信息
    private VipUserInfoBean vipUserInfo;

    public VipUserInfoBean getVipUserInfo() {
        return vipUserInfo;
    }

    public void setVipUserInfo(VipUserInfoBean vipUserInfo) {
        this.vipUserInfo = vipUserInfo;
    }

    /**
     * Points are text. Callers must parse them before doing arithmetic.
     */
    public String getPointsValue() {
        return pointsValue;
    }

    public void setPointsValue(String pointsValue) {
        this.pointsValue = pointsValue;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this bean. It is
     * null when never set.
     */
    public List<OrderGoodsBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodsBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public List<OrderCouponsBean> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<OrderCouponsBean> couponsList) {
        this.couponsList = couponsList;
    }

    /**
     * Same element type as couponsList, kept as a separate list.
     */
    public List<OrderCouponsBean> getOrderProvideCoupons() {
        return orderProvideCoupons;
    }

    public void setOrderProvideCoupons(List<OrderCouponsBean> orderProvideCoupons) {
        this.orderProvideCoupons = orderProvideCoupons;
    }

    public OrderInfoAddressBean getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(OrderInfoAddressBean orderAddress) {
        this.orderAddress = orderAddress;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
    public String getPayWay() {
        return payWay;
    }
}
