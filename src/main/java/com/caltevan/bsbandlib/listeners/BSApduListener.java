/*
 * Callback receiving a command status and the APDU bytes returned asynchronously.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSApduListener {
    void onAPDU_Async(EnumCmdStatus status, ArrayList<Byte> apdu);
}
