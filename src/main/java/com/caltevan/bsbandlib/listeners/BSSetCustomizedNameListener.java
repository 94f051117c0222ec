/*
 * Callback receiving only the command status of setting the customized name.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetCustomizedNameListener {
    void onSetCustomizedName(EnumCmdStatus status);
}
