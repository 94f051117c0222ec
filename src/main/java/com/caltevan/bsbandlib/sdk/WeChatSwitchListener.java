/*
 * First stage of switching WeChat on: it wraps the caller's listener and the SDK manager. When
 * online, it fetches the WeChat address through the manager with a WeChatSwitchAddressListener
 * pointing back here; offline reports (false, false) at once.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.listeners.BSOnWeChatSwitchListener;

final class WeChatSwitchListener implements BSOnWeChatSwitchListener {

    final BSOnWeChatSwitchListener listener;
    final BSBandSDKManager manager;
    WeChatSwitchListener(BSBandSDKManager manager, BSOnWeChatSwitchListener listener){
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * isOnline false ends the flow here; otherwise the address lookup continues it.
     */
    @Override
    public void onSwitchWeChat(boolean isOnline,  boolean isOpen) {
        if (!isOnline){
            if (listener != null){
                listener.onSwitchWeChat(false,false);
            }
        }else{
            manager.requestWeChatAddress(new WeChatSwitchAddressListener(this));
        }
    }

    /**
     * Left empty; this wrapper only handles the switch path.
     */
    @Override
    public void onCheckWeChatSwitch(boolean isOnline, boolean isOpen) {
    }
}
