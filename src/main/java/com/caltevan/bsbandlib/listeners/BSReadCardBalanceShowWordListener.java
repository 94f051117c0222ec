/*
 * Callback reporting a command status and the card-balance show-word bytes read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSReadCardBalanceShowWordListener {
    void onReadCardBalanceShowWord(EnumCmdStatus status, ArrayList<Byte> showWord);
}
