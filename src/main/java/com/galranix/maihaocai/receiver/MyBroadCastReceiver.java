/*
 * Routes incoming broadcasts to the DSReceiver singleton by action. The connection-status action
 * goes to onConnectStateChange and the data action goes to onReceive. Any other action is ignored.
 */
package com.galranix.maihaocai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import sunmi.ds.DSReceiver;

/**
 * sunmi广播接收器
 */
public class MyBroadCastReceiver extends BroadcastReceiver {

    private static final String CONNECT_STATE = "com.sunmi.hcservice.status";// 连接状态

    private static final String RECEIVE_DATA = "com.sunmi.hcservice";// 接收数据

    private DSReceiver mDSReceiver = null;

    public MyBroadCastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The DSReceiver instance is fetched again on every broadcast, using the context that came
        // with it.
        mDSReceiver = DSReceiver.getInstance(context);
        // Switching on a null string would throw a NullPointerException, so a null intent or an
        // empty action skips dispatch entirely.
        if (intent != null
                && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            switch (action) {
                case CONNECT_STATE:
                    mDSReceiver.onConnectStateChange(intent);
                    break;
                case RECEIVE_DATA:
                    mDSReceiver.onReceive(intent);
                    break;
            }
        }
    }

}
