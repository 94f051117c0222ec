/*
 * Callback receiving only the command status of the reset-device command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSResetDeviceListener {
    void onResetDevice(EnumCmdStatus status);
}
