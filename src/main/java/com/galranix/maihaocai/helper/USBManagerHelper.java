/*
 * Finds attached USB devices through the system USB service, logging each device and the name of
 * its first interface. showUSB only logs, while getUsbDeviceByInterfaceName also returns the first
 * device whose first interface name equals the given string. The scan-gun constant is the
 * interface name a keyboard-type barcode scanner would be matched against.
 */
package com.galranix.maihaocai.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.x.xutils.log.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class USBManagerHelper {

    static USBManagerHelper instance;
    public static final String USB_INTERFACE_NAME_SCAN_GUN = "USB HID Keyboard";

    public static USBManagerHelper getInstance() {
        if (instance == null) {
            instance = new USBManagerHelper();
        }
        return instance;
    }

    public void showUSB(Activity activity) {
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        XLog.e("USB设备数量: " + deviceList.size());

        Set<Map.Entry<String, UsbDevice>> entrySet = deviceList.entrySet();
        for (Map.Entry<String, UsbDevice> usbDeviceEntry : entrySet) {
            UsbDevice usbDevice = usbDeviceEntry.getValue();
            XLog.e("\nUSB设备信息: " + usbDeviceEntry.getKey() + "======== " + usbDevice.toString());

            // Only interface 0 is inspected for each device.
            String name = usbDevice.getInterface(0).getName();
            XLog.e("\nUSB设备信息-name: " + name);
        }
    }

    public UsbDevice getUsbDeviceByInterfaceName(Activity activity,String interfaceName) {
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        XLog.e("USB设备数量: " + deviceList.size());

        Set<Map.Entry<String, UsbDevice>> entrySet = deviceList.entrySet();
        for (Map.Entry<String, UsbDevice> usbDeviceEntry : entrySet) {
            UsbDevice usbDevice = usbDeviceEntry.getValue();
            XLog.e("\nUSB设备信息: " + usbDeviceEntry.getKey() + "======== " + usbDevice.toString());

            String name = usbDevice.getInterface(0).getName();
            XLog.e("\nUSB设备信息-name: " + name);

            // The comparison also treats two nulls as equal. The first match in the map's
            // iteration order is returned, and null when no device matches.
            if(TextUtils.equals(name,interfaceName)){
                return usbDevice;
            }
        }
        return null;
    }
}
