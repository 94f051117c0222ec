/*
 * Keeps one process-wide binding to a device-management service found by action and package, and
 * routes device listing, setup, data transfer, buffering and status checks through it.
 * initialization stores the application context, starts a background handler thread and begins
 * binding; while the service package is not installed, connectService reposts itself on that
 * thread every 100 ms. The ServiceConnection sets and clears mService, which isConnect and the
 * remote calls read, and checkConnectionStatus runs before each remote call to retry the bind or
 * fail early. destroy stops the thread and unbinds, so a later initialization starts over.
 */
package com.sunmi.devicesdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.devicemanager.ICallBack;
import com.sunmi.devicemanager.ICheckDeviceListener;
import com.sunmi.devicemanager.IDeviceManagerInterface;
import com.sunmi.devicemanager.device.Device;
import com.sunmi.devicemanager.exception.DeviceManagerException;
import com.sunmi.devicesdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>Device connection and management</h1> <br>
 */
public class DeviceManager {
    /**
     * Action and package used to bind; SERVICE_PACKAGE is also looked up in the package manager to
     * decide between binding and retrying.
     */
    private static final String SERVICE_ACTION = "com.sunmi.devicemanager.IDeviceManagerInterface";
    private static final String SERVICE_PACKAGE = "com.sunmi.devicemanager";

    /**
     * Set from the binder in onServiceConnected and cleared on disconnect or destroy; null means
     * the bind has not completed.
     */
    private IDeviceManagerInterface mService;
    private Context mContext;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Version code and name of the installed service package, recorded on each bind attempt;
     * checkDeviceAsync compares mVerCode with 19102301 to choose per-device or batched checking.
     */
    private int mVerCode;
    private String mVerName;

    private DeviceManager() {
    }

    /**
     * Holder idiom: the instance is created on first access to SingletonContainer, and class
     * initialization guarantees that happens once.
     */
    public static DeviceManager getInstance() {
        return SingletonContainer.instance;
    }

    private static class SingletonContainer {
        private static DeviceManager instance = new DeviceManager();
    }

    /**
     * Does nothing before initialization or after destroy; FLAG_ACTIVITY_NEW_TASK is required
     * because mContext is an application context, not an activity.
     */
    public void startSettingActivity() {
        if (mContext != null) {
            mContext.startActivity(new Intent("com.sunmi.devicemanager.SettingActivity")
                    .setPackage("com.sunmi.devicemanager").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Turn debug information on or off.
     *
     * @param isDebug Is enable debug.
     */
    public void setDebug(boolean isDebug) {
        LogUtils.setDebug(isDebug);
    }

    /**
     * Initialize to bind connection to Device Manager service. <br><br>
     * <b>Note: Please initialize the "DeviceManager" object in your project as early as possible,such as in the
     * Application.onCreate()</b>
     *
     * @param context {@link Context} Your application context.
     * @throws DeviceManagerException When 'context' is empty.
     */
    public void initialization(Context context) throws DeviceManagerException {
        if (context == null) {
            throw new DeviceManagerException(-302,
                    "parameter must be no null!");
        }
        // A repeated call before destroy keeps the existing thread and binding.
        if (mContext != null) {
            return;
        }
        // The first call after construction or destroy starts a new background thread. That
        // thread runs the connection retries and the asynchronous device checks.
        mHandlerThread = new HandlerThread("device_sdk_bg");
        mHandlerThread.start();
        // The handler uses the new thread's looper, so connect retries and the checkDeviceAsync
        // task run off the caller's thread.
        mHandler = new Handler(mHandlerThread.getLooper());

        // The application context avoids holding the caller's activity, and a non-null mContext is
        // what marks the manager as initialized.
        mContext = context.getApplicationContext();
        connectService();
    }

    /**
     * One shared Runnable, so removeCallbacks can drop a pending retry before the next is posted
     * and at most one retry is queued.
     */
    private Runnable runConnectService = () -> connectService();

    private void connectService() {
        PackageInfo pInfo = getAppInfo(mContext, SERVICE_PACKAGE);
        if (pInfo != null) {
            Intent intent = new Intent();
            intent.setPackage(SERVICE_PACKAGE);
            intent.setAction(SERVICE_ACTION);
            // Binding is asynchronous: mService stays null until onServiceConnected runs later, so
            // a caller right after this still sees isConnect return false.
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            LogUtils.d("sdk initialization.");
            mVerName = pInfo.versionName;
            mVerCode = pInfo.versionCode;
            LogUtils.d("VerName:" + mVerName + ",VerCode:" + mVerCode);
        } else {
            // Package missing: retry after 100 ms on the background thread, repeating until the
            // package appears or destroy empties the handler's queue.
            mHandler.removeCallbacks(runConnectService);
            mHandler.postDelayed(runConnectService, 100L);
        }
    }

    /**
     * release binding connection to Device Manager service.
     */
    public void destroy() {
        try {
            if (mContext == null) {
                return;
            }
            LogUtils.d("sdk destroy.");
            // The printer manager is torn down first, while the binding and the background thread
            // still exist.
            PrinterManager.getInstance().destroy();
            try {
                if (mHandler != null)
                    mHandler.removeCallbacksAndMessages(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // quitSafely lets messages already due run before stopping; on older API
                    // levels quit discards them.
                    mHandlerThread.quitSafely();
                } else {
                    mHandlerThread.quit();
                }
                // join blocks until the looper thread has ended, so no background task is running
                // when the binding is released below.
                mHandlerThread.join();
                mHandlerThread = null;
                mHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached even if stopping the thread failed, because the inner catch absorbs that;
            // mContext is cleared last so a later initialization goes ahead.
            mContext.unbindService(connection);
            mService = null;
            mContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isConnect() {
        return mService != null;
    }

    /**
     * When initialized but unbound, this fires another bind attempt and throws -208 only if the
     * service package is absent; with the package present it returns at once without waiting, so
     * mService may still be null and service() covers that case.
     */
    void checkConnectionStatus() throws DeviceManagerException {
        if (isConnect()) {
            return;
        }
        if (mContext == null || mHandler == null) {
            throw new DeviceManagerException(-205,
                    "This method need initialization DeviceManager!");
        } else {
            connectService();
            if (getAppInfo(mContext, SERVICE_PACKAGE) == null) {
                throw new DeviceManagerException(-208,
                        "Equipment system not installed \u201cDevice Manager Service\u201d!");
            }
        }
    }

    /**
     * A device with a non-empty uuid passes without further checks; otherwise Device.checkType
     * must return true. Both failures use code -302, like other parameter errors.
     */
    void checkDevice(Device device) {
        if (device == null) {
            throw new DeviceManagerException(-302,
                    "Device isn't null!");
        }
        if (device.uuid == null || device.uuid.isEmpty()) {
            if (!device.checkType()) {
                throw new DeviceManagerException(-302,
                        "Device parameter is error!");
            }
        }
    }

    /**
     * Gives package classes the background handler; throws -205 before initialization or after
     * destroy.
     */
    Handler getBgHandler() {
        if (mHandler != null) {
            return mHandler;
        }
        throw new DeviceManagerException(-205,
                "This method need initialization DeviceManager!");
    }

    private ServiceConnection connection = new ServiceConnection() {

        // Delivered on the main thread; only swaps mService, which service() copies once into a
        // local before use.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IDeviceManagerInterface.Stub.asInterface(service);
            LogUtils.d("Connection device manager service success.");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            LogUtils.d("Disconnection device manager service.");
        }

    };

    /**
     * The bound service. Until the asynchronous bind has connected, a call fails like a remote
     * call, and each caller's RemoteException catch reports it.
     */
    private IDeviceManagerInterface service() throws RemoteException {
        IDeviceManagerInterface service = mService;
        if (service == null) {
            throw new RemoteException("Device manager service is not connected.");
        }
        return service;
    }

    /**
     * Every failure, including a missing initialization, is printed and returns null instead of
     * being thrown, so callers must handle a null list.
     */
    List<Device> getDevice(int deviceType)
            throws DeviceManagerException {
        List<Device> lstDevice = null;
        try {
            checkConnectionStatus();
            lstDevice = mService.getDeviceList(deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstDevice;
    }

    void addDevice(Device device) throws DeviceManagerException {
        // Validation and connection errors propagate as unchecked DeviceManagerException; only
        // RemoteException, including the not-connected one from service(), is absorbed here.
        checkDevice(device);
        try {
            checkConnectionStatus();
            service().addDevice(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void setDefaultDevice(Device device) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            service().setDefaultDevice(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's result, or -1 when the remote call fails or the bind has not
     * completed.
     */
    int sendData(Device device, byte[] data)
            throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            return service().sendData(device, data);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    void registerReceiveData(Device device, ICallBack callback)
            throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            service().registerReceiveData(device, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void unregisterReceiveData(Device device) throws DeviceManagerException {
        checkDevice(device);
        try {
            checkConnectionStatus();
            service().unregisterReceiveData(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's own code, or -203 when the remote call fails or the bind has not
     * completed; commitBuffer and sendDataForOutEvent follow the same rule.
     */
    int enterBuffer(Device device, boolean isClearBuffer) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            return service().enterBuffer(device, isClearBuffer);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -203;
        }
    }

    int commitBuffer(Device device, ICallBack callback) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            return service().commitBuffer(device, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -203;
        }
    }

    int sendDataForOutEvent(Device device, byte[] data) {
        checkDevice(device);
        try {
            checkConnectionStatus();
            return service().sendDataForOutEvent(device, data);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -203;
        }
    }


    /**
     * Checks the devices through the Device Manager service and returns updated status information.
     *
     * @param devices The list where sync devices.
     * @return List The service's result if it has the same size as 'devices', else 'devices'.
     */
    List<Device> checkDevice(List<Device> devices) {
        // A null or empty list is returned as it is, without needing a connection.
        if (devices == null || devices.size() == 0) {
            return devices;
        }
        // Every element is validated first, so one bad device throws before any remote call.
        for (Device device : devices) {
            checkDevice(device);
        }
        try {
            checkConnectionStatus();
            List<Device> result = service().checkDevice(devices);
            // A result of another length cannot be matched to the input, so the caller's list is
            // returned unchanged; for example, 3 devices in and 2 out gives back the original 3.
            if (result == null || result.size() != devices.size()) {
                return devices;
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
            return devices;
        }
    }

    /**
     * Determine whether the device is connected correctly.
     *
     * @param devices  The list where checked devices.
     * @param listener See {@link ICheckDeviceListener}.
     */
    void checkDeviceAsync(List<Device> devices, ICheckDeviceListener listener) {
        // A listener is required only when there is something to check; a null or empty list may
        // come with a null listener.
        if (listener == null && devices != null && devices.size() != 0) {
            throw new DeviceManagerException(-302,
                    "The parameter 'listener' cannot be empty.");
        }
        // Runs on the background thread and returns at once; if the connection check fails the
        // task ends and the listener is never called.
        mHandler.post(() -> {
            try {
                checkConnectionStatus();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (devices == null || devices.size() == 0) {
                if (listener != null)
                    try {
                        listener.onComplete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                return;
            }
            List<Device> listDevice = new ArrayList<>();
            for (Device device : devices) {
                try {
                    checkDevice(device);
                    listDevice.add(device);
                    // Service versions below 19102301 are checked one at a time: listDevice holds
                    // just this device, its result is reported at once with code 0, and the list
                    // is cleared for the next device.
                    if (mVerCode < 19102301) {
                        List<Device> result = mService.checkDevice(listDevice);
                        if (result == null || result.size() != 1) {
                            // Without a usable single result, the input device and its own state
                            // attribute are reported.
                            listener.onDeviceChecked(device, 0, device.getAttr("state"));
                        } else {
                            listener.onDeviceChecked(result.get(0), 0, result.get(0).getAttr("state"));
                        }
                        listDevice.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On older versions the list is cleared so a device whose remote check failed
                    // is not carried into the next call; the failure is reported with -1 and the
                    // exception message after its state attribute is set to "0".
                    if (mVerCode < 19102301) {
                        listDevice.clear();
                    }
                    try {
                        device.putAttr("state", "0");
                        listener.onDeviceChecked(device, -1, e.getMessage());
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Older versions get onComplete here; newer ones send every device that passed
            // validation in one remote call and hand the listener to the service.
            if (mVerCode < 19102301) {
                try {
                    listener.onComplete();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    service().checkDeviceAsync(listDevice, listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Get app info via given package name.
     *
     * @param context     Context
     * @param packageName AndroidMainifest package name
     */
    private PackageInfo getAppInfo(Context context, String packageName) {
        // Returns null when the package is not installed, which connectService and
        // checkConnectionStatus treat as absent.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }
}
