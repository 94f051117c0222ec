/*
 * Callback delivering a command status, the BSSleepAlgoData and the parsed sleep records as
 * BSSleepDataParser.Data entries.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSleepDataParser;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import java.util.List;

public interface BSGetSleepDataListener {
    void onGetSleepData(EnumCmdStatus status, BSSleepAlgoData algoData, List<BSSleepDataParser.Data> sleepData);
}
