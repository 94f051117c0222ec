/*
 * Callback reporting the heart-rate test's command status, the heart rate and a quality value.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSStartHeartRateTestListener {
    void onStartHeartRateTest(EnumCmdStatus status, int heartRate, int quality);
}
