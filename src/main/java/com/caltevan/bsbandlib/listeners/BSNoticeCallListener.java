/*
 * Callback receiving only the command status of an incoming-call notice command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSNoticeCallListener {
    void onNoticeCall(EnumCmdStatus status);
}
