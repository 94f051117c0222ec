/*
 * Callback receiving only the command status of setting card-balance read command and type.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetCardBalanceReadCmdAndTypeListener {
    void onSetCardBalanceReadCmdAndType(EnumCmdStatus status);
}
