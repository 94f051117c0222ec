/*
 * Callback receiving only the command status of clearing the customized name.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSClearCustomizedNameListener {
    void onClearCustomizedName(EnumCmdStatus status);
}
