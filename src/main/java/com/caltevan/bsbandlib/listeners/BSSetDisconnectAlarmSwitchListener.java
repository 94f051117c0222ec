/*
 * Callback reporting the set-disconnect-alarm command status, whether the alarm is open, and the
 * BSDisconnectAlarmMode.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSDisconnectAlarmMode;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetDisconnectAlarmSwitchListener {
    void onSetDisconnectAlarmSwitch(EnumCmdStatus status, boolean isOpen, BSDisconnectAlarmMode mode);
}
