/*
 * Callback receiving only the command status of the modify-missed-call command.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSModifiyMissedCallListener {
    void onModifiyMissedCall(EnumCmdStatus status);
}
