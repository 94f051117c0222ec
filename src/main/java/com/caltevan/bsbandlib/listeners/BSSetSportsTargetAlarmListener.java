/*
 * Callback receiving only the command status of setting the sports target alarm.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetSportsTargetAlarmListener {
    void onSetSportsTargetAlarm(EnumCmdStatus status);
}
