/*
 * Callback reporting the asynchronous SE switch command status and the resulting on state.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSeListener {
    void onSwitchSE_Async(EnumCmdStatus status, boolean on);
}
