package com.caltevan.bsbandlib.sdk;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.SystemClock;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSRemoteEventListener;
import com.caltevan.bsbandlib.listeners.BSStartHeartRateTestListener;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public class BSBandCore {
    /**
     * Sending and receiving require STATE_CONNECTED or STATE_BOUND. In any other state they return
     * false or null.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic txCharacteristic;
    private BSBandInternalCallback callback;
    private boolean busy = false;
    private boolean ready = false;
    private int connectionState = STATE_IDLE;
    /**
     * The 16-bit value returned when the transmission-distance mode is switched on. It is null
     * after the mode is switched off.
     */
    private Integer seValue = null;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    private BSLicense license;

    enum DeviceMode {
        MODE_NORMAL_CMD,
        MODE_REMOTE;
        final static byte CODE_NORMAL_CMD = 0b0000000000000000;
        final static byte CODE_REMOTE = 0b0000000000000001;
        final static byte CODE_RESERVED = 0b0000000000000010;

        private byte code = 0;

        byte getCode() {
            return code;
        }
    }


    /**
     * Chunks 2..n of the frame being sent, guarded by packetLock. sendBytes writes chunk 1
     * directly.
     */
    private ArrayList<byte[]> pendingPackets;
    private ReentrantLock packetLock;
    private ReentrantLock commandLock;
    Handler handler;
    ExecutorService executor;
    private ExecutorService cmdExecutor;

    /**
     * writeComplete re-arms the send timeout after each chunk, and writeDone ends the wait in
     * sendBytes. Both are cleared before each send so that flags from an earlier frame cannot end
     * the wait early.
     */
    private boolean writeDone = false, writeComplete = false;

    BSBluetoothDevice currentDevice = null;
    BSBluetoothDevice bluetoothDevice = null;

    /**
     * Single slot for the latest complete, unescaped reply frame. A newer frame overwrites one
     * that receiveCmd has not yet taken. lastBytes holds the frame still being reassembled.
     */
    private byte[] pendingBytes = null;
    private byte[] lastBytes = null;
    private String recvSyncLock = "LOCK_SYNC_RECV";

    BSDevFuncManager.BSDevFunc devFunc = null;

    private BSRemoteEventListener remoteEventListener = null;
    private BSStartHeartRateTestListener heartRateListener = null;
    /**
     * When set, heart-rate and remote-key frames are intercepted even in normal command mode.
     */
    private boolean gattReady = false;

    /// 发送命令接受回复的回调
    private interface BSCmdCallback {
        void onCmdResponse(EnumCmdStatus status, CmdItem cmd);
    }

    /**
     * 传输距离切换回调
     */
    interface BSSeInternalListener {
        void onSwitchSE_Async(EnumCmdStatus status, boolean on);
    }


    ////////////////////////////////////////DevCmd////////////////////////////////////////

    synchronized CmdItem sendCommandWithList(byte IPC_code, byte[] IPC_subCode, byte PropertyNumber, byte PropertyId, ArrayList<Byte> VariableDataList, int TimeOut_ms) throws BSCmdException {
        // Any status other than success makes this a no-op that returns null, not an exception.
        // IPC_subCode needs at least two bytes, high then low.
        if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) return null;
        CmdItem cmd = new CmdItem();
        cmd.setIpcCode(IPC_code);
        cmd.setReserved((byte) 0);
        cmd.setSubCodeHigh(IPC_subCode[0]);
        cmd.setSubCodeLow(IPC_subCode[1]);
        cmd.setPropertyNumber(PropertyNumber);
        cmd.setPropertyId(PropertyId);
        cmd.setDataList(VariableDataList);
        // A FORCE_GDSDK license pins protocol version 0. Otherwise the version found by
        // checkDeviceType is used, and 0 until detection succeeds.
        if (license != null && license.getLicenseType() == BSLicense.BSLicenseType.LICENSE_TYPE_FORCE_GDSDK) {
            cmd.setProtocolVersion((byte) 0);
        } else {
            cmd.setProtocolVersion(devFunc != null ? devFunc.protocolVersion : (byte) 0);
        }
        return sendAndReceive(cmd.toBytes(), true, TimeOut_ms);
    }

    private synchronized CmdItem sendCommand(byte IPC_code, byte PropertyNumber, byte PropertyId, byte[] listener, int TimeOut_ms) throws BSCmdException {
        // Each command gets a fresh two-byte sequence as its sub-code.
        byte[] IPC_subCode = nextSequence();
        return sendCommandWithData(IPC_code, IPC_subCode, PropertyNumber, PropertyId, listener, TimeOut_ms);
    }

    /**
     * 发送命令并接收返回CmdItem对象（IPC_subCode 2 bytes）
     * @return 有发送数据返回CmdItem对象，否则返回null
     */
    synchronized CmdItem sendCommandWithData(byte IPC_code, byte[] IPC_subCode, byte PropertyNumber, byte PropertyId, byte[] VariableDataList, int TimeOut_ms) throws BSCmdException {
        // Same as sendCommandWithList, but the payload comes as an array.
        if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) return null;
        CmdItem cmd = new CmdItem();
        cmd.setIpcCode(IPC_code);
        cmd.setReserved((byte) 0);
        cmd.setSubCodeHigh(IPC_subCode[0]);
        cmd.setSubCodeLow(IPC_subCode[1]);
        cmd.setPropertyNumber(PropertyNumber);
        cmd.setPropertyId(PropertyId);
        cmd.setData(VariableDataList);
        if (license != null && license.getLicenseType() == BSLicense.BSLicenseType.LICENSE_TYPE_FORCE_GDSDK) {
            cmd.setProtocolVersion((byte) 0);
        } else {
            cmd.setProtocolVersion(devFunc != null ? devFunc.protocolVersion : (byte) 0);
        }
        return sendAndReceive(cmd.toBytes(), true, TimeOut_ms);
    }

    /**
     * Runs on cmdExecutor. Only timeout and parameter errors reach the callback; other exception
     * types end silently. A null reply is reported as DEVICE_NOT_CONNECTED. postToHandler decides
     * whether the callback runs on handler or on the executor thread.
     */
    private void sendCommandAsync(final byte IPC_code, final byte PropertyNumber, final byte PropertyId, final ArrayList<Byte> listener, final int TimeOut_ms, final BSCmdCallback bsCmdCallback, final boolean postToHandler) {
        cmdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CmdItem cmd = null;
                try {
                    cmd = createCmdItem(IPC_code, PropertyNumber, PropertyId, listener, TimeOut_ms);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            if (bsCmdCallback != null) {
                                bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                            }
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            if (bsCmdCallback != null) {
                                bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                            }
                            return;
                        default:
                            return;
                    }
                }
                Logger.log("BSBandCore", "cmd == null " + (cmd == null));
                if (postToHandler) {
                    final CmdItem finalCmd = cmd;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalCmd == null) {
                                bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            } else {
                                bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, finalCmd);
                            }
                        }
                    });
                } else {
                    if (cmd == null) {
                        bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                    } else {
                        bsCmdCallback.onCmdResponse(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, cmd);
                    }
                }
            }
        });
    }

    /**
     * 直接发送一段字节（0xc0隐式包转义）
     *
     * @param bytes 待发送字节
     * @return 是否发送成功
     */
    private boolean sendRawBytes(byte[] bytes, boolean reverse) throws BSCmdException {
        return sendBytes(bytes, reverse, txCharacteristic);
    }

    /**
     * 向指定通道发送一段字节（0xc0隐式包转义）
     *
     * @param bytes          待发送字节
     * @param characteristic 指定通道
     * @return 是否发送成功
     */
    public boolean sendBytes(byte[] bytes, boolean reverse, BluetoothGattCharacteristic characteristic) throws BSCmdException {
        // Returns false without sending if the link is not ready, but throws for a null or empty
        // payload.
        if (gatt == null || !ready || characteristic == null || (connectionState != STATE_CONNECTED && connectionState != STATE_BOUND))
            return false;
        Logger.log("BSBandCore", "sendBytes");
        if (bytes == null || bytes.length == 0)
            throw new BSCmdException(BSCmdException.BSBandExceptionType.EXCEPTION_TYPE_PARAMS_ERROR);
        if (reverse) {
            bytes = escapeFrame(bytes);
        }
        Logger.log("BSBandCore", Logger.formatBytes(bytes, "Send"));
        int count = bytes.length;
        // Frames are written in chunks of at most 20 bytes. Example: a 45-byte escaped frame gives
        // ceil(45/20) = 3 chunks of 20, 20 and 5 bytes.
        int args = (int) Math.ceil(count / 20f);
        writeComplete = false;
        writeDone = false;
        byte[] first = null;
        long st = SystemClock.elapsedRealtime();
        if (args > 1) {
            for (int i = 0; i < args; i++) {
                int len = count - i * 20;
                len = len > 20 ? 20 : len;
                byte[] data = Arrays.copyOfRange(bytes, i * 20, i * 20 + len);
                if (i == 0) {
                    first = Arrays.copyOf(data, data.length);
                } else {
                    // Later chunks are queued for the write-completion path. Only the first chunk
                    // is written here.
                    packetLock.lock();
                    pendingPackets.add(data);
                    packetLock.unlock();
                }
            }
            st = SystemClock.elapsedRealtime();
            Logger.log("BSBandCore", Logger.formatBytes(first, "send detail"));
            characteristic.setValue(first);
            gatt.writeCharacteristic(characteristic);
        } else {
            first = Arrays.copyOf(bytes, count);
            st = SystemClock.elapsedRealtime();
            Logger.log("BSBandCore", Logger.formatBytes(first, "send detail"));
            characteristic.setValue(first);
            gatt.writeCharacteristic(characteristic);
        }
        // Busy-waits for writeDone. The 3000 ms limit counts from the last completed chunk, so a
        // long frame is not timed out as a whole.
        while (!writeDone) {
            long ms = SystemClock.elapsedRealtime();
            if (ms - st >= 3000) break;
            if (writeComplete) {
                writeComplete = false;
                st = SystemClock.elapsedRealtime();
            }
        }
        if (!writeDone)
            throw new BSCmdException("Send data timeout. ", BSCmdException.BSBandExceptionType.EXCEPTION_TYPE_TIMEOUT);
        return true;
    }

    /**
     * 向默认通道发送一段字节，并接收返回CmdItem对象（0xc0隐式包转义）
     *
     * @param data           待发送数据
     * @param TimeOut_ms     接收回复超时时间
     * @return 返回CmdItem对象
     */
    private CmdItem sendAndReceive(byte[] data, boolean escape, int TimeOut_ms) throws BSCmdException {
        if (!sendRawBytes(data, escape)) return null;
        return receiveCmd(TimeOut_ms);
    }

    /**
     * 接收回复并解析为CmdItem
     *
     * @param timeOut_ms 超时时间
     * @return 构建为CmdItem类的对象
     */
    private CmdItem receiveCmd(int timeOut_ms) throws BSCmdException {
        // Returns null without waiting unless busy is set and the link is connected or bound.
        if (gatt == null || !busy || (connectionState != STATE_CONNECTED && connectionState != STATE_BOUND))
            return null;
        long st = SystemClock.elapsedRealtime();
        // Polls until a frame lands in pendingBytes, the link drops, or timeOut_ms passes. A
        // dropped link yields null, while a plain timeout throws.
        while (SystemClock.elapsedRealtime() - st < timeOut_ms) {
            if ((connectionState != STATE_CONNECTED && connectionState != STATE_BOUND) || pendingBytes != null)
                break;
        }
        if (connectionState != STATE_CONNECTED && connectionState != STATE_BOUND) return null;
        byte[] bytes = null;
        // Uses the same lock as handleNotification so a frame cannot be replaced while it is being
        // copied. Clearing lastBytes also drops any partial frame.
        synchronized (recvSyncLock) {
            if (pendingBytes != null) {
                bytes = Arrays.copyOf(pendingBytes, pendingBytes.length);
                Logger.log("BSBandCore", "recvBytes--->" + Logger.formatBytes(bytes, "Recv"));
                pendingBytes = null;
                lastBytes = null;
            } else throw new BSCmdException("Recv data timeout. ",
                    BSCmdException.BSBandExceptionType.EXCEPTION_TYPE_TIMEOUT);
        }
        return CmdItem.fromBytes(bytes);
    }


    private void handleNotification(byte[] bytes) {
        // Reassembles notification fragments into one 0xC0-delimited frame.
        if (bytes == null || bytes.length == 0) return;
        synchronized (recvSyncLock) {
            // A fragment that starts with 0xC0 and is longer than one byte begins a new frame and
            // discards any partial one. A lone 0xC0 counts as a continuation, such as a closing
            // delimiter arriving in its own notification.
            if (bytes[0] == (byte) 0xC0 && bytes.length > 1) {
                lastBytes = bytes;
            } else {
                // A continuation with no frame started is dropped.
                if (lastBytes == null) return;
                byte[] b = new byte[lastBytes.length + bytes.length];
                int len = lastBytes.length;
                System.arraycopy(lastBytes, 0, b, 0, lastBytes.length);
                System.arraycopy(bytes, 0, b, len, bytes.length);
                lastBytes = b;
            }
            // Frames under 9 bytes are never complete. A frame is complete once its last byte is
            // 0xC0.
            if (lastBytes.length < 9) return;
            if (lastBytes[lastBytes.length - 1] == (byte) 0xc0) {
                // In remote mode, or while gattReady is set, heart-rate start and remote-key
                // frames are consumed here and never reach receiveCmd. Every other complete frame
                // goes to pendingBytes.
                if (DeviceMode.MODE_REMOTE.equals(getDeviceMode()) ||
                        (gattReady)) {
                    byte[] b = unescapeFrame(lastBytes);
                    if (b == null || b.length < 12) return;
                    CmdItem cmd = CmdItem.fromBytes(b);
                    if (!cmd.isValid()) return;
                    byte ch = (byte) (cmd.getDataList().get(0) & 0xff);
                    byte cl = (byte) (cmd.getDataList().get(1) & 0xff);
                    if (ch == 0x51 && cl == 0x05) {//启动心率测量异步回复
                        // Clearing gattReady means that in normal mode only the first heart-rate
                        // start reply is intercepted. The listener runs on the notification
                        // thread, not on handler.
                        gattReady = false;
                        byte s1 = (byte) (cmd.getDataList().get(2) & 0xff);
                        byte s2 = (byte) (cmd.getDataList().get(3) & 0xff);
                        if (heartRateListener != null) {
                            heartRateListener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, s1, s2);
                        }
                        return;
                    } else if (ch == 0x43 && cl == 0x03) {//遥控器
                        final byte remoteKey = (byte) (cmd.getDataList().get(2) & 0xff);
                        if (remoteEventListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only key codes 0x00 and 0x01 produce a click. Other codes
                                    // are ignored.
                                    if (remoteKey == 0x00 || remoteKey == 0x01) {
                                        remoteEventListener.onRemoteEvent(BSRemoteMode.RemoteEvent.REMOTE_EVENT_CLICK);
                                    }
                                }
                            });
                        }
                        return;
                    }
                }
                pendingBytes = unescapeFrame(lastBytes);
            }
        }
    }

    /**
     * Same byte stuffing as SLIP: 0xC0 becomes DB DC and 0xDB becomes DB DD, then 0xC0 is added at
     * both ends, so the delimiter never appears inside a frame. Example: 01 C0 02 becomes C0 01 DB
     * DC 02 C0.
     */
    private byte[] escapeFrame(byte[] bytes) {
        int l = bytes.length;
        ArrayList<Byte> temp = new ArrayList<>();
        for (int i = 0; i < l; i++) {
            if (bytes[i] == (byte) 0XC0) {
                temp.add((byte) 0XDB);
                temp.add((byte) 0XDC);
            } else if (bytes[i] == (byte) 0XDB) {
                temp.add((byte) 0XDB);
                temp.add((byte) 0XDD);
            } else temp.add(bytes[i]);
        }
        temp.add(0, (byte) 0XC0);
        temp.add((byte) 0xC0);
        byte[] b = new byte[temp.size()];
        for (int i = 0, len = b.length; i < len; i++) {
            b[i] = temp.get(i);
        }
        return b;
    }

    /**
     * Reverses escapeFrame. Every 0xC0 is removed, not only the outer ones. A 0xDB that is the
     * very last byte is kept as it is.
     */
    private byte[] unescapeFrame(byte[] bytes) {
        int l = bytes.length;
        ArrayList<Byte> temp = new ArrayList<>();
        for (int i = 0; i < l; i++) {
            if (bytes[i] == (byte) 0xc0) continue;
            else if (bytes[i] == (byte) 0xdb && i < l - 1 && bytes[i + 1] == (byte) 0xdc) {
                temp.add((byte) 0xc0);
                i++;
            } else if (bytes[i] == (byte) 0xdb && i < l - 1 && bytes[i + 1] == (byte) 0xdd) {
                temp.add((byte) 0xdb);
                i++;
            } else if (bytes[i] == (byte) 0xdb && i < l - 1) continue; // an invalid escape byte is dropped
            else temp.add(bytes[i]);
        }
        byte[] b = new byte[temp.size()];
        int len = b.length;
        for (int i = 0; i < len; i++) b[i] = temp.get(i);
        return b;
    }

    /**
     * 检测设备类型
     */
    void checkDeviceType() {
        // Cleared first so that commands sent while detection runs use protocol version 0.
        devFunc = null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CmdItem cmd = null;
                try {
                    cmd = createCmdItem((byte) 0xac, (byte) 0x20, (byte) 0x01, null, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    callback.onCheckDevType(null);
                    return;
                }
                // Only a reply with IPC code 0xAC whose parse reports completeCmd is accepted.
                // Anything else, including an exception, reports null. Example: device code bytes
                // 0x12 and 0x34 give 0x1234.
                if (cmd != null && cmd.isIpcCode((byte) 0xac)) {
                    int devCode = cmd.getDevCodeHigh() << 8 & 0xff00 | (cmd.getDevCodeLow() & 0Xff);
                    BSDevFuncManager.BSDevFunc devFunc = BSDevFuncManager.parseDevFunc(cmd.getData(), devCode);
                    if (devFunc != null && devFunc.completeCmd) {
                        Logger.log("BSBandCore", "onCheckDevType--->" + devFunc.toDetailString());
                        BSBandCore.this.devFunc = devFunc;
                        callback.onCheckDevType(devFunc);
                        return;
                    }
                }
                callback.onCheckDevType(null);
            }
        });
    }


    void sendBind(final byte[] bindBytes) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The 25 s bind wait can outlive a switch of connection, so the gatt is checked
                // against bluetoothDevice before the command, after a failure and after the reply.
                // A mismatch only disconnects, with no callback.
                if (!isGattForDevice(gatt, bluetoothDevice)) {
                    disconnect();
                    return;
                }
                CmdItem cmd = null;
                // The payload is 0x02 followed by bindBytes.
                ArrayList<Byte> temp = new ArrayList<>();
                temp.add((byte) (0x02 & 0xff));
                final int len = bindBytes.length;
                for (int i = 0; i < len; i++) {
                    temp.add(bindBytes[i]);
                }
                try {
                    cmd = createCmdItem((byte) 1, (byte) 0, (byte) 5, temp, 25000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    if (!isGattForDevice(gatt, bluetoothDevice)) {
                        disconnect();
                        return;
                    }
                    setDeviceStatus(STATE_IDLE);
                    callback.onFailToConnect();
                    disconnect();
                    return;
                }
                if (!isGattForDevice(gatt, bluetoothDevice)) {
                    disconnect();
                    return;
                }
                if (cmd == null || !cmd.isValid()) {
                    setDeviceStatus(STATE_IDLE);
                    disconnect();
                    callback.onFailToConnect();
                } else {
                    setDeviceStatus(STATE_BOUND);
                    callback.onBind();
                }
            }
        });
    }

    /**
     * 此为同步方案
     */
    synchronized boolean switchSeSync(boolean on, final int timeOut_ms) {
        // Only available in normal command mode. Property ID 0x02 switches the mode on and 0x01
        // switches it off.
        if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) return false;
        CmdItem cmd = null;
        byte seCmd = on ? (byte) (0x02 & 0Xff) : (byte) (0x01 & 0Xff);
        try {
            cmd = createCmdItem((byte) 1, (byte) 1, seCmd, null, timeOut_ms);
        } catch (BSCmdException e) {
            e.printStackTrace();
            return false;
        }
        if (cmd == null || !cmd.isValid()) {
            return false;
        } else {
            if (on) {
                // Switching on must return exactly two data bytes, read big-endian: 0x01, 0x2C
                // gives 300. The mask stops a negative high byte from sign-extending: 0x81, 0x90
                // gives 0x8190.
                if (cmd.getData() == null || cmd.getData().length != 2) return false;
                seValue = (cmd.getDataList().get(0) << 8) & 0xff00 | (cmd.getDataList().get(1) & 0xff);
            } else {
                seValue = null;
            }
            return true;
        }
    }


    synchronized void switchSeAsync(final boolean on, final int timeOut_ms, final BSSeInternalListener internalListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The mode is checked when the task runs, not when it is queued. Every result is
                // posted to handler.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                        }
                    });
                    return;
                }
                CmdItem cmd = null;
                byte seCmd = on ? (byte) (0x02 & 0Xff) : (byte) (0x01 & 0Xff);
                try {
                    cmd = createCmdItem((byte) 1, (byte) 1, seCmd, null, timeOut_ms);
                } catch (BSCmdException bscex) {
                    bscex.printStackTrace();
                    // Exception types other than timeout and parameter error end without calling
                    // the listener.
                    switch (bscex.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                }
                            });
                            return;

                    }
                    return;
                }
                if (cmd == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                        }
                    });
                    return;
                }
                try {
                    if (cmd.isValid()) {
                        if (on) {
                            if (cmd.getData() == null || cmd.getData().length != 2) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, on);
                                    }
                                });
                                return;
                            }
                            seValue = (cmd.getDataList().get(0) << 8) & 0xff00 | (((cmd.getDataList().get(1) & 0xff)));
                        } else {
                            seValue = null;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, on);
                            }
                        });
                        return;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // A reply too short to read is reported as RECV_INFO_INCORRECT, the same as an
                    // invalid reply below.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (internalListener != null) internalListener.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                    }
                });
            }
        });
    }


    synchronized ArrayList<Byte> readSeData(int timeOut_ms) {
        // Property ID 0x03 reads the data. Returns null in remote mode, on any exception, or for
        // an invalid reply.
        if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) return null;
        CmdItem cmd = null;
        try {
            cmd = createCmdItem((byte) (0x01 & 0Xff), (byte) (0x01 & 0Xff), (byte) (0x03 & 0Xff), null, timeOut_ms);
        } catch (BSCmdException e) {
            e.printStackTrace();
            return null;
        }
        if (cmd == null || !cmd.isValid()) {
            return null;
        } else {
            return cmd.getDataList();
        }
    }

}
