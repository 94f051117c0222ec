package com.caltevan.bsbandlib.sdk;

import android.content.Context;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.DianZhenEncoder;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.utils.AttrUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class BSBandCore {

    private Context context;

    static final int STATE_IDLE = 0;
    private UUID uuid = null;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    BSDevFuncManager.BSDevFunc devFunc = null;
    Handler handler;
    ExecutorService executor;

    /**
     * Shows a call notice with name on the device and reports exactly one status to the listener.
     * Only the submission is synchronized. The command itself runs later on the executor, so the
     * lock does not stop two commands from overlapping.
     */
    synchronized void noticeCall(final String name,final BSNoticeCallInternalListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // In remote mode nothing is sent, and the caller only receives
                // CMD_STATUS_IN_REMOTE_MODE.
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    // Every status is posted to handler, so the listener runs on the handler's
                    // thread and never on the executor thread. A null listener is allowed and
                    // simply receives nothing.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> params = new ArrayList<Byte>();
                String title = name;

                // The second header byte is 0x00 here and in noticeSms, but 0x02 in
                // stopNoticeCall, modifyMissedCall and modifyUnreadSms. The other two header bytes
                // are the same in all five commands.
                params.add((byte) 0xBB);
                params.add((byte) 0x00);
                params.add((byte) 0x00);

                params.add((byte) 0x01);//页类型
                params.add((byte) 0x00);//行号
                // A digit-only title is sent as raw characters: type 1, a length byte, then each
                // char's low byte. For example, "110" is sent as 1, 3, 0x31, 0x31, 0x30. This path
                // does not shorten the title.
                if(AttrUtil.isAllNumber(title)){
                    params.add((byte) 1);
                    int length = title.length();
                    params.add((byte)length);
                    for(int i = 0; i < length; i++){
                        params.add((byte)title.charAt(i));
                    }
                }else{
                    // Any other title is sent as a dot-matrix bitmap under type 4, cut to its
                    // first six characters before encoding.
                    params.add((byte)4);
                    if(title.length()>6){
                        title = title.substring(0,6);
                    }
                    ArrayList<Byte> dianzhenList = buildDianZhenBytes(title);
                    // The length byte holds the packed bitmap size, which is twice the padded
                    // column count. For 48 columns it is 96.
                    params.add((byte)dianzhenList.size());
                    // Inserting at params.size() appends after the length byte, the same as a
                    // plain addAll.
                    params.addAll(params.size(),dianzhenList);
                }


                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00,(byte)0x04, params, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Exception types other than timeout and parameter error return without
                    // calling the listener, so in that case the caller gets no status at all.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                // A null result without an exception is reported as
                // CMD_STATUS_DEVICE_NOT_CONNECTED.
                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                // A reply that arrived but is not a success maps to
                // CMD_STATUS_RECV_INFO_INCORRECT.
                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeCall(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSNoticeCallInternalListener{
        void onNoticeCall(EnumCmdStatus status);
    }

    /**
     * Clears the call notice. It uses the same mode check and status mapping as noticeCall.
     */
    synchronized void stopNoticeCall(final BSStopNoticeCallInternalListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                // The header matches modifyMissedCall, followed by the same 0x01 page type that
                // noticeCall uses and a zero value.
                ArrayList<Byte> params = new ArrayList<Byte>();
                params.add((byte) 0xBB);
                params.add((byte) 0x02);
                params.add((byte) 0x00);
                params.add((byte) 0x01);
                params.add((byte) 0x00);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00,(byte)0x04, params, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSStopNoticeCallInternalListener{
        void onStopNoticeCall(EnumCmdStatus status);
    }

    /**
     * Sets the missed-call count shown on the device, using the same status mapping as noticeCall.
     */
    synchronized void modifyMissedCall(final int missedCall, final BSModifiyMissedCallInternalListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> params = new ArrayList<Byte>();
                params.add((byte) 0xBB);
                params.add((byte) 0x02);
                params.add((byte) 0x00);

                params.add((byte) 0x02);//未接来电
                // The count is cast to one byte, so only values 0 to 255 are sent unchanged.
                params.add((byte) missedCall);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSModifiyMissedCallInternalListener{
        void onModifiyMissedCall(EnumCmdStatus status);
    }

    /**
     * Shows an SMS notice carrying the count sms, using the same status mapping as noticeCall.
     */
    synchronized void noticeSms(final int sms, final BSNoticeSmsInternalListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> params = new ArrayList<Byte>();
                params.add((byte) 0xBB);
                params.add((byte) 0x00);
                params.add((byte) 0x00);

                params.add((byte) 0x04);//短信通知
                // Negative counts are clamped to 0 before the byte cast. Counts above 255 keep
                // only their low eight bits, so 300 is sent as 44.
                params.add((byte) Math.max(0, sms));

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onNoticeSms(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSNoticeSmsInternalListener{
        void onNoticeSms(EnumCmdStatus status);
    }

    /**
     * Updates the unread SMS count. The payload is identical to noticeSms except for the second
     * header byte, which is 0x02 instead of 0x00.
     */
    synchronized void modifyUnreadSms(final int sms, final BSModifiyUnreadSmsInternalListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> params = new ArrayList<Byte>();
                params.add((byte) 0xBB);
                params.add((byte) 0x02);
                params.add((byte) 0x00);

                params.add((byte) 0x04);//短信通知
                params.add((byte) Math.max(0, sms));

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }


                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSModifiyUnreadSmsInternalListener{
        void onModifiyUnreadSms(EnumCmdStatus status);
    }

    /**
     * Switches the device into DFU mode. The nine payload bytes below are sent exactly as listed,
     * with no header.
     */
    synchronized void changeDfuMode(final BSChangeDfuModeInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onChangeDfuMode(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> params = new ArrayList<Byte>();

                params.add((byte) 0xDF);
                params.add((byte) 0xB6);
                params.add((byte) 0xDA);
                params.add((byte) 0x7E);
                params.add((byte) 0x12);
                params.add((byte) 0x11);
                params.add((byte) 0xE5);
                params.add((byte) 0x8B);
                params.add((byte) 0xCF);


                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00,(byte)0x04, params, 5000);
                } catch (BSCmdException e) {
                    // There is no early return here. After an exception cmdItem stays null, and
                    // the branch below still reports success.
                    e.printStackTrace();
                }

                // The device leaves normal mode on this command, so every outcome is reported as success
                if (null == cmdItem) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onChangeDfuMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onChangeDfuMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onChangeDfuMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                    return;
                }
            }
        });
    }

    interface BSChangeDfuModeInternalListener{
        void onChangeDfuMode(EnumCmdStatus status);
    }

    /**
     * This is the mode gate every command checks first. Only MODE_NORMAL_CMD lets a command be
     * sent.
     */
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

    // Renders the text as a 16-row dot matrix, pads each row to a multiple of 16 columns,
    // then packs rows 0-7 and rows 8-15 column by column into bytes
    private ArrayList<Byte> buildDianZhenBytes(String str) {

        ArrayList<Byte> params = new ArrayList<>();
        Logger.log("BSBandCore", "getDianZhen--->" + str);

        byte[][] dianzhen;
        byte[][] temp, data;
        dianzhen = new DianZhenEncoder(context).encode(str);
        // Columns are padded up to the next multiple of 16. For example, a 40-column render has
        // remain 8 and grows to 48 columns, while a 32-column render is left as is.
        int remain = dianzhen[0].length % 16;
        if (remain != 0) {
            // Rows 0 to 15 are indexed directly, so the encoder output must have at least 16 rows
            // and a non-empty first row.
            temp = new byte[16][16 - remain];
            for (int i = 0; i < 16; i++)
                for (int j = 0; j < 16 - remain; j++)
                    temp[i][j] = (byte) 0;

            // Each padded row takes its width from row 0. A shorter row keeps zeros after its own
            // data and the pad.
            data = new byte[16][dianzhen[0].length + 16 - remain];
            for (int i = 0; i < 16; i++) {
                System.arraycopy(dianzhen[i], 0, data[i], 0, dianzhen[i].length);
                System.arraycopy(temp[i], 0, data[i], dianzhen[i].length,
                        temp[i].length);
            }
            dianzhen = data;
        }
        // The output has two bytes per column: all top-half bytes first (rows 0 to 7), then all
        // bottom-half bytes (rows 8 to 15). For example, 48 columns give 96 bytes.
        int lineBytes = dianzhen[0].length;
        byte tmp;
        for (int j = 0; j < lineBytes; j++) {
            tmp = 0;
            for (int i = 7; i >= 0; i--) {
                // Row i becomes bit i, so row 0 is the least significant bit; if rows 0 and 3 are
                // set, the byte is 0x09. The sum behaves as a bitwise OR only while each cell is 0
                // or 1.
                tmp += (dianzhen[i][j] << i) & 0xff;
            }
            params.add(tmp);
        }
        for (int j = 0; j < lineBytes; j++) {
            tmp = 0;
            for (int i = 15; i >= 8; i--) {
                // Rows 8 to 15 are shifted down by 8, so row 8 lands in bit 0 and row 15 in bit 7
                // of the lower-half byte.
                tmp += (dianzhen[i][j] << (i - 8)) & 0xff;
            }
            params.add(tmp);
        }
        Logger.log("BSBandCore", "getDianZhen--->" + dianzhen.length + " " + dianzhen[0].length + " " + params.size());

        return params;
    }
}
