// Stand-in for the Sunmi Device Manager's AIDL data callback; the app only passes it through.
package com.sunmi.devicemanager;

import android.os.IInterface;

public interface ICallBack extends IInterface {
}
