/*
 * Callback reporting the notify-band-read-SK command status and its boolean result.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSNotifyBandReadSKListener {
    void onNotifyBandReadSK(EnumCmdStatus status, boolean result);
}
