/*
 * Callback receiving only the command status of the modify-unread-SMS command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSModifiyUnreadSmsListener {
    void onModifiyUnreadSms(EnumCmdStatus status);
}
