/*
 * Callback reporting a command status and the BSHealthDataCollector holding the health data read.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSHealthDataCollector;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetHealthDataListener {
    void onGetHealthData(EnumCmdStatus status, BSHealthDataCollector collector);
}
