/*
 * Callback receiving only the command status of the update-address command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSUpdateAddressListener {
    void onUpdateAddress(EnumCmdStatus status);
}
