/*
 * Callback reporting the set-ANCS command status with the SMS and call switch flags.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetAncsSwitchListener {
    void onSetAncsSwitch(EnumCmdStatus status, boolean sms, boolean call);
}
