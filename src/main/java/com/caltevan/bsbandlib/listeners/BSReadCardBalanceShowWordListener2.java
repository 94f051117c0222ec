/*
 * Paged variant: reports a command status, the page count, this page's index and length, and the
 * page's bytes.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSReadCardBalanceShowWordListener2 {
    void onReadCardBalanceShowWord2(EnumCmdStatus status, byte pages, byte pageIndex, byte lengthInPage, ArrayList<Byte> data);
}
