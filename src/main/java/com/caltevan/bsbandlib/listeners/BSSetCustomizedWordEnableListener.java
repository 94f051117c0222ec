/*
 * Callback receiving only the command status of enabling or disabling the customized word.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetCustomizedWordEnableListener {
    void onSetCustomizedWordEnable(EnumCmdStatus status);
}
