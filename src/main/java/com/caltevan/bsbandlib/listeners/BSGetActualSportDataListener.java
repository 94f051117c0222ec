/*
 * Callback delivering a command status with current step, distance and calorie counts.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetActualSportDataListener {
    void onGetActualSportData(EnumCmdStatus status, int steps, int distance, int calories);
}
