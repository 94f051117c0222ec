/*
 * Callback reporting a command status and the BSUndisturbedSetting read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSUndisturbedSetting;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetUndisturbedSettingListener {
    void onGetUndisturbedSetting(EnumCmdStatus status, BSUndisturbedSetting setting);
}
