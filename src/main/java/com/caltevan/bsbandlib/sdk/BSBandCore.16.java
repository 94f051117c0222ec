package com.caltevan.bsbandlib.sdk;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSBindBandListener;
import com.caltevan.bsbandlib.listeners.BSGetRondomNumberFromMCUListener;
import com.caltevan.bsbandlib.listeners.BSNotifyBandReadSKListener;
import com.caltevan.bsbandlib.listeners.BSPasswordManagerWithTypeListener;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * @ClassName: BSBandCore
 * @Description: BSBand的SDK核心类.
 */
public class BSBandCore {

    /** 设备模式(普通指令 or Remote). */
    enum DeviceMode {
        MODE_NORMAL_CMD, MODE_REMOTE;
        static final byte CODE_NORMAL_CMD = 0x00;
        static final byte CODE_REMOTE = 0x01;
        static final byte CODE_RESERVED = 0x02;
        private byte code = CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }
    }

    /** 连接状态. */
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;

    /** 扫描回调. */
    private BluetoothAdapter.LeScanCallback scanCallback;

    /** Band所支持的附加功能 */
    BSDevFuncManager.BSDevFunc devFunc = null;

    /** 设备模式. */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;

    /** 线程池. 指令在其中执行. */
    ExecutorService executor;

    /** 用于投递监听器回调的Handler. */
    Handler handler;

    private boolean busy = false;

    /**
     * 绑定手环.
     */
    synchronized void bindBand(final BSBindBandListener listener) {
        // synchronized only covers handing the task to executor. The command itself runs later on
        // the executor thread, and the listener calls that report its outcome are posted to
        // handler.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Commands are refused in remote mode. The listener gets IN_REMOTE_MODE before
                // anything is sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                // The request frame is 0x66 followed by a command code: 0x02 bind, 0x03 notify SK,
                // 0x04 random number, 0x05 password. All four commands use the same createCmdItem
                // arguments.
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x02);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener may be null. Every post checks it, so the
                                    // command still runs when there is no one to tell.
                                    if (listener != null) {
                                        listener.onBindBand(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onBindBand(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        // Any other exception type falls through with cmdItem still null, and is
                        // reported below as device not connected.
                        default:
                            break;
                    }
                }
                // A null return from createCmdItem is also reported as device not connected.
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                // isValid false means a reply came back but cannot be used. It is reported as
                // incorrect received info.
                if (!cmdItem.isValid()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final boolean result = cmdItem.getResult().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBindBand(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通知手环读取SK.
     */
    synchronized void notifyBandReadSK(final BSNotifyBandReadSKListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This follows the same flow as bindBand with code 0x03, and the result byte is
                // read the same way.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x03);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isValid()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final boolean result = cmdItem.getResult().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取手环随机生成的随机数（用于认证）.
     */
    synchronized void getRandomNumberFromMcu(final BSGetRondomNumberFromMCUListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs the same checks as bindBand, but every failure passes null instead of
                // a value.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x04);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isValid()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                    return;
                }
                // result
                final ArrayList<Byte> resInfo = cmdItem.getResult();
                Logger.debug("BSBandCore", Logger.formatList(resInfo, "getRondomNumberFromMCU---> resInfo"));
                byte appCmdType = resInfo.get(0);
                byte cmdType = resInfo.get(1);
                // The reply must echo the request: byte 0 is 0x66 and byte 1 is 0x02 + 2, which is
                // 0x04, the same code sent above. On any other reply the method returns without
                // calling the listener at all.
                if (appCmdType != (byte) 0x66 || cmdType != (byte) 0x02 + 2) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The random number is the four bytes at indexes 2 to 5, in reply order.
                        // The reply needs at least six entries, or get throws on the handler
                        // thread.
                        byte[] value = {
                                resInfo.get(2),
                                resInfo.get(3),
                                resInfo.get(4),
                                resInfo.get(5)
                        };
                        if (listener != null) {
                            listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, value);
                        }
                    }
                });
            }
        });
    }

    /**
     * 密码管理.
     */
    synchronized void passwordManagerWithType(final EnumPwdType type, final byte[] pwdMd5,
            final BSPasswordManagerWithTypeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x05);

                // Unlike the other failure paths, this check and the null pwdMd5 check call the
                // listener directly on the executor thread instead of posting to handler.
                if (type == null) {
                    if (listener != null) {
                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                    }
                    return;
                }

                // Only the two known types add a type byte: 0x02 for verify, 0x01 for modify. Any
                // other type sends 0x66, 0x05 followed straight by the password bytes.
                if (type == EnumPwdType.TYPE_VERIFY_PASSWORD) {
                    sendInfo.add((byte) 0x02);
                } else if (type == EnumPwdType.TYPE_MODIFY_PASSWORD) {
                    sendInfo.add((byte) 0x01);
                }
                // The type byte is already appended before this check, but nothing is sent when
                // pwdMd5 is null.
                if (pwdMd5 == null) {
                    if (listener != null) {
                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                    }
                    return;
                }
                // Every byte of pwdMd5 is appended as given and its length is not checked here. An
                // empty array sends only the header and the type byte.
                for (byte item : pwdMd5) {
                    sendInfo.add(item);
                }

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isValid()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final ArrayList<Byte> resInfo = cmdItem.getResult();
                Logger.debug("BSBandCore", Logger.formatList(resInfo,
                        "passwordManagerWithType---> resInfo"));
                // Byte 2 of the reply is the status, and 0x00 means the band accepted the password
                // operation. The listener still gets CMD_EXECUTE_SUCCEED when it is not 0x00, only
                // with result false.
                final boolean result = cmdItem.getResult().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        byte value = resInfo.get(2);
                        if (listener != null) {
                            listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /** 内部连接状态回调. */
    interface BSBandInternalCallback {
        void onBind();

        void onConnect();

        void onDisconnect();

        void onFailToConnect();
        void onCheckDevType(BSDevFuncManager.BSDevFunc devFunc);
    }

    /** 操作回调. */
    private interface BSCmdCallback {
        void onCmdResponse(EnumCmdStatus status, CmdItem item);
    }

    /**
     * The type Scan runnable. 扫描线程
     */
    private class ScanRunnable implements Runnable {

        // 运行间隔.
        private int intervalMs = 3000;

        private final int stepMs = 10;// 大约10mS.

        // 计数.
        private int elapsedMs = 0;

        private boolean running = true;

        ScanRunnable() {
        }

        ScanRunnable(int intervalMs) {
            super();
            // The interval is never below one step. For example, 5 becomes 10 and 3000 stays 3000.
            this.intervalMs = Math.max(stepMs, intervalMs);
        }

        @Override
        public void run() {
            // A scan starts at once, before the first interval passes.
            restartLeScan(scanCallback);
            // The count is reset at the start of every run, so a reused instance does not restart
            // the scan early from a leftover count.
            elapsedMs = 0;// 注意要在此处初始化.
            try {
                // The loop ends when running is cleared, Bluetooth is turned off, or the thread is
                // interrupted.
                while (running && isBluetoothEnabled()) {
                    // Time is counted in steps, not read from a clock. 3000 ms is 300 sleeps of 10
                    // ms each, and since a sleep can overrun, the real period is at least that
                    // long.
                    if (elapsedMs >= intervalMs) {
                        elapsedMs = 0;
                        restartLeScan(scanCallback);
                        // Each restart of the scan is paired with setDeviceStatus(1).
                        setDeviceStatus(1);
                    }
                    elapsedMs += stepMs;

                    Thread.sleep(stepMs);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换成无符号short
     * @return two bytes
     */
    static byte[] intToTwoBytes(int n) {
        // This is big-endian and keeps only the low 16 bits. 300 gives {0x01, 0x2C}, 70000
        // (0x11170) gives {0x11, 0x70} with the top dropped, and -1 gives {0xFF, 0xFF}.
        byte[] b = new byte[2];
        b[1] = (byte)(n & 0xFF);
        b[0] = (byte)((n >> 8) & 0xFF);
        return b;
    }

    /** getMultipleSleepAlarm 指令返回结果. */
    interface BSGetMultipleSleepAlarmInternalListener {
        void onGetMultipleSleepAlarm(EnumCmdStatus status, int index, BSSleepAlarm sleepAlarm);
    }

    /** setMultipleSleepAlarm 指令返回结果. */
    interface BSSetMultipleSleepAlarmInternalListener {
        void onSetMultipleSleepAlarm(EnumCmdStatus status);
    }

    /** changeDfuMode 指令返回结果. */
    interface BSChangeDfuModeInternalListener {
        void onChangeDfuMode(EnumCmdStatus status);
    }

    /** stopNoticeCall 指令返回结果. */
    interface BSStopNoticeCallInternalListener {
        void onStopNoticeCall(EnumCmdStatus status);
    }

    /** setAncsSwitch 指令返回结果. */
    interface BSSetAncsSwitchInternalListener {
        void onSetAncsSwitch(EnumCmdStatus status, boolean isAncsOpen, boolean isAncsAdded);
    }

    /** noticeSms 指令返回结果. */
    interface BSNoticeSmsInternalListener {
        void onNoticeSms(EnumCmdStatus status);
    }

    /** noticeCall 指令返回结果. */
    interface BSNoticeCallInternalListener {
        void onNoticeCall(EnumCmdStatus status);
    }

    /** modifiyUnreadSms 指令返回结果. */
    interface BSModifiyUnreadSmsInternalListener {
        void onModifiyUnreadSms(EnumCmdStatus status);
    }

    /** modifiyMissedCall 指令返回结果. */
    interface BSModifiyMissedCallInternalListener {
        void onModifiyMissedCall(EnumCmdStatus status);
    }

    /** getAncsSwitch 指令返回结果. */
    interface BSGetAncsSwitchInternalListener {
        void onGetAncsSwitch(EnumCmdStatus status, boolean isAncsOpen, boolean isAncsAdded);
    }

    /** getLocBroadcastSwitch 指令返回结果. */
    interface BSGetLocBroadcastSwitchInternalListener {
        void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean isBSBandLoc,
                                     int devMajor, int devMinor, byte devPower, UUID uuid);
    }

    /** setLocBroadcastSwitch 指令返回结果. */
    interface BSSetLocBroadcastSwitchInternalListener {
        void onSetLocBroadcastSwitch(EnumCmdStatus status, boolean isBSBandLoc,
                                     int devMajor, int devMinor, byte devPower);
    }

    /** getHealthData 指令返回结果. */
    interface BSGetHealthDataInternalListener {
        void onGetHealthData(EnumCmdStatus status, List<BSSportsData> listSportsData,
                             List<BSSleepDataOld> listSleepData, BSSleepAlgoData listSleepAlgoData);
    }

    /** getActualSportData 指令返回结果. */
    interface BSGetActualSportDataInternalListener {
        void onGetActualSportData(EnumCmdStatus status, int step, int distance, int consume);
    }

    /** clearHealthData 指令返回结果. */
    interface BSClearHealthDataInternalListener {
        void onClearHealthData(EnumCmdStatus status);
    }

    /** clearActualSportData 指令返回结果. */
    interface BSClearActualSportDataInternalListener {
        void onClearActualSportData(EnumCmdStatus status);
    }

    /** setAlarm 指令返回结果. */
    interface BSSetAlarmInternalListener {
        void onSetAlarm(EnumCmdStatus status);
    }

    /** getAlarm 指令返回结果. */
    interface BSGetAlarmInternalListener {
        void onGetAlarm(EnumCmdStatus status, BSBandInfo bsband);
    }

    /** getUserInfo 指令返回结果. */
    interface BSGetUserInfoInternalListener {
        void onGetUserInfo(EnumCmdStatus status, BSUserInfo userInfo);
    }

    /** setUserInfo 指令返回结果. */
    interface BSSetUserInfoInternalListener {
        void onSetUserInfo(EnumCmdStatus status);
    }

    /** setTime 指令返回结果. */
    interface BSSetTimeInternalListener {
        void onSetDeviceTime(EnumCmdStatus status);
    }

    /** getTime 指令返回结果. */
    interface BSGetTimeInternalListener {
        void onGetDeviceTime(EnumCmdStatus status, long millis, TimeZone timeZone);
    }

    /** getFirmVersion 指令返回结果. */
    interface BSGetFirmVersionInternalListener {
        void onGetFirmVersion(EnumCmdStatus status, int major, int minor, int build);
    }

    /** APDU 指令返回结果. */
    interface BSApduInternalListener {
        void onAPDU_Async(EnumCmdStatus status, ArrayList<Byte> recvInfo);
    }

    /** ATR 指令返回结果. */
    interface BSAtrInternalListener {
        void onATR_Async(EnumCmdStatus status, ArrayList<Byte> recvInfo);
    }

    /** switchSE 指令返回结果. */
    interface BSSeInternalListener {
        void onSwitchSE_Async(EnumCmdStatus status, boolean toSwitch);
    }
}
