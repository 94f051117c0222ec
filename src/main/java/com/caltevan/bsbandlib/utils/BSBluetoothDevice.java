package com.caltevan.bsbandlib.utils;

/**
 * A band found by the scan or named by the app: its name, address and signal strength.
 */
public class BSBluetoothDevice {

    public enum BSDeviceStatus {
        BLE_DEVICE_DISCONNECTED,
        BLE_DEVICE_SEARCHING,
        BLE_DEVICE_CONNECTING,
        BLE_DEVICE_BLE_CONNECTED,
        BLE_DEVICE_CONNECTED
    }

    private final String mName;
    private final String mAddress;
    private final int mRssi;

    public BSBluetoothDevice(String name, String address, int rssi) {
        mName = name;
        mAddress = address;
        mRssi = rssi;
    }

    public BSBluetoothDevice(String name, String address) {
        this(name, address, 0);
    }

    /** Null gives null. */
    public static BSBluetoothDevice copy(BSBluetoothDevice device) {
        return device == null ? null : new BSBluetoothDevice(device.mName, device.mAddress, device.mRssi);
    }

    public String getmAddress() {
        return mAddress;
    }
}
