package com.caltevan.bsbandlib.sdk;

import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Runs band commands one at a time off the caller's thread and reports every outcome through the
 * listener on the handler's thread. Each command first checks the device mode, then builds the
 * request and sends it. A timeout, a parameter error and a null item each have their own status. A
 * reply that is too short or has the wrong header is reported as CMD_STATUS_RECV_INFO_INCORRECT.
 */
public class BSBandCore {

    //----------------------------static final values-------------------------------------------------
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTED = 3;

    private boolean isActive = false;

    BSDevFuncManager.BSDevFunc devFunc = null;

    //----------------------------device mode--------------------------------------------------------
    enum DeviceMode {
        MODE_NORMAL_CMD,
        MODE_REMOTE;

        /**
         * Every constant starts with CODE_NORMAL_CMD. This works only because that value is a
         * compile-time constant, which Java lets an enum instance initializer read before the
         * enum's other statics are set up.
         */
        private byte code = DeviceMode.CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }


        /**
         * These must stay constant expressions. The code field initializer above reads
         * CODE_NORMAL_CMD while the enum constants are still being built.
         */
        static final byte CODE_NORMAL_CMD = 0;
        static final byte CODE_REMOTE = (byte) 1;
        static final byte CODE_RESERVED = (byte) 2;
    }

    /**
     * Each command reads the mode on the executor thread when it runs, not when it is queued. A
     * mode change in between therefore affects commands that are already queued.
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;

    // Executor that runs the band commands off the caller's thread
    ExecutorService executor;

    // Handler to which command results are posted
    Handler handler;


    //------------------------------------手环指令与功能相关---------------------------------------

    interface BSSetAncsSwitchInternalListener {
        /**
         * The sms and call flags are decoded from the band's reply, not copied from the request.
         * On any failure both are false.
         */
        void onSetAncsSwitch(EnumCmdStatus status, boolean sms, boolean call);
    }

    /**
     * On success the flags describe the band's reported state. On failure both are false.
     */
    interface BSGetAncsSwitchInternalListener {
        void onGetAncsSwitch(EnumCmdStatus status, boolean sms, boolean call);
    }

    /**
     * Each value is -1 when the command fails. Calories is also -1 when the reply carries no
     * calorie field.
     */
    interface BSGetActualSportDataInternalListener {
        void onGetActualSportData(EnumCmdStatus status, int steps, int distance, int calories);
    }

    interface BSClearHealthDataInternalListener {
        void onClearHealthData(EnumCmdStatus status);
    }

    interface BSClearActualSportDataInternalListener {
        void onClearActualSportData(EnumCmdStatus status);
    }

      /**
       * The method lock is held only while the task is handed to the executor. The task runs later
       * without the lock, so the order of commands depends on the executor.
       */
      synchronized void getActualSportData(final BSGetActualSportDataInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Outside MODE_NORMAL_CMD nothing is sent to the band, and the listener gets
                // CMD_STATUS_IN_REMOTE_MODE.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, -1, -1, -1);
                            }
                        }
                    });

                    return;
                }

                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 0x50);
                data.add((byte) 0x01);
                CmdItem.appendChecksum(data);

                // This is final because the posted runnable below captures it and reads the reply
                // on the handler thread.
                final CmdItem item;
                try {
                    item = createCmdItem((byte)0x1, (byte) 0, (byte)4, data, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, -1, -1, -1);
                                    }
                                }
                            });

                            return;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, -1, -1, -1);
                                    }
                                }
                            });

                            return;

                        default:
                            return;
                    }
                }

                // A null item with no exception is reported to the listener as
                // DEVICE_NOT_CONNECTED.
                if (item == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, -1, -1, -1);
                            }
                        }
                    });

                    return;
                }

                try {
                    if (item.isSucceed()) {
                        final int cmdIndex0 = (item.getRecvData().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getRecvData().get(1) & 0xFF);
                        // The reply must echo the two request bytes 0x50 0x01. Any other header
                        // falls through to RECV_INFO_INCORRECT after the try block.
                        if ((cmdIndex0 == 0x50) && (cmdIndex1 == 0x01)) {
                            // Bytes 2..5 form a little-endian int. For example, 0x10 0x27 0x00
                            // 0x00 gives 10000. Each Byte widens to int with sign extension before
                            // the shift, so 0x80 << 8 gives 0xFFFF8000. The masks keep only the
                            // intended byte, here 0x8000. A top byte of 0x80 or more makes the
                            // result negative.
                            final int steps = (item.getRecvData().get(2) & 0xFF)
                                    | ((int)(item.getRecvData().get(3) << 8) & 0xFF00)
                                    | ((int)(item.getRecvData().get(4) << 16) & 0xFF0000)
                                    | ((int)(item.getRecvData().get(5) << 24) & 0xFF000000);

                            // Bytes 6..9 are decoded the same way. A reply shorter than 10 bytes
                            // throws IndexOutOfBoundsException here and is reported as
                            // RECV_INFO_INCORRECT.
                            final int distance = (item.getRecvData().get(6) & 0xFF)
                                    | ((int)(item.getRecvData().get(7) << 8) & 0xFF00)
                                    | ((int)(item.getRecvData().get(8) << 16) & 0xFF0000)
                                    | ((int)(item.getRecvData().get(9) << 24) & 0xFF000000);

                            Logger.log("BSBandCore", "doGetShowingSportData--->info len=" + item.getRecvData().size());

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Calories are read only when the reply is exactly 14 bytes,
                                    // so bytes 10..13 exist. Any other length of at least 10 still
                                    // succeeds, with calories set to -1. This check runs on the
                                    // handler thread, outside the try block, so it must stay ahead
                                    // of the reads.
                                    if (item.getRecvData().size() == 14) { // with calories info
                                        int calory = (item.getRecvData().get(10) & 0xFF)
                                                | ((int)(item.getRecvData().get(11) << 8) & 0xFF00)
                                                | ((int)(item.getRecvData().get(12) << 16) & 0xFF0000)
                                                | ((int)(item.getRecvData().get(13) << 24) & 0xFF000000);

                                        if (listener != null) {
                                            listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                                    steps, distance, calory);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                                    steps, distance, -1);
                                        }
                                    }
                                }
                            });

                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Only index errors from reading a short reply land here. Anything thrown by
                    // the posted runnable happens later on the handler thread and is not caught.
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, -1, -1, -1);
                            }
                        }
                    });

                    return;
                }

                // Reached when isSucceed() is false or the header does not match.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetActualSportData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, -1, -1, -1);
                        }
                    }
                });
            }
        });
    }

     /**
      * The request is 0xAA 0x14 0x00 and the reply must start 0xAA 0x94 0x00. The second byte
      * comes back with its high bit set: 0x14 | 0x80 = 0x94.
      */
     synchronized void clearHealthData(final BSClearHealthDataInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });

                    return;
                }

                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 0xAA);
                data.add((byte) 0x14);
                data.add((byte) 0x00);
                CmdItem.appendChecksum(data);

                CmdItem item = null;
                try {
                    item = createCmdItem((byte)0x1, (byte) 0, (byte)4, data, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();

                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });

                            return;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });

                            return;

                        default:
                            return;
                    }
                }

                if (item == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });

                    return;
                }

                try {
                    if (item.isSucceed()) {
                        final int cmdIndex0 = (item.getRecvData().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getRecvData().get(1) & 0xFF);
                        final int cmdIndex2 = (item.getRecvData().get(2) & 0xFF);

                        // The reply must be at least 3 bytes. A shorter reply throws in the reads
                        // above and is reported as RECV_INFO_INCORRECT.
                        if ((cmdIndex0 == 0xAA) && (cmdIndex1 == 0x94) && (cmdIndex2 == 0x00)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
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
                                listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClearHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                });
            }
        });
    }

     /**
      * Success depends only on isSucceed(). Unlike the other commands, the reply bytes are never
      * read, so the index check and its catch are not needed here.
      */
     synchronized void clearActualSportData(final BSClearActualSportDataInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });

                    return;
                }

                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 0x50);
                data.add((byte) 0x02);
                CmdItem.appendChecksum(data);

                CmdItem item = null;
                try {
                    item = createCmdItem((byte)0x1, (byte) 0, (byte)4, data, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();

                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });

                            return;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });

                            return;

                        default:
                            return;
                    }
                }

                if (item == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });

                    return;
                }

                if (item.isSucceed()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClearActualSportData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                });
            }
        });
    }

     /**
      * The request is 0x3A 0x87, and the reply must start with those two bytes followed by a
      * one-byte state value.
      */
     synchronized void getAncsSwitch(final BSGetAncsSwitchInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, false);
                            }
                        }
                    });

                    return;
                }

                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 0x3A);
                data.add((byte) 0x87);

                CmdItem item = null;
                try {
                    item = createCmdItem((byte)0x1, (byte) 0, (byte)4, data, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();

                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, false);
                                    }
                                }
                            });

                            return;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, false);
                                    }
                                }
                            });

                            return;

                        default:
                            return;
                    }
                }

                if (item == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, false);
                            }
                        }
                    });

                    return;
                }

                try {
                    if (item.isSucceed()) {
                        final int cmdIndex0 = (item.getRecvData().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getRecvData().get(1) & 0xFF);
                        // Read before the header check, so a 2-byte reply is rejected as
                        // RECV_INFO_INCORRECT even when the header matches.
                        final int cmdValue = (item.getRecvData().get(2) & 0xFF);

                        if ((cmdIndex0 == 0x3A) && (cmdIndex1 == 0x87)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The state byte is shared with setAncsSwitch: 0 = both off, 1
                                    // = both on, 2 = sms only, 3 = call only.
                                    switch (cmdValue) {
                                        case 0:
                                            if (listener != null) {
                                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, false, false);
                                            }

                                            break;

                                        case 1:
                                            if (listener != null) {
                                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, true, true);
                                            }

                                            break;

                                        case 2:
                                            if (listener != null) {
                                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, true, false);
                                            }

                                            break;

                                        case 3:
                                            if (listener != null) {
                                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, false, true);
                                            }

                                            break;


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
                                listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, false);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, false);
                        }
                    }
                });
            }
        });
    }

     /**
      * Sends 0x3A 0x07 plus one state byte, using the same 0..3 encoding that getAncsSwitch
      * decodes.
      */
     synchronized void setAncsSwitch(final boolean sms, final boolean call, final BSSetAncsSwitchInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, false);
                            }
                        }
                    });

                    return;
                }

                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 0x3A);
                data.add((byte) 0x07);

                // Checking both flags first matters, because the sms-only and call-only branches
                // would otherwise take the both-on case.
                if (sms && call) {
                    data.add((byte) 0x01); // sms and call on
                } else if (sms) {
                    data.add((byte) 0x02); // call off, sms on
                } else if (call) {
                    data.add((byte) 0x03); // sms off, call on
                } else {
                    data.add((byte) 0x00); // sms and call off
                }

                CmdItem item = null;
                try {
                    item = createCmdItem((byte)0x1, (byte) 0, (byte)4, data, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();

                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, false);
                                    }
                                }
                            });

                            return;

                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, false);
                                    }
                                }
                            });

                            return;

                        default:
                            return;
                    }
                }

                if (item == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, false);
                            }
                        }
                    });

                    return;
                }

                try {
                    if (item.isSucceed()) {
                        final int cmdIndex0 = (item.getRecvData().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getRecvData().get(1) & 0xFF);
                        final int cmdValue = (item.getRecvData().get(2) & 0xFF);

                        // The reply header is matched against the request bytes 0x3A 0x07
                        // unchanged. It is not the 0x87 used by getAncsSwitch.
                        if ((cmdIndex0 == 0x3A) && (cmdIndex1 == 0x07)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener gets the state the band echoes back, not the
                                    // sms and call arguments. A caller that compares the two can
                                    // tell whether the band applied the setting.
                                    switch (cmdValue) {
                                        case 0:
                                            if (listener != null) {
                                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, false, false);
                                            }

                                            break;

                                        case 1:
                                            if (listener != null) {
                                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, true, true);
                                            }

                                            break;

                                        case 2:
                                            if (listener != null) {
                                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, true, false);
                                            }

                                            break;

                                        case 3:
                                            if (listener != null) {
                                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, false, true);
                                            }

                                            break;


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
                                listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, false);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, false);
                        }
                    }
                });
            }
        });
    }

}
