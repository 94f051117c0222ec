/*
 * Callback reporting a command status and the BSRaiseAwake setting read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSRaiseAwake;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetRaiseAwakeListener {
    void onGetRaise2AwakeSetting(EnumCmdStatus status, BSRaiseAwake raiseAwake);
}
