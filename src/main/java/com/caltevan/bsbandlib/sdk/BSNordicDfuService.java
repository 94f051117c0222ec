package com.caltevan.bsbandlib.sdk;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The service that runs a Nordic update; its notification opens the app's activity that
 * updateDeviceFirmware's listener names. An app using the SDK declares it in its manifest.
 */
public class BSNordicDfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return BSBandSDKManager.getRootActivityClass();
    }
}
