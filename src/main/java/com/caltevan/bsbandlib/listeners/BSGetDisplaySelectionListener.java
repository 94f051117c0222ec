/*
 * Callback reporting a command status and the BSDeviceDisplay describing the band's display
 * selection.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSDeviceDisplay;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetDisplaySelectionListener {
    void onGetDisplaySelection(EnumCmdStatus status, BSDeviceDisplay deviceDisplay);
}
