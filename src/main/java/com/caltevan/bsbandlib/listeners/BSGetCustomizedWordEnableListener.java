/*
 * Callback reporting a command status and whether the customized word is enabled.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetCustomizedWordEnableListener {
    void onGetCustomizedWordEnable(EnumCmdStatus status, boolean enabled);
}
