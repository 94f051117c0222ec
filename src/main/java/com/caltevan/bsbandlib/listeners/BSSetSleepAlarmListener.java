/*
 * Callback receiving only the command status of setting the sleep alarm.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetSleepAlarmListener {
    void onSetSleepAlarm(EnumCmdStatus status);
}
