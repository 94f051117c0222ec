// Stand-in for the Sunmi Device Manager's AIDL device-check listener.
package com.sunmi.devicemanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

public interface ICheckDeviceListener extends IInterface {
    void onDeviceChecked(Device device, int code, String state) throws RemoteException;

    void onComplete() throws RemoteException;
}
