package com.caltevan.bsbandlib.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.SystemClock;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSEnterRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSExitRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSOnGetWeChatAddressListener;
import com.caltevan.bsbandlib.listeners.BSOnWeChatSwitchListener;
import com.caltevan.bsbandlib.listeners.BSPushActivityNotificationListener;
import com.caltevan.bsbandlib.listeners.BSRemoteEventListener;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds connection and mode state for one band. Each command below runs on executor and, except
 * where noted, reports back through handler.
 */
public class BSBandCore {

    // Constant field
    static final int STATE_IDLE = 0;

    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;

    private static BSBandCore instance;

    private ReentrantLock gattLock;
    private BluetoothGatt gatt;
    private BluetoothManager bluetoothManager;

    private int connectionState = STATE_IDLE;

    private BluetoothGattCharacteristic weChatAddrCharacteristic;

    /**
     * Command mode of the band. While it is not MODE_NORMAL_CMD, WeChat requests are refused, and
     * pushes report CMD_STATUS_IN_REMOTE_MODE.
     */
    enum DeviceMode {
        MODE_NORMAL_CMD,
        MODE_REMOTE;

        /**
         * Each constant holds one shared code. setDeviceMode overwrites it on the constant itself,
         * so the value stays for every later reader of that constant.
         */
        private byte code = CODE_NORMAL_CMD;

        final static byte CODE_NORMAL_CMD = 0;
        final static byte CODE_REMOTE = 1;
        final static byte CODE_RESERVED = 2;

        byte getCode() {
            return code;
        }
    }

    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;

    private ReentrantLock deviceLock;

    BSBluetoothDevice currentDevice = null;

    BSDevFuncManager.BSDevFunc devFunc = null;

    /**
     * Reads the WeChat address characteristic. synchronized only covers queuing the task; the read
     * runs later on executor.
     */
    synchronized void getWeChatAddress(final BSOnGetWeChatAddressListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null devFunc means support is unknown, so the request goes ahead. Only an
                // explicit lack of support ends it here.
                if (devFunc != null && !devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetWeChatBleAddress(null);
                            }
                        }
                    });
                    return;
                }

                // Each early exit answers null through handler.
                if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetWeChatBleAddress(null);
                        }
                    });
                    return;
                }

                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetWeChatBleAddress(null);
                            }
                        }
                    });
                    return;
                }

                if (gatt == null || weChatAddrCharacteristic == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetWeChatBleAddress(null);
                        }
                    });
                    return;
                }

                long millis = SystemClock.elapsedRealtime();

                // Cleared first so that a value from an earlier read cannot satisfy the wait
                // below.
                readValue = null;
                // 1 while a characteristic read is pending
                readState = 1;
                boolean result = gatt.readCharacteristic(weChatAddrCharacteristic);
                Logger.i("BSBandCore", "read WeChat Addr--->" + result);
                // If the read cannot be started, the task ends without any callback.
                if (!result) {
                    return;
                }

                // Busy-wait up to 3 s for the read callback to fill readValue
                while ((SystemClock.elapsedRealtime() - millis) < 3000L && readValue == null) {}

                // Reset to 0 whether or not the value arrived.
                readState = 0;

                // On timeout readValue is still null, and no callback is posted.
                if (readValue != null) {
                   Logger.i("BSBandCore", "--->Read WeChat " + Logger.formatBytes(readValue, "WeChat Address"));
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           listener.onGetWeChatBleAddress(readValue);
                       }
                   });
                }
            }
        });
    }

    /**
     * Asks the band to turn WeChat on or off. The listener gets whether the reported state matches
     * the request, and the reported state.
     */
    synchronized void switchWeChat(final boolean enabled, final BSOnWeChatSwitchListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (devFunc != null && !devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSwitchWeChat(false, false);
                            }
                        }
                    });

                    return;
                }

                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSwitchWeChat(false, false);
                            }
                        }
                    });

                    return;
                }

                // Frame is 63, 5, then 1 to enable or 0 to disable.
                final ArrayList<Byte> paramData = new ArrayList<Byte>();

                paramData.add((byte) 63);
                paramData.add((byte) 5);
                paramData.add((byte) (enabled ? 0x01 : 0x00));

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // Only timeout and parameter errors are answered. Other exception types end
                    // the task with no callback.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSwitchWeChat(false, false);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                try {
                    if (recvCmdItem != null && recvCmdItem.isSuccess()) {
                        // Index 2 is read before the header check, so a reply with fewer than
                        // three params goes to the IndexOutOfBoundsException branch.
                        final int mockCmdType = (((Byte) recvCmdItem.getRecvParams().get(0)) & 0xFF);
                        final int mockCmdSubType = (((Byte) recvCmdItem.getRecvParams().get(1)) & 0xFF);

                        final int enableStatus = (((Byte) recvCmdItem.getRecvParams().get(2)) & 0xFF);

                        // The reply must echo 63/5. The first argument is true when the status
                        // equals the request. For example, with enabled=true, status 1 gives
                        // (true, true) and status 0 gives (false, false).
                        if (mockCmdType == 63 && mockCmdSubType == 5) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSwitchWeChat((enableStatus == 1) == enabled,
                                            enableStatus == 1);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSwitchWeChat(false, enabled);
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSwitchWeChat(false, enabled);
                            }
                        });
                    }
                } catch (IndexOutOfBoundsException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSwitchWeChat(false, enabled);
                        }
                    });
                }
            }
        });
    }


    /**
     * Queries the band's WeChat switch state without changing it.
     */
    synchronized void checkWeChatSwitch(final BSOnWeChatSwitchListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (instance.devFunc != null && !instance.devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCheckWeChatSwitch(false, false);
                            }
                        }
                    });
                    return;
                }


                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCheckWeChatSwitch(false, false);
                            }
                        }
                    });

                    return;
                }

                final ArrayList<Byte> paramData = new ArrayList<Byte>();

                paramData.add((byte) 63);
                // Stored as the signed byte -123, which is 0x85 (133) unsigned. That is why the
                // reply subtype is compared with 133 after masking with 0xFF.
                paramData.add((byte) -123);

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // As in switchWeChat, other exception types end the task silently.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onCheckWeChatSwitch(false, false);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                try {
                    if (recvCmdItem != null && recvCmdItem.isSuccess()) {
                        final int mockCmdType = (((Byte) recvCmdItem.getRecvParams().get(0)) & 0xFF);
                        final int mockCmdSubType = (((Byte) recvCmdItem.getRecvParams().get(1)) & 0xFF);

                        final int enableStatus = (((Byte) recvCmdItem.getRecvParams().get(2)) & 0xFF);

                        // The first argument only says that the reply was well formed. The second
                        // is the switch state, which is on when the status byte is 1.
                        if (mockCmdType == 63 && mockCmdSubType == 133) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCheckWeChatSwitch(true, enableStatus == 1);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCheckWeChatSwitch(false, false);
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCheckWeChatSwitch(false, false);
                            }
                        });
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckWeChatSwitch(false, false);
                        }
                    });
                }
            }
        });
    }

    EnumCmdStatus checkCmdStatus() {
        if (!isBluetoothEnabled()) {
            return EnumCmdStatus.CMD_STATUS_BLE_NOT_OPEN;
        }

        // Both the connected and the bound state count as ready for commands.
        if (connectionState == STATE_CONNECTED || connectionState == STATE_BOUND) {
            return EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED;
        } else {
            return EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED;
        }
    }

    /**
     * Returns the system's GATT-connected device whose address matches currentDevice. Returns null
     * when there is no gatt, no manager, no current device or no match.
     */
    BluetoothDevice getConnectedDevice() {
        if (gatt != null && bluetoothManager != null) {
            Logger.i("BSBandCore", "getConnectedDevice--->111111");
            if (currentDevice == null) {
                return null;
            }

            List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice dev: connectedDevices) {
                Logger.i("BSBandCore", "getConnectedDevice--->dev.getAddress()=" + dev.getAddress() +
                        " mCurDevice.getmAddress()=" + currentDevice.getmAddress());
                if (dev.getAddress().equals(currentDevice.getmAddress())) {
                    return dev;
                }
            }
        }

        return null;
    }

    /**
     * True only when gatt's device address equals device's address. A null on either side gives
     * false.
     */
    private boolean isGattForDevice(BluetoothGatt gatt, BSBluetoothDevice device) {
        gattLock.lock();
        boolean result = (gatt != null) && (gatt.getDevice() != null) && (device != null) &&
                (gatt.getDevice().getAddress().equals(device.getmAddress()));
        gattLock.unlock();

        return result;
    }


    /**
     * Sends an activity notification to the band. It is refused in remote mode.
     */
    synchronized void pushActivityNotification(final BSActivityNotification activityNotification,
                                               final BSPushActivityNotificationListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceMode.MODE_REMOTE.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                // This result is delivered directly on the executor thread, not posted to handler
                // like the others.
                if (activityNotification == null) {
                    if (listener != null) {
                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                    return;
                }

                // The frame is 67, 5, type, then the caller's payload. A 4-byte payload gives a
                // 7-byte frame; a null payload gives a 3-byte one.
                final byte[] paramData = new byte[3 + (activityNotification.getParamData() == null ? 0 :
                        activityNotification.getParamData().length)];
                paramData[0] = (byte) 67;
                paramData[1] = (byte) 5;
                paramData[2] = (byte) (activityNotification.getType() & 0xFF);

                if (activityNotification.getParamData() != null) {
                    System.arraycopy(activityNotification.getParamData(), 0, paramData, 3,
                            activityNotification.getParamData()
                            .length);
                }

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = sendCommand((byte) 1, (byte) 0,
                            (byte) 4,
                                paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                    }
                    return;
                }

                // A null reply is reported as not connected.
                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if (recvCmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                }

            }
        });
    }

    /**
     * Read under deviceLock because executor tasks change the mode while callers on other threads
     * check it.
     */
    DeviceMode getDeviceMode() {
        deviceLock.lock();
        DeviceMode ret = deviceMode;
        deviceLock.unlock();

        return ret;
    }

    /**
     * Sets the mode and its code in one locked step. The code is written onto the enum constant,
     * so every holder of that constant sees it.
     */
    private void setDeviceMode(DeviceMode dMode, byte code) {
        deviceLock.lock();
        deviceMode = dMode;
        deviceMode.code = code;
        deviceLock.unlock();
    }

    private BSRemoteEventListener remoteEventListener = null;

    /**
     * Asks the band to enter the given remote mode. eventListener is kept for the remote events
     * that follow.
     */
    synchronized void enterRemoteMode(final BSRemoteMode.RemoteMode remoteMode,
            final BSEnterRemoteModeListener listener, BSRemoteEventListener eventListener) {
        // Rejected synchronously, with no callback, when any argument is null.
        if (remoteMode == null || listener == null || eventListener == null) {
            return;
        }

        // Kept even if entering remote mode then fails.
        remoteEventListener = eventListener;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceMode.MODE_REMOTE.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, remoteMode);
                            }
                        }
                    });
                    return;
                }

                if (remoteMode == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS, null);
                            }
                        }
                    });
                    return;
                }

                // The frame is 67, 2, then 1 to enter (exitRemoteMode sends 0), then the mode
                // byte.
                final ArrayList<Byte> paramData = new ArrayList<Byte>();
                paramData.add((byte) 67);
                paramData.add((byte) 2);
                paramData.add((byte) 1);
                paramData.add(remoteMode.getMode());

                CmdItem recvCmdItem = null;

                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0,
                            (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // Other exception types end the task with no callback.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, remoteMode);
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,
                                            remoteMode);
                                }
                            });
                    }

                    return;
                }

                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED,
                                    remoteMode);
                        }
                    });
                    return;
                }

                try {
                    if (recvCmdItem.isSuccess()) {
                        final int socialCmdType = (((Byte) recvCmdItem.getRecvParams().get(0)) & 0xFF);
                        final int remoteSubCmdType = (((Byte) recvCmdItem.getRecvParams().get(1)) & 0xFF);

                        // The reply must echo the request's 67/2 header. Otherwise, or when the
                        // command fails, control falls through to CMD_STATUS_RECV_INFO_INCORRECT
                        // below.
                        if (socialCmdType == 67 && remoteSubCmdType == 2) {
                            // Only REMOTE_MODE_PHOTO switches to remote mode. Any other mode the
                            // band accepts is reported as success but leaves the device in normal
                            // command mode.
                            switch (remoteMode) {
                                case REMOTE_MODE_PHOTO:
                                    setDeviceMode(DeviceMode.MODE_REMOTE, DeviceMode.CODE_REMOTE);
                                    break;
                                default:
                                    setDeviceMode(DeviceMode.MODE_NORMAL_CMD, DeviceMode.CODE_NORMAL_CMD);
                                    break;
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                            remoteMode);
                                }
                            });
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, remoteMode);
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, remoteMode);
                    }
                });
            }
        });
    }

    /**
     * Asks the band to leave remote mode. The local mode is reset to normal even if the command
     * fails.
     */
    synchronized void exitRemoteMode(final BSExitRemoteModeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                // Being in normal mode already counts as success, and nothing is sent.
                if (DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                    return;
                }

                final ArrayList<Byte> paramData = new ArrayList<Byte>();
                paramData.add((byte) 67);
                paramData.add((byte) 2);
                paramData.add((byte) 0);
                // Reads the current mode's code before the reset below. After setDeviceMode it
                // would always be CODE_NORMAL_CMD (0). For photo remote mode the frame becomes 67,
                // 2, 0, 1.
                paramData.add(getDeviceMode().getCode());

                // Back to normal mode before sending, whatever the command's outcome.
                setDeviceMode(DeviceMode.MODE_NORMAL_CMD, DeviceMode.CODE_NORMAL_CMD);

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0,
                            (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                    }
                    return;
                }

                // A null reply is reported as not connected, although the local mode has already
                // been reset.
                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    });
                    return;
                }

                if (recvCmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                    return;
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                    return;
                }
            }
        });
    }

    /**
     * Filled by the read callback while readState is 1. getWeChatAddress polls it for up to 3000
     * ms of elapsedRealtime.
     */
    private byte[] readValue = null;
    private int readState = 0;

    Handler handler;

    ExecutorService executor;
}
