/*
 * Callback that receives only the command status of the change-DFU-mode command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSChangeDfuModeListener {
    void onChangeDfuMode(EnumCmdStatus status);
}
