/*
 * Callback for old-format sleep data, delivering a command status, the BSSleepAlgoData and the
 * list of BSSleepDataOld records.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSleepDataOld;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import java.util.List;

public interface BSGetOldSleepDataListener {
    void onGetSleepData(EnumCmdStatus status, BSSleepAlgoData algoData, List<BSSleepDataOld> sleepData);
}
