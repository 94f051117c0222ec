/*
 * Callback receiving only the command status of the update-band-shake command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSUpdateBandShakeListener {
    void onUpdateBandShake(EnumCmdStatus status);
}
