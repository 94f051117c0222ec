/*
 * Callback receiving only the command status of setting user info.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSSetUserInfoListener {
    void onSetUserInfo(EnumCmdStatus status);
}
