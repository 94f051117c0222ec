/*
 * Keeps one shared presenter. The first getInstance call sets up the scale device, and each later
 * reading is passed to the current callback in grams. Usability is reported only when it changes,
 * and readings are passed on only while the status is non-negative. onDestroy disconnects the
 * device and drops the instance, so the next getInstance sets the device up again.
 */
package com.galranix.maihaocai.presenter;

import android.app.Activity;
import android.content.Context;

import com.galranix.maihaocai.helper.ScaleDataProvider;

import java.math.BigDecimal;

/**
 * 电子秤：读数来自ScaleDataProvider，重量换算为克
 */
public class ScalePresenter {
    private static ScalePresenter instance;
    private ScalePresenterCallback callback;
    private Boolean scaleSuccess;

    public static ScalePresenter getInstance(Context context, ScalePresenterCallback callback) {
        if (instance == null) {
            instance = new ScalePresenter();
            // The context must be an Activity, or the cast throws ClassCastException.
            ScaleDataProvider.getInstance().initScaleDevice((Activity) context);
            ScaleDataProvider.getInstance().addScaleListener(instance::onScaleData);
        }
        instance.callback = callback;
        return instance;
    }

    /**
     * 秤状态：0稳定，1稳定中，2超限，负数为异常；回调的status第0位为稳定，第2位为超载
     */
    private void onScaleData(int scaleStatus, String scaleStatusText, String scaleValue, String tare) {
        boolean canUse = scaleStatus >= 0;
        // scaleSuccess starts null, so the first reading always reports usability.
        if (scaleSuccess == null || scaleSuccess != canUse) {
            scaleSuccess = canUse;
            callback.isScaleCanUse(canUse);
        }
        if (canUse) {
            // Example: scaleStatus 0 gives 0x01, 2 gives 0x04 and 1 gives 0.
            int status = (scaleStatus == 0 ? 0x01 : 0) | (scaleStatus == 2 ? 0x04 : 0);
            callback.getData(toGram(scaleValue), toGram(tare), status);
        }
    }

    private int toGram(String kg) {
        // Example: "0.1235" becomes 123.5, which intValue truncates to 123. Text that BigDecimal
        // cannot parse throws NumberFormatException.
        return new BigDecimal(kg).multiply(new BigDecimal(1000)).intValue();
    }

    /**
     * 克显示为千克，保留三位小数
     */
    public String formatQuality(int quality) {
        // Example: 1250 gives "1.250" and 5 gives "0.005".
        return BigDecimal.valueOf(quality).movePointLeft(3).toPlainString();
    }

    public boolean isScaleSuccess() {
        return scaleSuccess != null && scaleSuccess;
    }

    /**
     * 置零
     */
    public void zero() {
        ScaleDataProvider.getInstance().EB_SetZero();
    }

    /**
     * 去皮
     */
    public void tare() {
        ScaleDataProvider.getInstance().EB_SetNetWeight();
    }

    /**
     * 数字去皮，单位克
     */
    public void setNumPnet(int pnet) {
        // 150 g is sent as 0.15; dividing by 1000.0 keeps the division from truncating.
        ScaleDataProvider.getInstance().EB_SetTare(pnet / 1000.0);
    }

    public void onDestroy() {
        ScaleDataProvider.getInstance().EB_Disconnect();
        instance = null;
    }

    public interface ScalePresenterCallback {
        void getData(int net, int pnet, int status);

        void isScaleCanUse(boolean isCanUse);
    }
}
