/*
 * First stage of the WeChat status check: it wraps the caller's listener and the SDK manager. When
 * told the band is online, it asks the manager for the WeChat address, handing on a
 * WeChatCheckAddressListener that reaches back here for the caller's listener and the manager;
 * offline goes straight to (false, false).
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.listeners.BSOnWeChatSwitchListener;

final class WeChatCheckSwitchListener implements BSOnWeChatSwitchListener {

    /**
     * Package-visible so the later stages can read the caller's listener and the manager through
     * this object.
     */
    final BSOnWeChatSwitchListener listener;
    final BSBandSDKManager manager;

    WeChatCheckSwitchListener(BSBandSDKManager manager, BSOnWeChatSwitchListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCheckWeChatSwitch(boolean isOnline, boolean isOpen) {
        if (!isOnline){
            if (listener != null){
                listener.onCheckWeChatSwitch(false,false);
            }
        }else {
            manager.requestWeChatAddress(new WeChatCheckAddressListener(this));
        }
    }

    /**
     * Left empty; this wrapper only handles the check path.
     */
    @Override
    public void onSwitchWeChat(boolean isSuccess, boolean isOpen) {

    }
}
