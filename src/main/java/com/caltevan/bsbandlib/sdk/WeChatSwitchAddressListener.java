/*
 * Second stage of switching WeChat on. It receives the band's WeChat address, hex-encodes it, and
 * starts a DeviceAccreditRequest on a new thread with the device type and the app id, key and
 * secret, with WeChatSwitchRequestCallback handling the reply. An empty address or an unknown
 * device type reports onSwitchWeChat(false, false) without any request.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.request.http.DeviceAccreditRequest;
import com.caltevan.bsbandlib.listeners.BSOnGetWeChatAddressListener;

 final class WeChatSwitchAddressListener implements BSOnGetWeChatAddressListener{

    final WeChatSwitchListener switchListener;
    WeChatSwitchAddressListener(WeChatSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onGetWeChatBleAddress(byte[] address) {
        // No address means no request can be built, so the switch fails immediately.
        if (address == null || address.length == 0){
            if (switchListener.listener != null){
                switchListener.listener.onSwitchWeChat(false,false);
            }
            return;
        }
        // Hex-encodes the address with two upper-case digits per byte, e.g. {0x0C, 0xFF} gives
        // "0CFF".
        StringBuffer buffer = new StringBuffer();
        for (byte b : address){
            buffer.append(String.format("%02X",b));
        }
        // -1 is the BSDevFunc default, meaning no capability reply has set the device type.
        int devType = switchListener.manager.core.devFunc.deviceType;
        if (devType == -1){
            if (switchListener.listener != null){
                switchListener.listener.onSwitchWeChat(false,false);
            }
            return;
        }
        // The accredit request is started on its own thread; its result arrives through
        // WeChatSwitchRequestCallback.
        new Thread(new DeviceAccreditRequest(
                new WeChatSwitchRequestCallback(this),
                Integer.toString(devType),buffer.toString(),
                BSBandSDKManager.appInfo.getAppId(),
                BSBandSDKManager.appInfo.getAppKey(),
                BSBandSDKManager.appInfo.getAppSecret()
        )).start();
    }
}
