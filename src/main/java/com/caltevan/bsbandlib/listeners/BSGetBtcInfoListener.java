/*
 * Callback receiving a command status and the BTC info reply bytes.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSGetBtcInfoListener {
    void onGetBtcInfo(EnumCmdStatus status, ArrayList<Byte> info);
}
