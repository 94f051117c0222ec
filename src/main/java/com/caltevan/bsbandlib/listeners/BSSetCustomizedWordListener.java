/*
 * Callback receiving only the command status of setting the customized word.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetCustomizedWordListener {
    void onSetCustomizedWord(EnumCmdStatus status);
}
