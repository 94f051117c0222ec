/*
 * Callback receiving only the command status of setting the sit alarm.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetSitAlarmListener {
    void onSetSitAlarm(EnumCmdStatus status);
}
