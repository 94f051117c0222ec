/*
 * Callback receiving only the command status of setting the display selection.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetDisplaySelectionListener {
    void onSetDisplaySelection(EnumCmdStatus status);
}
