package com.caltevan.bsbandlib.sdk;

import android.os.Handler;
import android.text.TextUtils;

import com.caltevan.bsbandlib.exception.CmdException;
import com.caltevan.bsbandlib.utils.LogUtils;
import com.caltevan.bsbandlib.listeners.BSClearCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSCloseHeartRateTestListener;
import com.caltevan.bsbandlib.listeners.BSGetBandStatusListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceShowWordListener2;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSStartHeartRateTestListener;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * description：手环核心
 */
public class BSBandCore {
    //服务UUID
    private UUID uuid = null;
    //设备模式,默认为正常指令模式
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    static final int STATE_CONNECTING = 2;
    /**
     * Every listener callback in this class is posted through this handler, so listeners run on
     * its thread and never on the executor thread that talks to the band.
     */
    Handler handler;
    //异步线程池
    ExecutorService executor;
    //手环功能
    BSDevFuncManager.BSDevFunc devFunc = null;

    /**
     * Commands are sent only in MODE_NORMAL_CMD. Every command method answers
     * CMD_STATUS_IN_REMOTE_MODE for any other mode without contacting the band.
     */
    enum DeviceMode {
        MODE_NORMAL_CMD, //正常指令模式
        MODE_REMOTE;//遥控模式
        private byte code = CODE_NORMAL_CMD;
        //正常指令模式状态码
        static final byte CODE_NORMAL_CMD = 0x00;
        //遥控模式状态码
        static final byte CODE_REMOTE = 0x01;
        static final byte CODE_RESERVED = 0x02;

        byte getCode() {
            return code;
        }
    }

    //心率测试监听器
    private BSStartHeartRateTestListener heartRateListener = null;
    //开始心率测试指令是否已写入成功
    private boolean gattReady = false;


    /**
     * 获取智能手环读卡余额(GUI显示版)的BST扩展指令.
     */
    synchronized void readCardBalanceShowWord(final byte showWordType, final BSReadCardBalanceShowWordListener2 listener) {
        // The synchronized lock covers only queuing the task. The exchange with the band runs
        // later on executor, outside the lock. Every outcome, including remote mode, is delivered
        // through handler. A null listener means the command still runs, but nothing is reported.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    // The mode is checked when the task runs, not when the method is called. A
                    // mode change between the call and the run decides the result.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // In remote mode the numeric values are zero and showWord is null.
                                // Only the success path passes a list.
                                listener.onReadCardBalanceShowWord2(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, (byte) 0, (byte) 0, (byte) 0, null);
                                return;
                            }
                        }
                    });
                    return;
                }

                //命令信息
                ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                //指令扩展主码
                cmdInfo.add((byte) 0x60);
                //指令扩展次码
                cmdInfo.add((byte) 0x83);
                cmdInfo.add((byte) 0x00);
                // Layout sent: 0x60, 0x83, 0x00, then the caller's showWordType, unchecked.
                cmdInfo.add(showWordType);

                //命令对象
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            // The timeout status is posted and the task ends, with no retry and
                            // nothing sent afterwards.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onReadCardBalanceShowWord2(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, (byte) 0, (byte) 0, (byte) 0, null);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            // CMD_STATUS_SEND_INFO_INCORRECT answers a parameter error raised by
                            // createCmdItem, before any response is examined.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onReadCardBalanceShowWord2(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, (byte) 0, (byte) 0, (byte) 0, null);
                                        return;
                                    }

                                }
                            });


                            return;
                        // Any other exception type leaves cmdItem null and falls through, so it is
                        // reported below as CMD_STATUS_DEVICE_NOT_CONNECTED, the same as a null
                        // return from createCmdItem. Every command method here follows this
                        // pattern.
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onReadCardBalanceShowWord2(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, (byte) 0, (byte) 0, (byte) 0, null);
                                return;
                            }
                        }
                    });

                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    // A response that fails isResponseValid is never parsed. The listener gets
                    // only the status and zero or null values.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onReadCardBalanceShowWord2(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte) 0, (byte) 0, (byte) 0, null);
                                return;
                            }

                        }
                    });


                    return;
                }
                ArrayList<Byte> resInfo = cmdItem.getResponseData();
                LogUtils.debug("BSBandCore", LogUtils.formatBytes(resInfo, "readCardBalanceShowWord---> resInfo"));

                // Indexes 2 to 4 are read directly, so the response must hold at least five bytes:
                // mode code, time format and style, in that order.
                final byte modeCode = resInfo.get(2).byteValue();
                final byte timeFormat = resInfo.get(3).byteValue();
                final byte cardBalanceShowWordStyle = resInfo.get(4).byteValue();
                // The tail is copied into its own list, so the listener does not keep a subList
                // view of resInfo. An 8-byte response gives a 3-byte showWord. A 5-byte response
                // gives an empty list, not null.
                final ArrayList<Byte> showWord = new ArrayList<>();
                //其余字节为送显文字
                showWord.addAll(resInfo.subList(5, resInfo.size()));

                //回调应答数据
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onReadCardBalanceShowWord2(
                                    EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                    modeCode, timeFormat, cardBalanceShowWordStyle, showWord);
                            return;
                        }
                    }
                });

            }
        });
    }

    /**
     * 开始心率测试
     */
    synchronized void startHeartRateTest(final BSStartHeartRateTestListener listener) {
        // Both fields are set while the lock is held, before the task is queued, so any earlier
        // start's flag is cleared even if this command later fails. gattReady becomes true only on
        // the executor thread, after the band answers.
        this.heartRateListener = listener;
        this.gattReady = false;

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, 0, 0);
                                return;
                            }

                        }
                    });

                    return;
                }


                //命令信息
                ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                //指令扩展主码
                cmdInfo.add((byte) 0x51);
                //指令扩展次码
                cmdInfo.add((byte) 0x04);
                //使能位参数：1-开始测试，0-关闭测试
                cmdInfo.add((byte) 0x01);

                //命令对象
                CmdItem cmdItem = null;
                try {
                    // Layout sent: 0x51, 0x04, then enable byte 1 to start the test.
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, 0, 0);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, 0, 0);
                                        return;
                                    }

                                }
                            });


                            return;
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, 0, 0);
                                return;
                            }

                        }
                    });


                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, 0);
                                return;
                            }

                        }
                    });


                    return;
                }
                ArrayList<Byte> resInfo = cmdItem.getResponseData();
                LogUtils.debug("BSBandCore", LogUtils.formatBytes(resInfo, "startHeartRateTest---> resInfo"));

                // A matching start response posts nothing to listener. It only sets gattReady when
                // the first two bytes echo 0x51/0x04, and the success result reaches listener
                // later through closeHeartRateTest. Failures before this point are still reported
                // here directly.
                final byte mainCode = resInfo.get(0).byteValue();
                final byte subCode = resInfo.get(1).byteValue();

                //判断往手环写入开始心率测试指令是否成功
                if (mainCode == (byte) 0x51
                        && subCode == (byte) 0x04) {
                    //标记开始心率测试指令已写入成功
                    gattReady = true;
                }

            }
        });
    }


    /**
     * 关闭心率测试
     */
    synchronized void closeHeartRateTest(final BSCloseHeartRateTestListener listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                                return;
                            }

                        }
                    });

                    return;
                }


                //命令信息
                ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                //指令扩展主码
                cmdInfo.add((byte) 0x51);
                //指令扩展次码
                cmdInfo.add((byte) 0x04);
                //使能位参数：1-开始测试，0-关闭测试
                cmdInfo.add((byte) 0x00);

                //命令对象
                CmdItem cmdItem = null;
                try {
                    // The codes are the same as the start command. Only the third byte differs, 0
                    // here against 1 there.
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                        return;
                                    }

                                }
                            });


                            return;
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                                return;
                            }

                        }
                    });


                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                return;
                            }

                        }
                    });


                    return;
                }
                ArrayList<Byte> resInfo = cmdItem.getResponseData();
                LogUtils.debug("BSBandCore", LogUtils.formatBytes(resInfo, "closeHeartRateTest---> resInfo"));

                // The close listener gets CMD_STATUS_CMD_EXECUTE_SUCCEED only when the first two
                // response bytes echo 0x51/0x04.
                final byte mainCode = resInfo.get(0).byteValue();
                final byte subCode = resInfo.get(1).byteValue();

                //判断往手环写入关闭心率测试指令是否成功
                if (mainCode == (byte) 0x51
                        && subCode == (byte) 0x04) {

                    // Both callbacks and the reset of gattReady run together on the handler
                    // thread, in this order: close listener, start listener, flag cleared.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }


                            // This logs the value of gattReady as seen on the handler thread, just
                            // before it decides whether the start listener is called.
                            LogUtils.debug("BSBandCore", "mModeInHeartRateTesting--->" + gattReady);
                            if (gattReady && heartRateListener != null) {
                                // The start listener gets its success callback only here, after
                                // the close command is acknowledged, and only if the start
                                // response was acknowledged earlier. It runs after the close
                                // listener's own callback on the handler thread. heartRateListener
                                // is the listener of the latest startHeartRateTest call.
                                heartRateListener.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, 2, 0);
                            }

                            // Cleared after every acknowledged close, so a second close without a
                            // new start does not repeat the start listener's success callback.
                            gattReady = false;

                        }
                    });


                }

            }
        });
    }


    /**
     * 配置自定义手环名称
     */
    synchronized void setCustomizedName(final String name, final BSSetCustomizedNameListener listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                                return;
                            }

                        }
                    });


                    return;
                }

                // TextUtils.isEmpty treats null and "" alike. Both are reported as
                // CMD_STATUS_ILLEGAL_ARGUMENTS without any command being sent.
                final String _name;
                //判断自定义名称是否为空
                if (TextUtils.isEmpty(name)) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                                return;
                            }

                        }
                    });


                    return;
                } else if (name.length() > 6) {
                    // Names longer than six characters keep only the first six, so "ABCDEFGH" is
                    // sent as "ABCDEF". Names of six or fewer characters are sent unchanged.
                    _name = name.substring(0, 6);
                } else {
                    _name = name;
                }

                //命令信息
                ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                // Layout sent: 0x61, 0x01, a count byte, then the bytes buildDianZhenBytes returns
                // for the trimmed name. The count comes from the encoded bytes, not from the
                // character count.
                ArrayList<Byte> nameBytes = buildDianZhenBytes(_name);

                //指令扩展主码
                cmdInfo.add((byte) 0x61);
                //指令扩展次码
                cmdInfo.add((byte) 1);
                // Only the low eight bits of the encoded length are kept, so the count matches the
                // payload only up to 255 bytes. For example, a 256-byte encoding would be
                // announced as 0, and 300 bytes as 44.
                cmdInfo.add((byte) (nameBytes.size() & 0xFF)); //参数个数
                //自定义手环名称
                cmdInfo.addAll(nameBytes);

                //命令对象
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                        return;
                                    }

                                }
                            });


                            return;
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                                return;
                            }

                        }
                    });


                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                return;
                            }

                        }
                    });


                    return;
                }

                // Any valid response counts as success here. Its content is not read.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            return;
                        }

                    }
                });


            }
        });
    }


    /**
     * 清除自定义手环名称
     */
    synchronized void clearCustomizedName(final BSClearCustomizedNameListener listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                                return;
                            }

                        }
                    });


                    return;
                }


                //命令信息
                ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                //指令扩展主码
                cmdInfo.add((byte) 0x61);
                //指令扩展次码
                cmdInfo.add((byte) 1);
                // Clearing sends the same 0x61/0x01 command as setCustomizedName, with a parameter
                // count of zero and no name bytes after it.
                cmdInfo.add((byte) 0); //参数个数

                //命令对象
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                        return;
                                    }

                                }
                            });


                            return;
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                                return;
                            }

                        }
                    });


                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                                return;
                            }

                        }
                    });


                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // As with setting the name, a valid response alone is reported as
                            // success.
                            listener.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            return;
                        }

                    }
                });


            }
        });
    }


    /**
     * 获取智能手环当前状态
     */
    synchronized void getBandStatus(final BSGetBandStatusListener listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                //判断手环是否处于遥控模式
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                                return;
                            }

                        }
                    });


                    return;
                }


                //命令信息
                final ArrayList<Byte> cmdInfo = new ArrayList<Byte>();
                //指令扩展主码
                cmdInfo.add((byte) 0x66);
                //指令扩展次码
                cmdInfo.add((byte) 0x01);

                //命令对象
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, cmdInfo, 3000);
                } catch (CmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                        return;
                                    }

                                }
                            });


                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                        return;
                                    }

                                }
                            });


                            return;
                        default:
                            break;
                    }
                }

                //判断命令对象是否为空
                if (cmdItem == null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                                return;
                            }

                        }
                    });


                    return;
                }

                //判断应答数据正确性
                if (!cmdItem.isResponseValid()) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                return;
                            }

                        }
                    });

                    return;
                }
                final ArrayList<Byte> resInfo = cmdItem.getResponseData();
                LogUtils.debug("BSBandCore", LogUtils.formatBytes(resInfo, "getBandStatus---> resInfo"));

                // The status byte is interpreted only after the response echoes the 0x66/0x01
                // command codes in its first two bytes.
                byte mainCode = resInfo.get(0);
                byte subCode = resInfo.get(1);
                if (mainCode == (byte) 0x66
                        && subCode == (byte) 0x01) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The status is read on the handler thread from the captured
                                // response, which must hold at least three bytes. Codes 0x00 to
                                // 0x03 map to unbound, bound, worn and fallen off.
                                byte statusCode = resInfo.get(2);
                                switch (statusCode) {
                                    case (byte) 0x00:
                                        //未绑定
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, EnumBandStatus.STATUS_UNBOUND);
                                        break;
                                    case (byte) 0x01:
                                        //已绑定
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, EnumBandStatus.STATUS_BOUND);
                                        break;
                                    case (byte) 0x02:
                                        //佩戴
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, EnumBandStatus.STATUS_WEAR);
                                        break;
                                    case (byte) 0x03:
                                        //脱落
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, EnumBandStatus.STATUS_FALL_OFF);
                                        break;
                                    default:
                                        //其他状态码按未绑定处理
                                        listener.onGetBandStatus(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, EnumBandStatus.STATUS_UNBOUND);
                                        break;
                                }

                                return;
                            }

                        }
                    });


                    return;
                }


            }
        });
    }


}
