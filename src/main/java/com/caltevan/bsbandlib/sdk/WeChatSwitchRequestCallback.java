/*
 * Final stage of switching WeChat on: it maps the accredit request result to onSwitchWeChat on the
 * caller's listener, with both flags true only for a successful, accredited answer.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.request.http.DeviceAccreditRequest;
import com.caltevan.bsbandlib.request.http.HttpJsonRequest;
import com.caltevan.bsbandlib.request.http.RequestListener;

final class WeChatSwitchRequestCallback implements RequestListener {

    private final WeChatSwitchAddressListener addressListener;

    WeChatSwitchRequestCallback(WeChatSwitchAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onRequestFinished(HttpJsonRequest request) {
        // WeChatSwitchAddressListener always pairs this callback with a DeviceAccreditRequest, so
        // the cast holds for that path.
        DeviceAccreditRequest tmp = (DeviceAccreditRequest) request;
        if (addressListener.switchListener.listener != null) {

            // Success requires both resultCode 0 and a positive accreditTime; for example,
            // resultCode 1 gives (false, false).
            addressListener.switchListener.listener.onSwitchWeChat(
                    tmp.resultCode == 0 && tmp.accreditTime > 0,
                    tmp.resultCode == 0 && tmp.accreditTime > 0);
        }
    }

    @Override
    public void onRequestOccurError(int error) {

        // The error code is dropped; the caller only sees (false, false).
        if (addressListener.switchListener.listener != null) {
            addressListener.switchListener.listener.onSwitchWeChat(false, false);
        }
    }
}
