/*
 * Callback receiving only the command status of exiting remote mode.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSExitRemoteModeListener {
    void onExitRemoteMode(EnumCmdStatus status);
}
