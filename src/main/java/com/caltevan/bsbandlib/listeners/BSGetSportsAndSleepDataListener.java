package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSportsData;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import java.util.List;

public interface BSGetSportsAndSleepDataListener {
    /**
     * A listener class that also declares onGetSportsAndSleepDataWithOriData(status, sports, rawSleep, algo)
     * gets that one instead (BSBandSDKManager looks it up by name).
     */
    void onGetSportsAndSleepData(EnumCmdStatus status, List<BSSportsData> sportsData, BSSleepAlgoData algoData);
}
