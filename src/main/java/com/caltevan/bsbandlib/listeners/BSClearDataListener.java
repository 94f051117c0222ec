/*
 * Callback receiving only the command status of the clear-data command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSClearDataListener {
    void onClearData(EnumCmdStatus status);
}
