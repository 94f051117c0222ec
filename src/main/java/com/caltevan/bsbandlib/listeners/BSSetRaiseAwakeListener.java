/*
 * Callback receiving only the command status of setting the raise-to-awake option.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetRaiseAwakeListener {
    void onSetRaise2AwakeSetting(EnumCmdStatus status);
}
