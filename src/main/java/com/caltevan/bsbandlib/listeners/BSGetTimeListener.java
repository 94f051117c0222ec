/*
 * Callback reporting a command status, the device time in milliseconds, and its TimeZone.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.TimeZone;

public interface BSGetTimeListener {
    void onGetDeviceTime(EnumCmdStatus status, long timeMillis, TimeZone timeZone);
}
