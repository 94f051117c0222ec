/*
 * Callback receiving the enter-remote-mode command status and the RemoteMode value reported with
 * it.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSRemoteMode;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSEnterRemoteModeListener {
    void onEnterRemoteMode(EnumCmdStatus status, BSRemoteMode.RemoteMode remoteMode);
}
