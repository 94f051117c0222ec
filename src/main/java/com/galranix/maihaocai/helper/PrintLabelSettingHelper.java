/*
 * Keeps the label printing options and the scale unit in shared preferences behind a lazily
 * created singleton. Each getter reads the stored value on every call and each setter writes it at
 * once, so the instance itself holds no settings. The four display flags default to true and the
 * unit defaults to 0 when never set.
 */
package com.galranix.maihaocai.helper;

import com.blankj.utilcode.util.Utils;
import com.x.xutils.util.SPUtils;

public class PrintLabelSettingHelper {

    private static PrintLabelSettingHelper instance;

    public static PrintLabelSettingHelper getInstance() {
        if (instance == null) {
            instance = new PrintLabelSettingHelper();
        }
        return instance;
    }

    public boolean isShowGoodsQrCode(){
        // The key string is the only link between a getter and its setter, so renaming one side
        // loses the stored value; the cast expects a Boolean under that key.
        return (Boolean) SPUtils.get(Utils.getApp(),"showGoodsQrCode",true);
    }

    public void setShowGoodsQrCode(boolean showGoodsQrCode){
        SPUtils.put(Utils.getApp(),"showGoodsQrCode",showGoodsQrCode);
    }

    public boolean isShowGoodsCode(){
        return (Boolean) SPUtils.get(Utils.getApp(),"showGoodsCode",true);
    }

    public void setShowGoodsCode(boolean showGoodsCode){
        SPUtils.put(Utils.getApp(),"showGoodsCode",showGoodsCode);
    }

    public boolean isShowGoodsValidDate(){
        return (Boolean) SPUtils.get(Utils.getApp(),"showGoodsValidDate",true);
    }

    public void setShowGoodsValidDate(boolean showGoodsValidDate){
        SPUtils.put(Utils.getApp(),"showGoodsValidDate",showGoodsValidDate);
    }

    public boolean isShowGoodsVipPrice(){
        return (Boolean) SPUtils.get(Utils.getApp(),"showGoodsVipPrice",true);
    }

    public void setShowGoodsVipPrice(boolean showGoodsVipPrice){
        SPUtils.put(Utils.getApp(),"showGoodsVipPrice",showGoodsVipPrice);
    }

    public int getScaleUnit(){
        // Defaults to unit code 0; the mapping of codes to units is not defined here.
        return (int) SPUtils.get(Utils.getApp(),"scaleUnit",0);
    }

    public void setScaleUnit(int scaleUnit){
        SPUtils.put(Utils.getApp(),"scaleUnit",scaleUnit);
    }
}
