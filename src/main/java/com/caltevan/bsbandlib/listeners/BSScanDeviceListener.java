/*
 * Callback receiving one BSBluetoothDevice per call during a device scan.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.utils.BSBluetoothDevice;

public interface BSScanDeviceListener {
    void onScanDevice(BSBluetoothDevice device);
}
