/*
 * Final stage of the WeChat status check: it turns the accredit-query result into the caller's
 * onCheckWeChatSwitch, reporting both flags as true only for a successful, accredited answer, and
 * false on request errors.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.request.http.DeviceAccreditQueryRequest;
import com.caltevan.bsbandlib.request.http.HttpJsonRequest;
import com.caltevan.bsbandlib.request.http.RequestListener;

final class WeChatCheckRequestCallback implements RequestListener{

    private final WeChatCheckAddressListener addressListener;

    WeChatCheckRequestCallback(WeChatCheckAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onRequestFinished(HttpJsonRequest request) {
        // Only WeChatCheckAddressListener creates this callback, and it pairs it with a
        // DeviceAccreditQueryRequest, so the cast matches that request type.
        DeviceAccreditQueryRequest tmp= ((DeviceAccreditQueryRequest)request);
        if (addressListener.switchListener.listener != null) {
            // Both flags use the same test: resultCode 0 with accreditTime 0 still yields (false,
            // false).
            addressListener.switchListener.listener.onCheckWeChatSwitch(
                    tmp.resultCode == 0 && tmp.accreditTime > 0,
                    tmp.resultCode == 0 && tmp.accreditTime > 0
            );
        }
    }

    @Override
    public void onRequestOccurError(int error) {
        // The error code is not passed on; any failure reads as (false, false).
        if (addressListener.switchListener.listener != null) {

            addressListener.switchListener.listener.onCheckWeChatSwitch(false,false);
        }
    }
}
