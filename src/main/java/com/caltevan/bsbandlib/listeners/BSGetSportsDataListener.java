/*
 * Callback delivering a command status and the list of BSSportsData records read from the band.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSSportsData;
import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.List;

public interface BSGetSportsDataListener {
    void onGetSportsData(EnumCmdStatus status, List<BSSportsData> sportsData);
}
