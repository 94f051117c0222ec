/*
 * Callback receiving only the command status of pushing an activity notification.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSPushActivityNotificationListener {
    void onPushActivityNotification(EnumCmdStatus status);
}
