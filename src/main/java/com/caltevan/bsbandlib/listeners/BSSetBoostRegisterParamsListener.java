/*
 * Callback receiving only the command status of setting boost register parameters.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetBoostRegisterParamsListener {
    void onSetBoostRegisterParams(EnumCmdStatus status);
}
