/*
 * Callback receiving only the command status of stopping the call notice.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSStopNoticeCallListener {
    void onStopNoticeCall(EnumCmdStatus status);
}
