/*
 * Callback reporting the status of a bind-band command and its boolean result.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSBindBandListener {
    void onBindBand(EnumCmdStatus status, boolean result);
}
