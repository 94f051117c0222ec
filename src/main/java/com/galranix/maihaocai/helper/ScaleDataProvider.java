/*
 * Supplies scale readings to every registered listener. In dev builds initScaleDevice starts the
 * simulator. Otherwise it connects the vendor SDK on a serial port and polls weight and tare every
 * 300 ms in the background, turns the status code into a message and strips units before
 * broadcasting. Zero and tare commands reach the SDK only while connected, and EB_Disconnect stops
 * both sources, clears the listeners and closes the port. Listeners form a stack, where adding
 * pushes and removing pops the most recent one.
 */
package com.galranix.maihaocai.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galranix.maihaocai.BuildConfig;
import com.x.xutils.log.XLog;
import com.zqebsdk.zqebsdk;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * 秤数据提供者
 */
public class ScaleDataProvider {
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances.
     */
    private static ScaleDataProvider scaleDataProvider;
    private final String TAG = "EBSDK";
    private zqebsdk zqeb;
    /**
     * Set only when connect returns 0; it gates every command and whether poll results are
     * handled.
     */
    private boolean m_bConnected;
    /**
     * Every listener in the stack receives each reading, not only the top one.
     */
    private Stack<OnScaleListener> scaleListeners = new Stack<>();
    private ThreadUtils.SimpleTask<String[]> scaleTask;

    public ScaleDataProvider() {
    }

    public static ScaleDataProvider getInstance() {
        if (scaleDataProvider == null) {
            scaleDataProvider = new ScaleDataProvider();
        }
        return scaleDataProvider;
    }

    public void initScaleDevice(Activity context) {
        if(BuildConfig.isDevData){
            //模拟秤数据
            SimulateScale.getInstance().scaleChange(new SimulateScale.OnScaleValueChange() {
                @Override
                public void scaleValue(int ret, String scaleValue) {
                    // A simulator status of 0 is reported as stable and anything else as
                    // stabilizing; tare is always an empty string here.
                    if (ret == 0) {
                        for (OnScaleListener listener : scaleListeners) {
                            listener.onScaleData(ret, "重量稳定", scaleValue, "");
                        }
                    } else {
                        for (OnScaleListener listener : scaleListeners) {
                            listener.onScaleData(ret, "重量稳定中", scaleValue, "");
                        }
                    }
                }
            });
        }else{
            zqeb = new zqebsdk();
            XLog.e(String.format("SDK_Version:%s", zqebsdk.SDK_Version()));
            // The port and baud string goes to the SDK unchanged. Polling starts even if this
            // fails, but results are then ignored because the flag stays false.
            int ret = zqeb.EB_Connect("ttyS4:9600", context);
            if (ret == 0) {
                m_bConnected = true;
            }

            scaleTask = new ThreadUtils.SimpleTask<String[]>() {
                @Override
                public String[] doInBackground() throws Throwable {
                    // Runs off the main thread; the result carries the status at index 0, the
                    // weight at 1 and the tare at 2.
                    return zqeb.EB_GetWeightTare();
                }

                @Override
                public void onSuccess(String[] strRet) {
                    if (m_bConnected && strRet != null) {
                        int result = Integer.valueOf(strRet[0]);
                        String strWeight = "";
                        String strTare = "";
                        String strInfo = "";

                        // Only codes 0, 1 and 2 carry weight and tare; for the negative codes both
                        // stay empty, so code -2 reaches listeners with its message, "0" and "0".
                        switch (result) {
                            case 0:
                                strInfo  ="重量稳定";
                                strWeight = strRet[1];
                                strTare = strRet[2];
                                break;
                            case 1:
                                strInfo  ="重量稳定中……";
                                strWeight = strRet[1];
                                strTare = strRet[2];
                                break;
                            case 2:
                                strInfo  = "重量超限或不为零";
                                strWeight = strRet[1];
                                strTare = strRet[2];
                                break;
                            case -1:
                                strInfo  ="端口异常";
                                break;
                            case -2:
                                strInfo  = "底座未开机";
                                break;
                            case -3:
                                strInfo  = "数据异常";
                                break;
                            default:
                                strInfo  = String.format("未知异常（%s）", result);
                                break;
                        }
                        // Spaces and the kg suffix are removed, so " 1.250 kg" becomes "1.250",
                        // and an empty reading becomes "0".
                        String weight = TextUtils.isEmpty(strWeight) ? "0" : strWeight.replace(" ", "").replace("kg", "");
                        String tare = TextUtils.isEmpty(strTare) ? "0" : strTare.replace(" ", "").replace("kg", "");
                        for (OnScaleListener listener : scaleListeners) {
                            listener.onScaleData(result, strInfo, weight, tare);
                        }
                    }
                }
            };
            // Repeats every 300 ms until EB_Disconnect cancels the task.
            ThreadUtils.executeByCachedAtFixRate(scaleTask, 300, TimeUnit.MILLISECONDS);
        }
    }

    public void EB_SetZero() {
        if (zqeb != null && m_bConnected) {
            zqeb.EB_SetZero();
        }
    }

    public void EB_SetNetWeight() {
        if (zqeb != null && m_bConnected) {
            zqeb.EB_SetNetWeight();
        }
    }

    public void EB_ClearTare() {
        if (zqeb != null && m_bConnected) {
            zqeb.EB_ClearTare();
        }
    }

    public void EB_SetTare(Double tare) {
        if (zqeb != null && m_bConnected) {
            zqeb.EB_SetTare(tare);
        }
    }

    public void EB_Disconnect() {
        //模拟数据
        SimulateScale.getInstance().disconnect();

        //正式数据
        if (scaleTask != null) {
            // The simulator is stopped first on every call; the hardware poll, listeners and port
            // are handled below.
            ThreadUtils.cancel(scaleTask);
        }
        if(CollectionUtils.isNotEmpty(scaleListeners)){
            // Screens have to add their listeners again after the next init.
            scaleListeners.clear();
        }
        if (zqeb != null && m_bConnected) {
            // The flag is cleared before the port closes, so a poll result that arrives later is
            // ignored.
            m_bConnected = false;
            zqeb.EB_Disconnect();
        }
    }

    public interface OnScaleListener {
        void onScaleData(int scaleStatus, String scaleStatusText, String scaleValue, String tare);
    }

    public void addScaleListener(OnScaleListener callBack) {
        // The newest listener goes on top.
        scaleListeners.push(callBack);
    }

    public void removeScaleListener() {
        if(CollectionUtils.isNotEmpty(scaleListeners)){
            // Pops the most recent listener whichever caller asks, so removals must come in
            // reverse order of additions.
            scaleListeners.pop();
        }
    }
}
