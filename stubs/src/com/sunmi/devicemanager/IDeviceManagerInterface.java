// Stand-in for the Sunmi Device Manager service's AIDL interface; Stub serves an in-process implementation only (no remote proxy).
package com.sunmi.devicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

import java.util.List;

public interface IDeviceManagerInterface extends IInterface {
    /**
     * Unlike a Stub generated from AIDL, this one overrides no onTransact and has no Proxy, so it
     * serves callers only through queryLocalInterface within its own process.
     */
    abstract class Stub extends Binder implements IDeviceManagerInterface {
        private static final String DESCRIPTOR = "com.sunmi.devicemanager.IDeviceManagerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the service behind a binder of this process, or null for any other binder.
         */
        public static IDeviceManagerInterface asInterface(IBinder obj) {
            return obj == null ? null : (IDeviceManagerInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    List<Device> getDeviceList(int deviceType) throws RemoteException;

    void addDevice(Device device) throws RemoteException;

    void setDefaultDevice(Device device) throws RemoteException;

    int sendData(Device device, byte[] data) throws RemoteException;

    void registerReceiveData(Device device, ICallBack callback) throws RemoteException;

    void unregisterReceiveData(Device device) throws RemoteException;

    int enterBuffer(Device device, boolean isClearBuffer) throws RemoteException;

    int commitBuffer(Device device, ICallBack callback) throws RemoteException;

    int sendDataForOutEvent(Device device, byte[] data) throws RemoteException;

    List<Device> checkDevice(List<Device> devices) throws RemoteException;

    void checkDeviceAsync(List<Device> devices, ICheckDeviceListener listener) throws RemoteException;
}
