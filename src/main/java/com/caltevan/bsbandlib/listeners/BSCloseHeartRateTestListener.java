/*
 * Callback receiving only the command status of closing the heart-rate test.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSCloseHeartRateTestListener {
    void onCloseHeartRateTest(EnumCmdStatus status);
}
