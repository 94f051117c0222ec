/*
 * Callback contract for BLE advertising: one call reports whether advertising succeeded, the other
 * hands over messages received meanwhile.
 */
package com.galranix.maihaocai.ble.listener;

public interface BSAdvertiserListener {

    /**
     * 广播结果通知
     */
    void onAdvertiserResult(boolean advertiserStatus);

    /**
     * 广播过程中收到的数据及数据解析
     */
    void onAdvertiserData(String msg);

}
