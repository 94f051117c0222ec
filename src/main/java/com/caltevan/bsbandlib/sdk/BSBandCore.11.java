package com.caltevan.bsbandlib.sdk;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.listeners.BSGetRaiseAwakeListener;
import com.caltevan.bsbandlib.listeners.BSSetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSSetRaiseAwakeListener;
import com.caltevan.bsbandlib.utils.AttrUtil;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Sends band commands one task at a time on executor and reports each outcome once through
 * handler. Every method follows the same order: mode check, argument check, build payload, send,
 * then match the echoed DATA/SUBDATA.
 */
public class BSBandCore {
    static final int FLAG_NONE = 0;
    static final int FLAG_ALL = 3;
    Handler handler;
    private boolean flag = false;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    BSDevFuncManager.BSDevFunc devFunc = null;
    ExecutorService executor;

    /**
     * The mode decides whether ordinary commands may be sent. Anything other than MODE_NORMAL_CMD
     * short-circuits every command here.
     */
    enum DeviceMode {
        MODE_NORMAL_CMD,
        MODE_REMOTE;

        static final byte CODE_NORMAL_CMD = 0; //0x00:普通指令模式
        static final byte CODE_REMOTE = 1; // 0x01:遥控模式
        static final byte CODE_RESERVED = 2;
        private byte code = CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }
    }

    /**
     * On any status other than EXECUTE_SUCCEED, index is -1 and the alarm is null.
     */
    interface BSGetMultipleSleepAlarmInternalListener {
        void onGetMultipleSleepAlarm(EnumCmdStatus status, int index, BSSleepAlarm mSleepAlarm);
    }

    //查询多组闹钟
    synchronized void getMultipleSleepAlarm(final int index, final BSGetMultipleSleepAlarmInternalListener listener) {
        // The synchronized method only covers queuing the task. Sending and waiting for the reply
        // happen later on the executor.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Byte> sendBytes;
                CmdItem cmdItem;
                //当处于遥控模式时，不执行指令
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    // Every result is posted through handler, so listeners always run on the
                    // handler's thread and never on the executor thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, -1, null);
                            }
                        }
                    });
                    return;
                }

                //发送查询闹钟指令
                sendBytes = new ArrayList<>();
                // The query payload is DATA 0x3F, SUBDATA 0x8C and one group-number byte. The
                // reply must echo 0x3F 0x8C.
                sendBytes.add((byte) 0x3F); //DATA
                sendBytes.add((byte) 0x8C); //SUBDATA
                // Only the low 8 bits of index are sent. For example, 257 goes out as 1 and -1
                // goes out as 0xFF.
                sendBytes.add((byte) (index & 0xFF)); //组序号
                try {
                    // All four commands here use the same header bytes and the same 5000 wait
                    // limit. Only the payload differs.
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, sendBytes, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only the timeout and parameter-error types reach the listener. Any other
                    // exception type ends the task without a callback.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, -1, null);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, -1, null);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                // A null command item means no device answered the link, so the result is
                // DEVICE_NOT_CONNECTED rather than a receive error.
                if (cmdItem != null) {
                    try {
                        // A reply counts as valid only if it succeeded and echoes the same DATA
                        // and SUBDATA bytes. If the reply is shorter than the indexes read here,
                        // get() throws and the catch below reports RECV_INFO_INCORRECT.
                        if (cmdItem.isSuccess()
                                && (cmdItem.getData().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getData().get(1) & 0xFF) == 0x8C) {
                            // The group number reported on success is the one echoed in the reply,
                            // not the index that was requested.
                            final int sleepIndex = cmdItem.getData().get(2) & 0xFF;
                            // The reply's hour and minute are decoded from BCD. The repeat byte at
                            // index 5 is read before any range check.
                            int hour = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(3) & 0xFF));
                            int minute = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(4) & 0xFF));
                            byte isWeekday = (byte) (cmdItem.getData().get(5) & 0xFF);
                            boolean[] repeatByte2Bool = AttrUtil.getRepeatByte2Bool(isWeekday);
                            // Bit 7 of this one byte is the alarm's on/off flag. The same whole
                            // byte, flag included, is also what goes to getRepeatByte2Bool. For
                            // example, 0x83 gives isWorking = true.
                            boolean isWorking = (isWeekday & 0x80) == 0x80;
                            final BSSleepAlarm mSleepAlarm = new BSSleepAlarm(isWorking, hour, minute, repeatByte2Bool);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, sleepIndex, mSleepAlarm);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, -1, null);
                                    }
                                }
                            });
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, -1, null);
                                }
                            }
                        });
                        return;
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, -1, null);
                            }
                        }
                    });
                    return;
                }

            }
        });
    }

    //设置“抬手亮屏”
    synchronized void setRaiseAwake(final BSRaiseAwake raiseAwake, final BSSetRaiseAwakeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Byte> sendBytes;
                CmdItem cmdItem;
                //当处于遥控模式时，不执行指令
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                //传入参数raiseAwake非法
                if (raiseAwake == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                            }
                        }
                    });
                    return;
                }

                //发送指令
                sendBytes = new ArrayList<>();
                // The set payload is 7 bytes: DATA 0x3F, SUBDATA 0x0B, switch, and four BCD time
                // fields.
                sendBytes.add((byte) 0x3F); //DATA
                sendBytes.add((byte) 0x0B); //SUBDATA
                // The switch byte is sent as exactly 1 or 0. On reading back, only 1 counts as on.
                sendBytes.add((byte) (raiseAwake.isOpen() ? 1 : 0)); //开关
                // Hours and minutes are sent as BCD through AttrUtil, in the order start hour,
                // start minute, end hour, end minute.
                sendBytes.add(AttrUtil.Int2BCD(raiseAwake.getmStartHour())); // 开始时
                sendBytes.add(AttrUtil.Int2BCD(raiseAwake.getmStartMin())); // 开始分
                sendBytes.add(AttrUtil.Int2BCD(raiseAwake.getmEndHour())); // 结束时
                sendBytes.add(AttrUtil.Int2BCD(raiseAwake.getmEndMin())); // 结束分
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, sendBytes, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                if (cmdItem != null) {
                    try {
                        if (cmdItem.isSuccess()
                                && (cmdItem.getData().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getData().get(1) & 0xFF) == 0x0B) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                    }
                                }
                            });
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                }
                            }
                        });
                        return;
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    //查询“抬手亮屏”
    synchronized void getRaiseAwake(final BSGetRaiseAwakeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Byte> sendBytes;
                CmdItem cmdItem;
                //当处于遥控模式时，不执行指令
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }

                //发送指令
                sendBytes = new ArrayList<>();
                // The query sends just DATA 0x3F and SUBDATA 0x8B, and the reply must echo 0x8B.
                sendBytes.add((byte) 0x3F); //DATA
                sendBytes.add((byte) 0x8B); //SUBDATA
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, sendBytes, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                if (cmdItem != null) {
                    try {
                        // The reply carries switch, start hour, start minute, end hour and end
                        // minute in bytes 2 to 6, so at least 7 bytes are needed.
                        if (cmdItem.isSuccess()
                                && (cmdItem.getData().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getData().get(1) & 0xFF) == 0x8B) {
                            //开关
                            final boolean isOpen = (cmdItem.getData().get(2) & 0xFF) == 1;
                            int startHour = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(3) & 0xFF));
                            int startMin = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(4) & 0xFF));
                            int endHour = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(5) & 0xFF));
                            int endMin = AttrUtil.BCD2Int((byte) (cmdItem.getData().get(6) & 0xFF));
                            // The constructor takes the open flag last, while on the wire it comes
                            // first. Keep this argument order when editing.
                            final BSRaiseAwake raiseAwake = new BSRaiseAwake(startHour, startMin, endHour, endMin, isOpen);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, raiseAwake);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                    }
                                }
                            });
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                }
                            }
                        });
                        return;
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    //设置显示选择
    synchronized void setDisplaySelection(final BSDeviceDisplay deviceDisplay, final BSSetDisplaySelectionListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Byte> sendBytes;
                CmdItem cmdItem;
                //当处于遥控模式时，不执行指令
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                // Only a null object or a null array is rejected. An empty display array passes
                // and is turned into masks as is.
                if (deviceDisplay == null || deviceDisplay.getmDisplays() == null) {
                    //非法参数
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                            }
                        }
                    });
                    return;
                }

                BSDeviceDisplay.ScreenDisplay[] displays = deviceDisplay.getmDisplays();

                //发送指令
                sendBytes = new ArrayList<>();
                // The display-selection SUBDATA is 0x0D, and the reply must echo it.
                sendBytes.add((byte) 0x3F); //DATA
                sendBytes.add((byte) 0x0D); //SUBDATA
                // Both masks come from the same display array, so each entry adds to the support
                // mask and, depending on its state, to the enable mask.
                long supportBits = BSDeviceDisplay.getSupportBits(displays);
                long enableBits = BSDeviceDisplay.getEnableBits(displays);
                // Only the low byte of the screen type is sent.
                sendBytes.add((byte) (deviceDisplay.getmScreenType() & 0xFF));
                // supportBits goes out as 8 bytes, most significant first, followed by enableBits
                // the same way. For example, supportBits = 0x0105 sends 00 00 00 00 00 00 01 05.
                // The payload is always 19 bytes: DATA, SUBDATA, screen type, then 8 + 8 mask
                // bytes.
                sendBytes.add((byte) ((byte) (supportBits >> 56 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 48 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 40 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 32 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 24 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 16 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits >> 8 & 0xFF)));
                sendBytes.add((byte) ((byte) (supportBits & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 56 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 48 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 40 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 32 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 24 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 16 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits >> 8 & 0xFF)));
                sendBytes.add((byte) ((byte) (enableBits & 0xFF)));


                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, sendBytes, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                // The same null-means-not-connected rule applies here as in the other commands.
                if (cmdItem != null) {
                    try {
                        if (cmdItem.isSuccess()
                                && (cmdItem.getData().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getData().get(1) & 0xFF) == 0x0D) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                    }
                                }
                            });
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                }
                            }
                        });
                        return;
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

}
