/*
 * Second stage of the WeChat status check. It receives the band's WeChat address, hex-encodes it,
 * and starts a DeviceAccreditQueryRequest on a new thread with the device type and the app id, key
 * and secret; WeChatCheckRequestCallback then delivers the answer. An empty address or an unknown
 * device type ends the check at once with (false, false) to the caller's listener.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.request.http.DeviceAccreditQueryRequest;
import com.caltevan.bsbandlib.listeners.BSOnGetWeChatAddressListener;

final class WeChatCheckAddressListener implements BSOnGetWeChatAddressListener {

    final WeChatCheckSwitchListener switchListener;

    WeChatCheckAddressListener(WeChatCheckSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onGetWeChatBleAddress(byte[] address) {
        // No address means the check cannot go on, so the caller hears (false, false) without any
        // request.
        if (address == null || address.length == 0) {

            if (switchListener.listener != null){
                switchListener.listener.onCheckWeChatSwitch(false,false);
            }
            return;
        }
        // Each byte becomes two upper-case hex digits, e.g. {0x1A, 0xF0} gives "1AF0".
        StringBuffer buffer = new StringBuffer();
        for (byte b : address) {
            buffer.append(String.format("%02X", b));
        }
        // -1 is the BSDevFunc default, left in place when no capability reply has been parsed.
        int devType = switchListener.manager.core.devFunc.deviceType;
        if (devType == -1){
            if (switchListener.listener != null){
                switchListener.listener.onCheckWeChatSwitch(false,false);
            }
            return;
        }
        // The request runs on a fresh thread, so the callback is not invoked on the thread that
        // delivered the address.
        new Thread(new DeviceAccreditQueryRequest(
                new WeChatCheckRequestCallback(this),
                Integer.toString(devType), buffer.toString(),
                BSBandSDKManager.appInfo.getAppId(),
                BSBandSDKManager.appInfo.getAppKey(),
                BSBandSDKManager.appInfo.getAppSecret()
        )).start();
    }
}
