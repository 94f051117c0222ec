/*
 * Callback receiving a raw command's status and its reply bytes.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSSendCmdListener {
    void onSendCmd(EnumCmdStatus status, ArrayList<Byte> reply);
}
