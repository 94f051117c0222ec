/*
 * Callback receiving only the command status after actual sport data is cleared.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSClearActualSportDataListener {
    void onClearActualSportData(EnumCmdStatus status);
}
