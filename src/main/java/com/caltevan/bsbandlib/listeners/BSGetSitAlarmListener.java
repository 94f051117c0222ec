/*
 * Callback reporting a command status and the BSSitAlarm read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSitAlarm;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetSitAlarmListener {
    void onGetSitAlarm(EnumCmdStatus status, BSSitAlarm sitAlarm);
}
