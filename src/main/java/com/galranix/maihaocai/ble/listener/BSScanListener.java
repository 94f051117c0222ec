/*
 * Callback for scan outcomes, delivering an EnumStatus together with the app's BSDevice model and
 * the raw Android BluetoothDevice for the same result.
 */
package com.galranix.maihaocai.ble.listener;

import android.bluetooth.BluetoothDevice;

import com.galranix.maihaocai.ble.data.model.BSDevice;
import com.galranix.maihaocai.ble.enums.EnumStatus;

public interface BSScanListener {

    /**
     * 扫描结果回调
     */
    void onScanResult(EnumStatus status, BSDevice bsDevice, BluetoothDevice result);

}
