/*
 * Callback receiving a command status and the ATR bytes returned asynchronously.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSAtrListener {
    void onATR_Async(EnumCmdStatus status, ArrayList<Byte> atr);
}
