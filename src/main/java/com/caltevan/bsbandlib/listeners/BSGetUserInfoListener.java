/*
 * Callback reporting a command status and the BSUserInfo read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSUserInfo;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

public interface BSGetUserInfoListener {
    void onGetUserInfo(EnumCmdStatus status, BSUserInfo userInfo);
}
