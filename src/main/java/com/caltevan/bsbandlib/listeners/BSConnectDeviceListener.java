/*
 * Connection callbacks for success, failure and disconnect; onReuqestVerificationCode returns a
 * code string to its caller.
 */
package com.caltevan.bsbandlib.listeners;

public interface BSConnectDeviceListener {
    void onConnectSucceed();
    void onFailedToConnect();
    void onDisconnect();
    String onReuqestVerificationCode();
}
