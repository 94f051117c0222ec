/*
 * Callback reporting the password-manager-with-type command status and its boolean result.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSPasswordManagerWithTypeListener {
    void onPasswordManagerWithType(EnumCmdStatus status, boolean result);
}
