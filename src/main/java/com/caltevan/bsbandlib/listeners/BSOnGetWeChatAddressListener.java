/*
 * Callback receiving the WeChat BLE address as raw bytes, with no status.
 */
package com.caltevan.bsbandlib.listeners;

public interface BSOnGetWeChatAddressListener {
    void onGetWeChatBleAddress(byte[] address);
}
