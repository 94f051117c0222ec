/*
 * Callback reporting a command status, whether the disconnect alarm is open, and its
 * BSDisconnectAlarmMode.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSDisconnectAlarmMode;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetDisconnectAlarmSwitchListener {
    void onGetDisconnectAlarmSwitch(EnumCmdStatus status, boolean isOpen, BSDisconnectAlarmMode mode);
}
