/*
 * Fakes scale readings for dev builds. A task running every 500 ms raises a counter and reports it
 * as kilograms to one callback. The values alternate between ten ticks of rising weight with
 * status 1 and ten ticks of a fixed weight with status 0.
 */
package com.galranix.maihaocai.helper;

import com.blankj.utilcode.util.ThreadUtils;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class SimulateScale {
    private static SimulateScale instance;
    private ThreadUtils.SimpleTask<Object> task;
    private int mScaleStatus = 1;
    private int mScaleNet = 0;

    public interface OnScaleValueChange {
        void scaleValue(int ret, String scaleValue);
    }

    public static SimulateScale getInstance(){
        if(instance == null){
            instance = new SimulateScale();
        }
        return instance;
    }

    public void scaleChange(OnScaleValueChange onScaleValueChange) {
        task = new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(Object result) {

                mScaleNet++;
                int netWeights;
                // Ticks 1 to 9 report 0.001 to 0.009 with status 1, ticks 10 to 19 all report
                // 0.010 with status 0, and tick 20 starts rising again.
                if (mScaleNet / 10 % 2 == 0) {
                    mScaleStatus = 1;
                    netWeights = mScaleNet;
                } else {
                    mScaleStatus = 0;
                    netWeights = mScaleNet / 10 * 10;
                }
                if (null != onScaleValueChange) {
                    // The counter is divided by 1000 for the value, so 1250 becomes "1.25".
                    onScaleValueChange.scaleValue(mScaleStatus, new BigDecimal(netWeights).divide(new BigDecimal("1000")).toPlainString());
                }
            }
        };
        // The counter is not reset by disconnect, so a later scaleChange carries on from the last
        // value.
        ThreadUtils.executeByCpuAtFixRate(task, 500, TimeUnit.MILLISECONDS);
    }

    public void disconnect(){
        if(null != task){
            ThreadUtils.cancel(task);
        }
    }
}
