package com.caltevan.bsbandlib.sdk;

import android.os.Handler;

import com.caltevan.bsbandlib.common.Logger;
import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Core command layer between the SDK and the band. Async operations run on executor and report
 * back through handler. Both fields start null and are dereferenced without checks, so they must
 * be set before any command method is called.
 */
public class BSBandCore {

    //连接手环状态
    static final int STATE_IDLE = 0;

    static final int STATE_CONNECTING = 2;//手机与手环连接进行中
    static final int STATE_CONNECTED = 3;//手机与手环连接成功

    private int connectionState = STATE_IDLE;

    enum DeviceMode {
        MODE_NORMAL_CMD, MODE_REMOTE;

        static final byte CODE_NORMAL_CMD = 0;
        static final byte CODE_REMOTE = 1;
        static final byte CODE_RESERVED = 2;

        private byte code = CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }
    }

    /**
     * Every command checks this before sending. Anything other than MODE_NORMAL_CMD makes the
     * command end with CMD_STATUS_IN_REMOTE_MODE without contacting the band.
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;

    Handler handler = null;

    ExecutorService executor = null;

    BSBluetoothDevice currentDevice = null;

    /**
     * May be null. sendPacket then uses protocol 0.
     */
    BSDevFuncManager.BSDevFunc devFunc = null;

    /**
     * Internal result callbacks. A null listener is accepted everywhere: the command still runs
     * and only the callback is skipped.
     */
    interface BSAtrInternalListener {
        void onATR_Async(EnumCmdStatus status, ArrayList<Byte> atrPayload);
    }

    interface BSApduInternalListener {
        void onAPDU_Async(EnumCmdStatus status, ArrayList<Byte> apduPayload);
    }

    /**
     * All three version numbers are -1 whenever status is not CMD_STATUS_CMD_EXECUTE_SUCCEED.
     */
    interface BSGetFirmVersionInternalListener {
        void onGetFirmVersion(EnumCmdStatus status, int majorVersion, int minorVersion, int patchVersion);
    }

    interface BSSetUserInfoInternalListener {
        void onSetUserInfo(EnumCmdStatus status);
    }

    interface BSSetAlarmInternalListener {
        void onSetAlarm(EnumCmdStatus status);
    }

    /**
     * The lock covers only handing the task to executor. The command itself runs later, outside
     * the lock. The listener always gets exactly one callback for the cases handled below. On
     * every failure status the payload is null.
     */
    synchronized void queryAtr(final int timeoutInMillis, final BSAtrInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断deviceMode是否处于DeviceMode.MODE_NORMAL_CMD状态
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onATR_Async(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }
                // createCmdItem has three outcomes: it throws BSCmdException, returns null when
                // the link is down, or returns an item whose isSuccess tells whether the reply was
                // accepted.
                final CmdItem cmdItem;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 1, (byte) 3, null, timeoutInMillis);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only the timeout and parameter-error exception types produce a callback. Any
                    // other exception type returns without calling the listener.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onATR_Async(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            break;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onATR_Async(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }
                //蓝牙连接已断开
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onATR_Async(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onATR_Async(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, cmdItem.getPayload());
                            }
                        }
                    });
                    return;
                }

                // Reached when a reply arrived but isSuccess is false.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onATR_Async(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocking variant. It runs createCmdItem on the caller's thread and holds this object's lock
     * until the reply or the timeout. Any other synchronized method on this instance waits that
     * long. Every failure returns null: remote mode, empty apdu, exception, lost link or a failed
     * reply. Callers cannot tell these apart.
     */
    synchronized ArrayList<Byte> transmitApdu(final ArrayList<Byte> apdu, final int timeoutInMillis) {
        if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
            return null;
        }

        // An empty apdu returns null without contacting the band.
        if (apdu == null || apdu.isEmpty()) {
            return null;
        }

        CmdItem cmdItem = null;
        try {
            cmdItem = createCmdItem((byte) 1, (byte) 1, (byte) 4, apdu, timeoutInMillis);
        } catch (BSCmdException e) {
            e.printStackTrace();
            return null;
        }

        if (cmdItem == null) {
            return null;
        }

        if (cmdItem.isSuccess()) {
            return cmdItem.getPayload();
        }
        return null;
    }

    /**
     * Same outcome mapping as queryAtr, with apdu sent as the payload.
     */
    synchronized void transmitApduAsync(final ArrayList<Byte> apdu, final int timeoutInMillis,
                                        final BSApduInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The empty-payload check comes before the mode check, so an empty apdu in remote
                // mode reports CMD_STATUS_SEND_INFO_INCORRECT, not CMD_STATUS_IN_REMOTE_MODE.
                if (apdu == null || apdu.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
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
                                listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }

                final CmdItem cmdItem;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 1, (byte) 4, apdu, timeoutInMillis);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            break;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }
                //蓝牙连接已断开
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, cmdItem.getPayload());
                            }
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Silently ignores the packet if Bluetooth is off, if connectionState is not 4, or if packet
     * is null. None of these cases reports back to the caller.
     */
    synchronized void sendPacket(final ArrayList<Byte> packet) {
        if (!isBluetoothEnabled()) {
            return;
        }

        if (connectionState != 4) {
            return;
        }

        if (packet == null) {
            return;
        }

        CmdItem cmd = new CmdItem();
        cmd.setCategory((byte) 1);
        cmd.setSubCategory((byte) 0);

        // The high byte goes in element 0 and the low byte in element 1. Swapping them changes the
        // sequence number the item carries.
        byte[] seqBytes = nextSequence();
        cmd.setSeqHigh(seqBytes[0]);
        cmd.setSeqLow(seqBytes[1]);

        cmd.setFlags((byte) 0);
        cmd.setCommand((byte) 4);
        cmd.setPayload(packet);

        // With no devFunc known yet, the protocol field defaults to 0.
        byte protocol = 0;
        if (devFunc != null) {
            protocol = devFunc.commProtocol;
        }
        cmd.setProtocol(protocol);
    }

    /**
     * Unlike the other command methods this one is not synchronized. It uses a fixed 3000 ms
     * timeout. On every failure all three version numbers are -1.
     */
    private void queryFirmVersion(final BSGetFirmVersionInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, -1, -1, -1);
                            }
                        }
                    });
                    return;
                }

                // The request is the three bytes 0xAA 0x02 0x00 with a checksum appended. The
                // checksum must be added after the last payload byte and before createCmdItem.
                ArrayList<Byte> payload = new ArrayList<Byte>();
                payload.add((byte) 0xAA);
                payload.add((byte) 0x02);
                payload.add((byte) 0x00);
                CmdItem.addChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT,
                                                -1, -1, -1);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,
                                                -1, -1, -1);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, -1, -1, -1);
                            }
                        }
                    });
                    return;
                }

                Logger.debug("BSBandCore", "onCmdRes--->" + (cmdItem == null ? "" : Logger.format(cmdItem.getPayload(), "version")));

                // A reply counts only if it succeeded and starts with 0xAA 0x82 0x03. A successful
                // reply with other leading bytes falls through to CMD_STATUS_RECV_INFO_INCORRECT
                // below.
                try {
                    if (cmdItem.isSuccess()) {
                        int header = cmdItem.getPayload().get(0) & 0xFF;
                        int command = cmdItem.getPayload().get(1) & 0xFF;
                        int subCmd = cmdItem.getPayload().get(2) & 0xFF;
                        if (header == 0xAA && command == 0x82 && subCmd == 0x03) {
                            // The masks turn the signed bytes into 0..255. For example, (byte)
                            // 0x90 is -112 and becomes 144. A reply shorter than six bytes throws
                            // IndexOutOfBoundsException and is reported as
                            // CMD_STATUS_RECV_INFO_INCORRECT.
                            final int majorVersion = cmdItem.getPayload().get(3) & 0xFF;
                            final int minorVersion = cmdItem.getPayload().get(4) & 0xFF;
                            final int patchVersion = cmdItem.getPayload().get(5) & 0xFF;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                                majorVersion, minorVersion, patchVersion);
                                    }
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
                            if (listener != null) {
                                listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT,
                                        -1, -1, -1);
                            }
                        }
                    });
                    return;
                }

                // Reached when isSuccess is false or the leading bytes do not match.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetFirmVersion(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT,
                                    -1, -1, -1);
                        }
                    }
                });
            }
        });
    }

    /**
     * A null userInfo is rejected before the mode check, so it reports
     * CMD_STATUS_ILLEGAL_ARGUMENTS even in remote mode. The command uses a fixed 3000 ms timeout.
     */
    synchronized void setUserInfo(final BSUserInfo userInfo, final BSSetUserInfoInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (userInfo == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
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
                                listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> payload = userInfo.toByteList();

                // The checksum goes after the last byte of the serialized user info and before the
                // command is built.
                CmdItem.addChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                //蓝牙连接已断开
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                // Success requires the reply to start with 0xAA 0x85 0x0E. A shorter or different
                // reply is reported as CMD_STATUS_RECV_INFO_INCORRECT.
                try {
                    if (cmdItem.isSuccess()) {
                        int header = cmdItem.getPayload().get(0) & 0xFF;
                        int command = cmdItem.getPayload().get(1) & 0xFF;
                        int subCmd = cmdItem.getPayload().get(2) & 0xFF;
                        if (header == 0xAA && command == 0x85 && subCmd == 0x0E) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                    }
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
                            if (listener != null) {
                                listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                });
            }
        });
    }

    /**
     * When isNeedToast is false, every outcome calls alarmListener directly on the executor thread
     * instead of posting to handler. Listeners used that way must not assume they run on the
     * handler's thread.
     */
    synchronized void setAlarm(final BSBandInfo bandInfo, final boolean isNeedToast, final BSSetAlarmInternalListener alarmListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The mode check comes before the null check on bandInfo, so a null bandInfo in
                // remote mode reports CMD_STATUS_IN_REMOTE_MODE, not CMD_STATUS_ILLEGAL_ARGUMENTS.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    if (isNeedToast) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    }
                    return;
                }

                if (bandInfo == null) {
                    if (isNeedToast) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                        }
                    }
                    return;
                }

                // The serialized band info gets its checksum appended before sending. The command
                // uses the same fixed 3000 ms timeout as the other settings commands.
                ArrayList<Byte> payload = bandInfo.toByteList();

                CmdItem.addChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // As in the other methods, exception types other than these two end the task
                    // without any callback, whatever isNeedToast is.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            if (isNeedToast) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                }
                            }
                            break;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            if (isNeedToast) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                }
                            }
                            break;
                    }
                    return;
                }

                //蓝牙连接已断开
                if (cmdItem == null) {
                    if (isNeedToast) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    }
                    return;
                }

                // Success requires the reply to start with 0xAA 0x86 0x0D. Too short a reply ends
                // in the catch below with CMD_STATUS_RECV_INFO_INCORRECT.
                try {
                    if (cmdItem.isSuccess()) {
                        int header = cmdItem.getPayload().get(0) & 0xFF;
                        int command = cmdItem.getPayload().get(1) & 0xFF;
                        int subCmd = cmdItem.getPayload().get(2) & 0xFF;
                        if (header == 0xAA && command == 0x86 && subCmd == 0x0D) {
                            if (isNeedToast) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                }
                            }
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    if (isNeedToast) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                    return;
                }

                // Reached when isSuccess is false or the leading bytes do not match.
                if (isNeedToast) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                } else {
                    if (alarmListener != null) {
                        alarmListener.onSetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                    }
                }
            }
        });
    }

}
