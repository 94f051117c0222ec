package com.caltevan.bsbandlib.sdk;
import android.os.Handler;
import android.text.format.Time;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.utils.AttrUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

/**
 * Runs band commands on the executor and reports each result to a listener, usually through the
 * handler.
 */
public class BSBandCore {
    /**
     * Callbacks posted here run on the handler's thread, not on the executor thread that talked to
     * the band.
     */
    Handler handler;
    /**
     * Runs the blocking send-and-wait of each command, so callers of the query and set methods
     * return at once.
     */
    ExecutorService executor;

    // 获取用户信息回调
    interface BSGetUserInfoInternalListener {
        void onGetUserInfo(EnumCmdStatus status, BSUserInfo userInfo);
    }

    // 获取手环信息回调
    interface BSGetAlarmInternalListener {
        void onGetAlarm(EnumCmdStatus status, BSBandInfo bandInfo);
    }

    // 获取设备时间回调
    interface BSGetTimeInternalListener {
        void onGetDeviceTime(EnumCmdStatus status, long epochTimeMilli, TimeZone deviceTimeZone);
    }

    // 设置设备时间回调
    interface BSSetTimeInternalListener {
        void onSetDeviceTime(EnumCmdStatus status);
    }

    // 查询用户信息命令
    synchronized void queryUserInfo(BSGetUserInfoInternalListener listener) {
        // The synchronized modifier only covers handing the task to the executor; the exchange
        // with the band runs later, outside the lock.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any mode other than MODE_NORMAL_CMD refuses the command before anything is sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }
                // Request frame: 0xaa header, command 0x07, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x07);
                toSendData.add((byte) 0x00);
                // The checksum covers the bytes already in the list, so it must be appended last.
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            return;
                        }
                        // Other exception types return without calling the listener, so the caller
                        // gets no callback at all.
                        default:
                            return;
                    }
                }
                // A null result with no exception is reported as a lost connection.
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }
                // A reply shorter than the indexes read here throws IndexOutOfBoundsException,
                // which is reported as bad received data.
                try {
                    if (recvData.isValid()) {
                        int cmdid = recvData.getData().get(0) & 0xff;
                        int markid = recvData.getData().get(1) & 0xff;
                        int length = recvData.getData().get(2) & 0xff;
                        // The reply must start with 0xaa (170), echo the command with the high bit
                        // set (0x07 | 0x80 = 0x87 = 135), and declare 14 payload bytes.
                        if (cmdid == 170 && markid == 135 && length == 14) {
                            final BSUserInfo info = new BSUserInfo();
                            if (info.parse(recvData.getData())) {
                                // 回调用户界面
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                });
            }
        });
    }

    // 设置手环时间
    synchronized void setDeviceTime(BSSetTimeInternalListener listener) {
        // The parameter is copied into a final local so the anonymous Runnables can capture it.
        final BSSetTimeInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                // 年 月 日 时 分 秒 星期
                Time t = new Time(Time.getCurrentTimezone());
                t.setToNow();
                // The band takes a two-digit year, for example 2025 becomes 25.
                int year = t.year % 100;
                // Time.month counts from 0, so January is 0 and is sent as 1.
                int month = t.month + 1;
                int day = t.monthDay;
                // Time.weekDay counts from Sunday = 0. The band's scale starts at Monday = 0, so
                // Sunday wraps from -1 to 6.
                int weekday = t.weekDay - 1;
                if (weekday == -1) {
                    weekday = 6;
                }
                int hour = t.hour;
                int minute = t.minute;
                int second = t.second;
                Logger.debug("BSBandCore", "setBandTime--->" + year + " " + month + " " + day + " " + hour + " " + minute + " " + second + " " + weekday);
                // Request frame: 0xaa header, command 0x0a, and 7 payload bytes (year, month, day,
                // hour, minute, second, weekday), then the checksum.
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x0a);
                toSendData.add((byte) 0x07);

                // Reading the decimal digits as hex gives BCD, one digit per nibble. For example
                // 25 becomes "25", which is 0x25, and 59 seconds becomes 0x59.
                toSendData.add(Byte.parseByte(Integer.toString(year), 16));
                toSendData.add(Byte.parseByte(Integer.toString(month), 16));
                toSendData.add(Byte.parseByte(Integer.toString(day), 16));
                toSendData.add(Byte.parseByte(Integer.toString(hour), 16));
                toSendData.add(Byte.parseByte(Integer.toString(minute), 16));
                toSendData.add(Byte.parseByte(Integer.toString(second), 16));
                toSendData.add(Byte.parseByte(Integer.toString(weekday), 16));
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    // Same transport arguments as the other commands; only the frame differs.
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 04, toSendData,
                            3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        }
                        default:
                            return;
                    }
                }
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }
                try {
                    if (recvData.isValid()) {
                        int cmdid = recvData.getData().get(0) & 0xff;
                        int markid = recvData.getData().get(1) & 0xff;
                        int length = recvData.getData().get(2) & 0xff;
                        // Success needs the header 0xaa, the echoed command 0x0a | 0x80 = 0x8a =
                        // 138, and a length of 7. The other reply bytes are not read.
                        if (cmdid == 170 && markid == 138 && length == 7) {
                            // 回调用户界面
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                    }
                                }
                            });
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmListener != null) {
                            alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                });
            }
        });
    }

    // 获取设备时间
    synchronized void queryDeviceTime(BSGetTimeInternalListener listener) {
        // The parameter is copied into a final local so the anonymous Runnables can capture it.
        final BSGetTimeInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                // Every failure reports 0 milliseconds and a null time zone.
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, 0, null);
                            }
                        }
                    });
                    return;
                }
                // Request frame: 0xaa header, command 0x0b, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x0b);
                toSendData.add((byte) 0x00);
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, 0, null);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, 0, null);
                                    }
                                }
                            });
                            return;
                        }
                        default:
                            return;
                    }
                }
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, 0, null);
                            }
                        }
                    });
                    return;
                }
                try {
                    if (recvData.isValid()) {
                        int cmdid = recvData.getData().get(0) & 0xff;
                        int markid = recvData.getData().get(1) & 0xff;
                        int length = recvData.getData().get(2) & 0xff;
                        // The reply must carry the header 0xaa, the echoed command 0x0b | 0x80 =
                        // 0x8b = 139, and 7 payload bytes.
                        if (cmdid == 170 && markid == 139 && length == 7) {
                            // The single-letter pattern accepts numbers without zero padding,
                            // which matches the unpadded string built below.
                            final SimpleDateFormat sdf = new SimpleDateFormat("y-M-d H:m:s");
                            // Fields are BCD starting at index 3, the reverse of the encoding in
                            // setDeviceTime. For example 0x25 gives 25, plus 2000 gives 2025. The
                            // weekday byte at index 9 is not read.
                            final int year = AttrUtil.BCD2Int((byte)( recvData.getData().get(3).byteValue() & 0xff) ) + 2000;
                            final int month = AttrUtil.BCD2Int((byte)( recvData.getData().get(4).byteValue() & 0xff ) );
                            final int day = AttrUtil.BCD2Int((byte)( recvData.getData().get(5).byteValue() & 0xff ) );
                            final int hour = AttrUtil.BCD2Int((byte)( recvData.getData().get(6).byteValue() & 0xff ) );
                            final int minute = AttrUtil.BCD2Int((byte)( recvData.getData().get(7).byteValue() & 0xff ) );
                            final int second = AttrUtil.BCD2Int((byte)( recvData.getData().get(8).byteValue() & 0xff ) );
                            // 回调用户界面
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // SimpleDateFormat is lenient by default, so out-of-range
                                        // fields such as month 13 roll over into the next unit
                                        // instead of throwing ParseException.
                                        Date date = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                                        if (alarmListener != null) {
                                            // The band's time is read as wall-clock time in the
                                            // phone's default zone, and that zone is what gets
                                            // reported.
                                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, date.getTime(), TimeZone.getDefault());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        // 回调用户界面 收到的信息有误
                                        if (alarmListener != null) {
                                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                                        }
                                    }
                                }
                            });
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmListener != null) {
                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                        }
                    }
                });
            }
        });
    }

    // 查询手环信息
    synchronized void queryAlarm(boolean isExecuteInHandler, BSGetAlarmInternalListener listener) {
        // Copied into final locals so the anonymous Runnables can capture them.
        final boolean executeInHandler = isExecuteInHandler;
        final BSGetAlarmInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Every outcome below branches on executeInHandler the same way; a new outcome
                // needs both branches to keep the threading consistent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                        }
                    }
                    return;
                }
                // Request frame: 0xaa header, command 0x08, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x08);
                toSendData.add((byte) 0x00);
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            if (executeInHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                }
                            }
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            if (executeInHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                }
                            }
                            return;
                        }
                        // Other exception types return without calling the listener, in either
                        // threading mode.
                        default:
                            return;
                    }
                }
                // A null result with no exception is reported as a lost connection.
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                        }
                    }
                    return;
                }
                try {
                    if (recvData.isValid()) {
                        int cmdid = recvData.getData().get(0) & 0xff;
                        int markid = recvData.getData().get(1) & 0xff;
                        int length = recvData.getData().get(2) & 0xff;
                        // The reply must carry the header 0xaa, the echoed command 0x08 | 0x80 =
                        // 0x88 = 136, and 13 payload bytes, before BSBandInfo.parse is tried.
                        if (cmdid == 170 && markid == 136 && length == 13) {
                            final BSBandInfo info = new BSBandInfo();
                            if (info.parse(recvData.getData())) {
                                // 回调用户界面
                                if (executeInHandler) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (alarmListener != null) {
                                                alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                            }
                                        }
                                    });
                                } else {
                                    if (alarmListener != null) {
                                        alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                    }
                                }
                                return;
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                    return;
                }
                // 回调用户界面 收到的信息有误
                if (executeInHandler) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                } else {
                    if (alarmListener != null) {
                        alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                    }
                }
            }
        });
    }

    /**
     * Only MODE_NORMAL_CMD lets the commands above run; any other value makes them report
     * CMD_STATUS_IN_REMOTE_MODE.
     */
    enum DeviceMode {
        MODE_NORMAL_CMD,
        MODE_REMOTE;

        final static byte CODE_NORMAL_CMD = 0;
        final static byte CODE_REMOTE = 1;
        final static byte CODE_RESERVED = 2;

        /**
         * Nothing in this file assigns code, so getCode returns 0 for both constants.
         */
        private byte code = 0;

        byte getCode() {
            return code;
        }
    }

    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;

    /**
     * Starts in normal command mode, so commands are accepted until the mode changes.
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    BSDevFuncManager.BSDevFunc devFunc = null;


}
