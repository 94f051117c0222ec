/*
 * Callback reporting the set-location-broadcast command status and whether broadcast is open.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetLocBroadcastSwitchListener {
    void onSetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen);
}
