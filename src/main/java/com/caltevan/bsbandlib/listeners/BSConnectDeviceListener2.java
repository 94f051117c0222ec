package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.BSDevFuncManager;

/**
 * For connectDeviceWithCheck: the app sees the device's capabilities and decides whether to bind,
 * with which key.
 */
public interface BSConnectDeviceListener2 extends BSConnectDeviceListener {

    void onRequestCheckDevice(BSDevFuncManager.BSDevFunc devFunc, BSDeviceConnectCheckListener checkListener);

    interface BSDeviceConnectCheckListener {
        void onDeviceConnectChecked(boolean result, String deviceKey);
    }
}
