/*
 * Callback receiving a BSRemoteMode.RemoteEvent from the band, without a command status.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSRemoteMode;

public interface BSRemoteEventListener {
    void onRemoteEvent(BSRemoteMode.RemoteEvent event);
}
