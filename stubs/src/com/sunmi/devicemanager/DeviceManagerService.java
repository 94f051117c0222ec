// Stand-in for the Sunmi Device Manager service (a device host app on Sunmi terminals): keeps the peripherals added to it
// in memory, lists them by type, checks them (state "1" for a device it knows, "0" for one it doesn't) and keeps the
// bytes sent to each device, which a buffer holds back until it is committed.
package com.sunmi.devicemanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.devicemanager.device.Device;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceManagerService extends Service {
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, ByteArrayOutputStream> sent = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> buffers = new HashMap<>();
    private final Map<String, ICallBack> receivers = new HashMap<>();

    /** The bytes that reached a device so far. */
    public byte[] sentTo(Device device) {
        ByteArrayOutputStream out = sent.get(device.uuid);
        return out == null ? new byte[0] : out.toByteArray();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder lives in this process, so IDeviceManagerInterface.Stub.asInterface returns
        // this object and calls run directly with nothing parcelled. addDevice and checkDevice
        // therefore change the caller's own Device objects, which a call to a service in another
        // process would not.
        return binder;
    }

    private final IDeviceManagerInterface.Stub binder = new IDeviceManagerInterface.Stub() {
        @Override
        public synchronized List<Device> getDeviceList(int deviceType) {
            List<Device> list = new ArrayList<>();
            for (Device device : devices.values()) {
                if (device.type == deviceType) {
                    list.add(device);
                }
            }
            return list;
        }

        @Override
        public synchronized void addDevice(Device device) {
            if (device.uuid == null || device.uuid.isEmpty()) {
                device.uuid = UUID.randomUUID().toString();
            }
            device.putAttr("state", "1");
            devices.put(device.uuid, device);
        }

        @Override
        public synchronized void setDefaultDevice(Device device) {
            for (Device known : devices.values()) {
                if (known.type == device.type) {
                    known.putAttr("default", String.valueOf(known.uuid.equals(device.uuid)));
                }
            }
        }

        @Override
        public synchronized int sendData(Device device, byte[] data) {
            ByteArrayOutputStream buffer = buffers.get(device.uuid);
            return buffer != null ? write(buffer, data) : sendDataForOutEvent(device, data);
        }

        @Override
        public synchronized void registerReceiveData(Device device, ICallBack callback) {
            receivers.put(device.uuid, callback);
        }

        @Override
        public synchronized void unregisterReceiveData(Device device) {
            receivers.remove(device.uuid);
        }

        @Override
        public synchronized int enterBuffer(Device device, boolean isClearBuffer) {
            if (!devices.containsKey(device.uuid)) {
                return -1;
            }
            if (isClearBuffer || !buffers.containsKey(device.uuid)) {
                buffers.put(device.uuid, new ByteArrayOutputStream());
            }
            return 0;
        }

        @Override
        public synchronized int commitBuffer(Device device, ICallBack callback) {
            ByteArrayOutputStream buffer = buffers.remove(device.uuid);
            return buffer == null ? -1 : sendDataForOutEvent(device, buffer.toByteArray());
        }

        @Override
        public synchronized int sendDataForOutEvent(Device device, byte[] data) {
            if (!devices.containsKey(device.uuid)) {
                return -1;
            }
            if (!sent.containsKey(device.uuid)) {
                sent.put(device.uuid, new ByteArrayOutputStream());
            }
            return write(sent.get(device.uuid), data);
        }

        @Override
        public synchronized List<Device> checkDevice(List<Device> list) {
            for (Device device : list) {
                device.putAttr("state", devices.containsKey(device.uuid) ? "1" : "0");
            }
            return new ArrayList<>(list);
        }

        @Override
        public void checkDeviceAsync(List<Device> list, ICheckDeviceListener listener) throws RemoteException {
            for (Device device : checkDevice(list)) {
                listener.onDeviceChecked(device, 0, device.getAttr("state"));
            }
            listener.onComplete();
        }

        private int write(ByteArrayOutputStream out, byte[] data) {
            out.write(data, 0, data.length);
            return 0;
        }
    };
}
