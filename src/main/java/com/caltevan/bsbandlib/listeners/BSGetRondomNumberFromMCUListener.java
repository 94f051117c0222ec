/*
 * Callback receiving a command status and the value bytes of the get-random-number-from-MCU
 * command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetRondomNumberFromMCUListener {
    void onGetRondomNumberFromMCU(EnumCmdStatus status, byte[] value);
}
