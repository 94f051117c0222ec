package com.caltevan.bsbandlib.sdk;

import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSGetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSendCmdListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordListener;
import com.caltevan.bsbandlib.listeners.BSUpdateBandShakeListener;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Facade over the band's command channel. Each public-facing call queues one request/response
 * exchange on the executor and reports the outcome through the caller's listener via the handler.
 * A null listener is allowed: the exchange still runs and the result is dropped.
 */
public class BSBandCore {

    static final int STATE_NONE = 0;
    static final int STATE_SECOND = 2;

    /**
     * Every command below checks this first. Any mode other than MODE_NORMAL_CMD is answered with
     * CMD_STATUS_IN_REMOTE_MODE, and no bytes are sent.
     */
    enum DeviceMode {
        //正常模式,允许指令收发
        MODE_NORMAL_CMD,
        //遥控模式
        MODE_REMOTE;

        static final byte CODE_NORMAL_CMD = 0,
                CODE_REMOTE = 1,
                CODE_RESERVED = 2;

        private byte code = CODE_NORMAL_CMD;

        byte getCode(){
            return code;
        }
    }

    /**
     * Must be assigned before any command method runs. Every listener callback is posted here, so
     * listeners run on this handler's thread, not on the executor thread.
     */
    Handler handler;
    private boolean flag = false;
    /**
     * Must be assigned before any command method runs. The command methods use it without a null
     * check.
     */
    ExecutorService executor;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;

    BSBluetoothDevice bluetoothDevice = null;
    BSDevFuncManager.BSDevFunc devFunc = null;

    /**
     * Reads the sports target alarm. On success the listener gets the enabled flag and the 32-bit
     * target. On every failure it gets false and 0, which are placeholders rather than device
     * values.
     */
    synchronized void getSportsTargetAlarm(final BSGetSportsTargetAlarmListener listener){
        // The method lock is held only while the task is queued. The exchange itself runs later on
        // the executor without that lock, so the order of exchanges depends on the executor.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Mode is checked before anything is built or sent, so a remote-mode device only
                // ever reports CMD_STATUS_IN_REMOTE_MODE.
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE,false,0);
                            }
                        }
                    });
                    return;
                }

                // The request is just the two command bytes, with no payload.
                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x3f);
                arrayList.add((byte) 0xa1);

                CmdItem commandItem = null;

                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    // Only timeout and parameter errors get their own status. Any other exception
                    // type leaves commandItem null and is reported by the null check below.
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT,false,0);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,false,0);
                                    }
                                }
                            });
                            return;
                    }
                }

                // Reached when createCmdItem returns null, and also when it throws an exception
                // type the switch does not handle. Both cases are reported as not connected.
                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED,false,0);
                            }
                        }
                    });
                    return;
                }

                // Each outcome posts one status and then returns, so on these paths the listener
                // hears once per call.
                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT,false,0);
                            }
                        }
                    });
                    return;
                }

                // Assumes a valid response carries at least seven bytes: a status flag at index 2
                // and the target at indexes 3 to 6. Any nonzero flag byte counts as enabled.
                int _2=(int)commandItem.getResponse()[2];
                boolean enabled
                        =((_2&0xff)==0?false:true);

                // The anonymous Runnable may only capture final locals, hence the final copies.
                final boolean enabledCopy
                        =enabled;

                // big-endian 32-bit target value from bytes 3..6
                int alarmTarget=commandItem.getResponse()[3]<<24&0xff000000
                        |commandItem.getResponse()[4]<<16&0xff0000
                        |commandItem.getResponse()[5]<<8&0xff00
                        |commandItem.getResponse()[6]&0xff;

                // The masks undo byte sign extension. For example, a byte of (byte)0x80 is -128,
                // and shifted left by 8 it becomes 0xFFFF8000; the & 0xff00 keeps only 0x8000.
                // Bytes 00 00 27 10 give 10000.
                final int alarmTargetCopy=alarmTarget;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,enabledCopy,alarmTargetCopy);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a custom text to the band encoded with the given charset. Reports
     * CMD_STATUS_ILLEGAL_ARGUMENTS for a null string. An empty string is sent with a length byte
     * of 0 and no payload.
     */
    synchronized void setCustomizedWord(final String str, final Charset charset, final BSSetCustomizedWordListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                // This check comes after the mode check, so a null string in remote mode reports
                // CMD_STATUS_IN_REMOTE_MODE, not illegal arguments.
                if(str==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x52);
                arrayList.add((byte)0x10);
                // charset must not be null, because String.getBytes(Charset) throws
                // NullPointerException on null. The length below counts encoded bytes, not
                // characters: "é" is two bytes in UTF-8.
                byte[] bytes=str.getBytes(charset);
                // The length field is a single byte, so an encoding over 255 bytes wraps (300
                // becomes 44) while all encoded bytes are still appended. For example, "AB" in
                // UTF-8 gives 52 10 02 41 42.
                arrayList.add((byte)(bytes.length&0xff));
                for(byte b:bytes){
                    arrayList.add(b);
                }

                CmdItem commandItem = null;

                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Switches display of the custom text on or off. This command encodes true as 0x01, whereas
     * setBandShakeEnable uses 0xff, so the two encodings are not interchangeable.
     */
    synchronized void setCustomizedWordEnable(final boolean enabled, final BSSetCustomizedWordEnableListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x52);
                arrayList.add((byte)0x91);

                arrayList.add((byte)(enabled?0x01:0x00));

                CmdItem commandItem = null;
                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if(!commandItem.isValid()){
                    // The raw response is logged before the failure is reported, so the rejected
                    // bytes can be inspected.
                    Logger.d("BSBandCore",Logger.bytesToString(commandItem.getResponse(),"test"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads whether the custom text is enabled. On any failure the listener gets false as a
     * placeholder, so false alone does not mean the device reported it disabled.
     */
    synchronized void getCustomizedWordEnable(final BSGetCustomizedWordEnableListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE,false);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x52);
                arrayList.add((byte)0x11);

                CmdItem commandItem = null;
                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT,false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,false);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED,false);
                            }
                        }
                    });
                    return;
                }

                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT,false);
                            }
                        }
                    });
                    return;
                }

                int _2=(int)commandItem.getResponse()[2];

                // Any nonzero byte at index 2 means enabled, so both 0x01 and 0xff read as true.
                final boolean enabled=((_2&0xff)==0x00?false:true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,enabled);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends caller-built bytes unchanged, with no command prefix added. On success the listener
     * gets the response list; on every failure it gets null, so listeners must handle a null list.
     */
    synchronized void sendCmd(final ArrayList<Byte> sendBuffer, final BSSendCmdListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSendCmd(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE,null);
                            }
                        }
                    });
                    return;
                }

                CmdItem commandItem = null;
                try {
                    // Raw commands get 5000 here, where the built-in commands pass 3000.
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, sendBuffer, 5000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSendCmd(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT,null);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onSendCmd(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,null);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSendCmd(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED,null);
                            }
                        }
                    });
                    return;
                }

                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onSendCmd(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT,null);
                            }
                        }
                    });
                    return;
                }

                // Only this success path passes a non-null list to the listener.
                final ArrayList<Byte> arrayList=commandItem.getList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onSendCmd(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,arrayList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Configures band vibration. Each int is sent as a single byte with no range check, so callers
     * must keep every value within 0 to 255.
     */
    synchronized void updateBandShake(final int state, final int frequency, final int times, final BSUpdateBandShakeListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x3f);
                arrayList.add((byte) 0x0f);

                // Only the low 8 bits survive: 256 sends 0x00, 300 sends 0x2c, and -1 sends 0xff.
                arrayList.add((byte)(state&0xff));

                arrayList.add((byte)(frequency&0xff));

                arrayList.add((byte)(times&0xff));

                CmdItem commandItem = null;

                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });

                    return;
                }

                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns vibration on or off. It reports through BSUpdateBandShakeListener.onUpdateBandShake,
     * the same callback updateBandShake uses.
     */
    synchronized void setBandShakeEnable(final boolean enabled,final BSUpdateBandShakeListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                ArrayList<Byte> arrayList = new ArrayList<>();
                arrayList.add((byte)0x3f);
                arrayList.add((byte) 0x07);

                // Enabled is sent as 0xff here, unlike the 0x01 used by setCustomizedWordEnable.
                arrayList.add(enabled?(byte)0xff:(byte)0x00);

                CmdItem commandItem = null;

                try {
                    commandItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, arrayList, 3000);
                } catch (BSCmdException bsCmdException) {
                    bsCmdException.printStackTrace();
                    switch (bsCmdException.getExceptionType()){
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener!=null){
                                        listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                    }
                }

                if(commandItem==null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });

                    return;
                }

                if(!commandItem.isValid()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null){
                                listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });

                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    }
                });
            }
        });
    }
}
