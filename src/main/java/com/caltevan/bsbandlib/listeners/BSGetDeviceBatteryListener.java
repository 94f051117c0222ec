/*
 * Callback reporting a command status and the device battery value as an int.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetDeviceBatteryListener {
    void onGetDeviceBattery(EnumCmdStatus status, int battery);
}
