/*
 * Callback reporting a command status and the single BSSleepAlarm read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSleepAlarm;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetSleepAlarmListener {
    void onGetSleepAlarm(EnumCmdStatus status, BSSleepAlarm sleepAlarm);
}
