/*
 * Callback reporting a command status and the SMS and call ANCS switch states.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetAncsSwitchListener {
    void onGetAncsSwitch(EnumCmdStatus status, boolean sms, boolean call);
}
