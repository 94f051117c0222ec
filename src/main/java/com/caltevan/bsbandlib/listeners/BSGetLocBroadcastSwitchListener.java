/*
 * Callback reporting a command status and whether location broadcast is open.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetLocBroadcastSwitchListener {
    void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen);
}
