/*
 * Callback receiving only the command status of setting the undisturbed setting.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetUndisturbedSettingListener {
    void onSetUndisturbedSetting(EnumCmdStatus status);
}
