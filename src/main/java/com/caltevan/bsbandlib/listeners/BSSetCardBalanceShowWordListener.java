/*
 * Callback receiving only the command status of setting the card-balance show word.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetCardBalanceShowWordListener {
    void onSetCardBalanceShowWord(EnumCmdStatus status);
}
