/*
 * Callback reporting a command status, the command and read type bytes, and the card-balance
 * command list as Byte arrays.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSReadCardBalanceReadCmdAndTypeListener {
    void onReadCardBalanceReadCmdAndType(EnumCmdStatus status, byte cmdType, byte readType, ArrayList<Byte[]> cmdList);
}
