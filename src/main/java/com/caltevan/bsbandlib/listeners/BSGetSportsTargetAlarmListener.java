/*
 * Callback reporting status, the sports-target alarm switch and the target value.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetSportsTargetAlarmListener {
    void onGetSportsTargetAlarm(EnumCmdStatus status, boolean enabled, int target);
}
