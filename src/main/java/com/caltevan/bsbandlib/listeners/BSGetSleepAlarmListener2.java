/*
 * Sleep alarm callbacks for three read shapes: one alarm at a given index, a single alarm, or an
 * array of alarms, each with a command status.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSleepAlarm;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetSleepAlarmListener2 {
    void onGetSleepAlarmByIndex(EnumCmdStatus status, int index, BSSleepAlarm sleepAlarm);
    void onGetSleepAlarm(EnumCmdStatus status, BSSleepAlarm sleepAlarm);
    void onGetSleepAlarmArray(EnumCmdStatus status, BSSleepAlarm[] sleepAlarms);
}
