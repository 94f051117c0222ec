package com.caltevan.bsbandlib.sdk;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.listeners.BSGetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSGetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSResetDeviceListener;
import com.caltevan.bsbandlib.listeners.BSSetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSUpdateAddressListener;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import com.caltevan.bsbandlib.utils.BaseUtil;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Issues band commands on a background executor and reports each outcome to a listener through
 * handler, so listener callbacks run on the handler's thread, not the executor's. The methods are
 * synchronized, but the lock only covers handing the task to the executor, not running it.
 */
public class BSBandCore {
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTED = 3;
    Handler handler;
    private boolean busy = false;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    BSBluetoothDevice bluetoothDevice = null;
    BSDevFuncManager.BSDevFunc devFunc = null;
    ExecutorService executor;

    /**
     * Selects whether the band takes normal commands. Every command below runs only in
     * MODE_NORMAL_CMD and otherwise answers CMD_STATUS_IN_REMOTE_MODE without sending anything.
     */
    enum DeviceMode{
        MODE_NORMAL_CMD, MODE_REMOTE;
        static final byte CODE_NORMAL_CMD = 0x00;
        static final byte CODE_REMOTE = 0x01;
        static final byte CODE_RESERVED = 0x02;
        private byte code = CODE_NORMAL_CMD;
        byte getCode(){
            return code;
        }
    }

    /**
     * Reads the screen type and the enabled displays. The reply must echo the request bytes 0x3F
     * 0x8D and carry at least 19 data bytes (indices 0..18).
     */
    synchronized void getDisplaySelection( BSGetDisplaySelectionListener listener ){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The mode is checked when the task runs, not when the method is called, so a mode
                // change queued in between is respected.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                        }
                    });
                    return;
                }

                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0x3F);
                dataList.add((byte)0x8D);
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only the timeout and parameter error cases reach the listener. Any other
                    // exception type returns without calling it.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                // Reached when createCmdItem returned null without throwing; this is reported as
                // not connected.
                if (cmdItem == null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                        }
                    });
                    return;
                }

                try {
                    // The echo check stops a reply to some other command from being decoded as
                    // display data. A mismatch falls through to the RECV_INFO_INCORRECT report at
                    // the end.
                    if (cmdItem.isSuccess()
                            && (cmdItem.getDataList().get(0) & 0xFF) == 0x3F
                            && (cmdItem.getDataList().get(1) & 0xFF) == 0x8D ){
                        // Each Byte sign-extends when cast to long, so every shifted term is
                        // masked back to its own 8 bits. For example, byte 0x80 becomes
                        // 0xFFFFFFFFFFFFFF80, and without & 0xFFL it would set every high bit of
                        // the mask.
                        final int screenType = cmdItem.getDataList().get(2) & 0xFF;
                        // two big-endian 64-bit masks: bytes 3..10 and bytes 11..18
                        long displaySelection_l = (((long)cmdItem.getDataList().get(3) << 56) & 0xFF00000000000000L)
                                | (((long)cmdItem.getDataList().get(4) << 48) & 0xFF000000000000L)
                                | (((long)cmdItem.getDataList().get(5) << 40) & 0xFF0000000000L)
                                | (((long)cmdItem.getDataList().get(6) << 32) & 0xFF00000000L)
                                | (((long)cmdItem.getDataList().get(7) << 24) & 0xFF000000L)
                                | (((long)cmdItem.getDataList().get(8) << 16) & 0xFF0000L)
                                | (((long)cmdItem.getDataList().get(9) << 8) & 0xFF00L)
                                | ((long)cmdItem.getDataList().get(10) & 0xFFL);
                        long displaySelection_h = (((long)cmdItem.getDataList().get(11) << 56) & 0xFF00000000000000L)
                                | (((long)cmdItem.getDataList().get(12) << 48) & 0xFF000000000000L)
                                | (((long)cmdItem.getDataList().get(13) << 40) & 0xFF0000000000L)
                                | (((long)cmdItem.getDataList().get(14) << 32) & 0xFF00000000L)
                                | (((long)cmdItem.getDataList().get(15) << 24) & 0xFF000000L)
                                | (((long)cmdItem.getDataList().get(16) << 16) & 0xFF0000L)
                                | (((long)cmdItem.getDataList().get(17) << 8) & 0xFF00L)
                                | ((long)cmdItem.getDataList().get(18) & 0xFFL);
                        final BSDeviceDisplay deviceDisplay = new BSDeviceDisplay(screenType, BSDeviceDisplay.parseDisplays(displaySelection_l, displaySelection_h));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, deviceDisplay);
                            }
                        });
                        return;
                    }
                } catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    });
                    return;
                }

                // Reached when the command did not succeed or the echoed bytes did not match.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                    }
                });
            }
        });
    }

    /**
     * Sends a new 6-byte address to the band. Any other length, or null, is rejected before
     * anything is sent.
     */
    synchronized void updateAddress(final byte[] address, BSUpdateAddressListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onUpdateAddress(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }

                // The length check must stay ahead of the loop, because the frame layout assumes
                // exactly six address bytes.
                if (address == null || address.length != 6){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onUpdateAddress(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                        }
                    });
                    return;
                }
                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0xDA);
                // inserting at index 1 stores the address bytes in reverse order
                for (byte b : address){
                    // For example, address {A0,A1,A2,A3,A4,A5} yields [0xDA, A5, A4, A3, A2, A1,
                    // A0], followed by the checksum.
                    dataList.add(1, (byte)(b & 0xFF));
                }
                // The checksum is computed over the bytes already in the list, so it has to be
                // appended after the address is complete.
                CmdItem.appendChecksum(dataList);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                }

                if (cmdItem == null || cmdItem.isSuccess()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onUpdateAddress(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                    return;
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onUpdateAddress(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the reset command 0x32 0x02. Exceptions are only logged; the outcome comes from the
     * null/isSuccess check below.
     */
    synchronized void resetDevice(BSResetDeviceListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResetDevice(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }
                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0x32);
                dataList.add((byte)0x02);
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                }

                if (cmdItem == null || cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResetDevice(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResetDevice(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the do-not-disturb window. The order is the enable flag, then start hour, start
     * minute, stop hour and stop minute, with each time field BCD-encoded.
     */
    synchronized void setUndisturbedSetting(final BSUndisturbedSetting undisturbedSetting, BSSetUndisturbedSettingListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }

                // A null setting is rejected here, because every field read below would otherwise
                // throw on the executor thread.
                if (undisturbedSetting == null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                        }
                    });
                    return;
                }

                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0x3F);
                dataList.add((byte)0x30);
                dataList.add((byte)(undisturbedSetting.isEnable() ? 0x01 : 0x00));
                // BCD keeps each decimal digit in its own nibble. For example, 7:30 is sent as
                // 0x07 0x30, and 23 as 0x23.
                dataList.add(BaseUtil.Int2BCD(undisturbedSetting.getStartHour()));
                dataList.add(BaseUtil.Int2BCD(undisturbedSetting.getStartMin()));
                dataList.add(BaseUtil.Int2BCD(undisturbedSetting.getStopHour()));
                dataList.add(BaseUtil.Int2BCD(undisturbedSetting.getStopMin()));

                CmdItem cmdItem = null;

                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Exception types other than these two fall through with cmdItem still null
                    // and are reported as not connected.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                }
                            });
                            return;
                    }
                }

                if (cmdItem == null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    });
                    return;
                }

                if (!cmdItem.isSuccess()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                    }
                });
            }
        });
    }

    /**
     * Reads back the do-not-disturb window written by setUndisturbedSetting. The fields are taken
     * from the raw bytes at offsets 2..6, in the same order they are written.
     */
    synchronized void getUndisturbedSetting( BSGetUndisturbedSettingListener listener ){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                        }
                    });
                    return;
                }

                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0x3F);
                dataList.add((byte)0xB0);
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Exception types other than these two leave cmdItem null and are reported as
                    // not connected below.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                }
                            });
                            return;
                    }
                }

                if (cmdItem == null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                        }
                    });
                    return;
                }

                if (!cmdItem.isSuccess()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    });
                    return;
                }

                final BSUndisturbedSetting undisturbedSetting = new BSUndisturbedSetting();
                // Any nonzero byte counts as enabled, not only 0x01.
                undisturbedSetting.setEnable((cmdItem.getRawBytes()[2] & 0xFF) == 0x00 ? false : true);
                // Each byte is decoded from BCD. For example, 0x23 becomes 23 and 0x05 becomes 5.
                undisturbedSetting.setStartHour(BaseUtil.BCD2Int((byte)(cmdItem.getRawBytes()[3] & 0xFF)));
                undisturbedSetting.setStartMin(BaseUtil.BCD2Int((byte)(cmdItem.getRawBytes()[4] & 0xFF)));
                undisturbedSetting.setStopHour(BaseUtil.BCD2Int((byte)(cmdItem.getRawBytes()[5] & 0xFF)));
                undisturbedSetting.setStopMin(BaseUtil.BCD2Int((byte)(cmdItem.getRawBytes()[6] & 0xFF)));

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, undisturbedSetting);
                    }
                });
            }
        });
    }

    /**
     * Sets the sports target alarm. target is sent as 4 bytes, most significant first, after the
     * enable flag.
     */
    synchronized void setSportsTargetAlarm(final boolean enable, final int target, BSSetSportsTargetAlarmListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }

                ArrayList<Byte> dataList = new ArrayList<>();
                dataList.add((byte)0x3F);
                dataList.add((byte)0x21);
                dataList.add((byte)(enable ? 0x01 : 0x00));
                // For example, 10000 = 0x00002710 goes out as 00 00 27 10. A negative target goes
                // out as its two's-complement bytes.
                dataList.add((byte)((target >> 24) & 0xFF));
                dataList.add((byte)((target >> 16) & 0xFF));
                dataList.add((byte)((target >> 8) & 0xFF));
                dataList.add((byte)(target & 0xFF));

                CmdItem cmdItem = null;

                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Exception types other than these two leave cmdItem null and end up reported
                    // as not connected.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                }
                            });
                            return;
                    }
                }

                if (cmdItem == null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    });
                    return;
                }

                // A reply that arrives but is not marked successful is reported as incorrect
                // received info, distinct from a timeout.
                if (!cmdItem.isSuccess()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                    }
                });
            }
        });
    }
}
