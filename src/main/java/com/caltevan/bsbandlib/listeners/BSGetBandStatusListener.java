/*
 * Callback reporting a command status together with the band's state as an EnumBandStatus.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumBandStatus;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetBandStatusListener {
    void onGetBandStatus(EnumCmdStatus status, EnumBandStatus bandStatus);
}
