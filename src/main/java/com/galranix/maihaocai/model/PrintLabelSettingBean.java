/*
 * Holds label printing options: four on/off switches choosing which goods details appear on a
 * printed label, plus an int scaleUnit. Every field is a primitive, so a new instance has each
 * switch false and scaleUnit 0 until the setters are called.
 */
package com.galranix.maihaocai.model;

public class PrintLabelSettingBean {

    public boolean isShowGoodsQrCode() {
        return showGoodsQrCode;
    }

    public void setShowGoodsQrCode(boolean showGoodsQrCode) {
        this.showGoodsQrCode = showGoodsQrCode;
    }

    private boolean showGoodsQrCode; //是否显示商品二维码

    private boolean showGoodsCode; //是否显示商品编码

    private boolean showGoodsValidDate; //是否显示保质期

    private boolean showGoodsVipPrice; //是否显示会员价

    public boolean isShowGoodsCode() {
        return showGoodsCode;
    }

    public void setShowGoodsCode(boolean showGoodsCode) {
        this.showGoodsCode = showGoodsCode;
    }

    public boolean isShowGoodsValidDate() {
        return showGoodsValidDate;
    }

    public void setShowGoodsValidDate(boolean showGoodsValidDate) {
        this.showGoodsValidDate = showGoodsValidDate;
    }

    public boolean isShowGoodsVipPrice() {
        return showGoodsVipPrice;
    }

    public void setShowGoodsVipPrice(boolean showGoodsVipPrice) {
        this.showGoodsVipPrice = showGoodsVipPrice;
    }

    /**
     * No range or meaning for scaleUnit is checked here; any int is stored and returned as given.
     */
    private int scaleUnit;


    public int getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

}
