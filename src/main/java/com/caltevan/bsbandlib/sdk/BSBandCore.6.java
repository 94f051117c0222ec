package com.caltevan.bsbandlib.sdk;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.utils.Logger;
import com.caltevan.bsbandlib.listeners.BSClearDataListener;
import com.caltevan.bsbandlib.listeners.BSGetHealthDataListener;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Runs band data commands on the executor and reports each result once through a listener, mostly
 * posted to the handler. A null result from createCmdItem means the device is not connected.
 */
public class BSBandCore {

    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;

    enum DeviceMode {
        MODE_NORMAL_CMD, //普通指令模式
        MODE_REMOTE; //遥控模式
        //设备模式码
        final static byte CODE_NORMAL_CMD = 0x00;
        final static byte CODE_REMOTE = 0x01;
        final static byte CODE_RESERVED = 0x02;

        private byte code = CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }
    }

    interface BSGetHealthDataInternalListener {
        void onGetHealthData(EnumCmdStatus status, List<BSSportsData> sportList, List<BSSleepDataOld> sleepOldList
                , BSSleepAlgoData sleepData);
    }

    //获取健康数据
    synchronized void getHealthData(final boolean useHandler, final BSGetHealthDataListener callback) {
        // The method lock covers only handing the task to the executor. The task itself is
        // serialized with other fetches only through the synchronized requestParser and
        // fetchRemainingData.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // While the device is not in normal command mode, the request is refused before
                // any bytes are sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    // With useHandler set, the callback runs on the handler's thread. Otherwise it
                    // runs on the executor thread.
                    if (useHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        });
                    } else {
                        if (callback != null) callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                    }
                    return;
                }

                try {
                    BSNewProtocolDataParser dataParser = requestParser(3);

                    // A nonzero error code is reported as unsupported, and no chunk is requested.
                    if (dataParser.getErrorCode() != 0) {
                        if (useHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                                }
                            });
                        } else {
                            if (callback != null)
                                callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                        }
                        return;
                    }
                    // requestParser(3) builds health parsers on every path. fetchRemainingData
                    // returns either the parser it was given or a new one chosen by that parser's
                    // type, and the cast relies on this.
                    BSHealthDataParser healthDataParser = (BSHealthDataParser) fetchRemainingData(dataParser);
                    if (healthDataParser != null && healthDataParser.getStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                        if (useHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onGetHealthData(healthDataParser.getStatus(), new BSHealthDataCollector(healthDataParser.getData()));
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onGetHealthData(healthDataParser.getStatus(), new BSHealthDataCollector(healthDataParser.getData()));
                            }
                        }
                    } else if (healthDataParser == null){
                        if (useHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                }
                            });
                        } else {
                            if (callback != null)
                                callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    } else {
                        if (useHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) callback.onGetHealthData(healthDataParser.getStatus(), null);
                                }
                            });
                        } else {
                            if (callback != null) callback.onGetHealthData(healthDataParser.getStatus(), null);
                        }
                    }
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only timeout and parameter errors are mapped. Any other exception type ends
                    // the task with no callback.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            if (useHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null)
                                            callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                });
                            } else {
                                if (callback != null)
                                    callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                            }
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            if (useHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null)
                                            callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                });
                            } else {
                                if (callback != null)
                                    callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                            }
                            break;
                    }
                }
            }
        });
    }

    //请求数据解析器
    private synchronized BSNewProtocolDataParser requestParser(int type) throws BSCmdException {
        // The request is 0x51, 0x01 and the data type. The same command family uses 0x02 to fetch
        // chunks and 0x03 to clear.
        ArrayList<Byte> values = new ArrayList<>();
        values.add((byte) 0x51);
        values.add((byte) 0x01);
        values.add((byte) (type & 0xFF));
        CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, values, 5000);
        if (cmdItem == null) { //设备未连接，直接返回
            if (type == 1) {
                return new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
            } else if (type == 2) {
                return new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
            } else if (type == 3) {
                return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
            }
        }
        if (!cmdItem.isSuccess()) {
            if (type == 1) {
                return new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            } else if (type == 2) {
                return new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            } else if (type == 3) {
                return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            }
        }

        BSNewProtocolDataParser dataParser = null;

        if (type == 1) {
            dataParser = new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
        } else if (type == 2) {
            dataParser = new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
        } else if (type == 3) {
            dataParser = new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
        }

        try {
            // Total size is big-endian in reply bytes 3 and 4. Shifting a Byte promotes it to a
            // sign-extended int, so the 0xFF00 mask is what turns 0x81 into 0x8100 rather than a
            // negative number.
            dataParser.setTotalSize(((cmdItem.getResponseList().get(3) << 8) & 0xFF00) + (cmdItem.getResponseList().get(4) & 0xFF));
            dataParser.setDataSize(cmdItem.getResponseList().get(5) & 0xFF);
            return dataParser;
        } catch (IndexOutOfBoundsException e) {
            return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
        }
    }

    /**
     * Pulls the rest of a new-protocol transfer, one chunk per request. Each request starts at the
     * parser's current size, and the method calls itself after every non-empty chunk. A
     * zero-length chunk ends the transfer, and only then is the collected data checked. The
     * recursion goes one level deeper per chunk.
     */
    private synchronized BSNewProtocolDataParser fetchRemainingData(BSNewProtocolDataParser curParser) throws BSCmdException {
        if (curParser == null) return null;
        else if (!curParser.getStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) return curParser;
        else if (curParser.getDataSize() == 0) return curParser; //没有可获取的数据，直接返回

        ArrayList<Byte> values = new ArrayList<>();
        values.add((byte) 0x51);
        values.add((byte) 0x02);
        //type
        switch (curParser.getType()) {
            case 1:
                values.add((byte) 0x01);
                break;
            case 2:
                values.add((byte) 0x02);
                break;
            case 3:
                values.add((byte) 0x03);
                break;
        }
        int curSize = curParser.getCurSize();
        Logger.d("BSBandCore", "getDataWithNewProtocol--->[curSize]:" + curSize);
        // The offset goes out as two big-endian bytes, so it only covers sizes up to 65535. A size
        // of 300 is sent as 0x01, 0x2C.
        values.add((byte) ((curSize >> 8) & 0xFF)); //高字节
        values.add((byte) (curSize & 0xFF)); //低字节

        CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, values, 5000);
        if (cmdItem == null) { //设备未连接，直接返回
            switch (curParser.getType()) {
                case 1:
                    return new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                case 2:
                    return new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                case 3:
                    return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
            }
        }
        if (!cmdItem.isSuccess()) {
            switch (curParser.getType()) {
                case 1:
                    return new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                case 2:
                    return new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                case 3:
                    return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            }
        }
        byte[] responseBytes = cmdItem.getResponseBytes();
        // Anything shorter than the 7-byte chunk header is an incorrect reply.
        if (responseBytes == null || responseBytes.length < 7) {
            return recvIncorrectParser(curParser.getType());
        }
        byte[] bytes = new byte[7];
        System.arraycopy(responseBytes, 0, bytes, 0, 7);
        byte type = bytes[3];
        byte curneedsize = bytes[4];
        // Chunk length is big-endian in header bytes 5 and 6, so 0x01, 0x2C gives 300. The mask
        // keeps a negative high byte from sign-extending.
        int cursize = ((bytes[5] << 8) & 0xFFFF) + (bytes[6] & 0xFF);
        // The declared length must fit in the bytes that actually arrived after the 7-byte header.
        // Any bytes beyond it are ignored.
        if (cursize > responseBytes.length - 7) {
            return recvIncorrectParser(curParser.getType());
        }
        byte[] dataBytes = new byte[cursize];
        System.arraycopy(responseBytes, 7, dataBytes, 0, cursize);
        curParser.appendData(dataBytes);
        // An empty chunk is the end marker. Appending it above added zero bytes, so the data is
        // unchanged.
        if (cursize > 0) {
            return fetchRemainingData(curParser);
        } else {
            switch (curParser.getType()) {
                case 1: {
                    BSSportsDataParser sportsDataParser = (BSSportsDataParser) curParser;
                    if (sportsDataParser.isDataValid(16)) {
                        return sportsDataParser;
                    } else {
                        // setStatus returns the same parser, so the collected data travels with
                        // the error status.
                        return sportsDataParser.setStatus(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                    }
                }
                case 2: {
                    BSSleepDataParser sleepDataParser = (BSSleepDataParser) curParser;
                    if (sleepDataParser.isDataValid(2)) {
                        return sleepDataParser;
                    } else {
                        return sleepDataParser.setStatus(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                    }
                }
                case 3: {
                    BSHealthDataParser healthDataParser = (BSHealthDataParser) curParser;
                    if (healthDataParser.isDataValid(8)) {
                        return healthDataParser;
                    } else {
                        return healthDataParser.setStatus(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                    }
                }
                default:
                    return curParser;
            }
        }
    }

    /**
     * Unknown types fall back to a health parser.
     */
    private BSNewProtocolDataParser recvIncorrectParser(int type) {
        switch (type) {
            case 1:
                return new BSSportsDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            case 2:
                return new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
            default:
                return new BSHealthDataParser(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
        }
    }

    //清除数据
    synchronized void clearData(final int type, final BSClearDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onClearData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }

                try {
                    ArrayList<Byte> values = new ArrayList<>();
                    values.add((byte) 0x51);
                    values.add((byte) 0x03);
                    values.add((byte) (type & 0xFF));
                    CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, values, 5000);
                    if (cmdItem == null) { //设备未连接，直接返回
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onClearData(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        });
                        return;
                    }
                    if (cmdItem.isSuccess()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onClearData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onClearData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        });
                    }

                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only these two exception types produce a callback. Any other type ends the
                    // task silently.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onClearData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onClearData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sent as the packet index in fetchOldProtocolData and advanced after each good packet. Every
     * run of getHealthDataInternal resets it, so two runs that overlap would share one index.
     */
    private int parsedCount = 0; //已成功获取的数据次数

    synchronized void getHealthDataInternal(BSGetHealthDataInternalListener listener) {
        // The not-connected and malformed-reply results go to this field, not to the listener
        // argument. A later call that replaces the field therefore also receives those results
        // from an earlier run.
        healthDataInternalListener = listener;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetHealthData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null, null, null);
                        }
                    });
                    return;
                }
                //采用老旧协议
                ArrayList<Byte> request = new ArrayList<>();
                // The old-protocol request is 0xAA, 0x0C, 0x00. Like the packet requests, it goes
                // through CmdItem.completeCmd before it is sent.
                request.add((byte) 0xAA);
                request.add((byte) 0x0C);
                request.add((byte) 0x00);
                CmdItem.completeCmd(request);

                try {
                    //发送指令并解析返回
                    CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, request, 5000);

                    if (cmdItem == null) {
                        //设备未连接，直接返回
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (healthDataInternalListener != null)
                                    healthDataInternalListener.onGetHealthData(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null, null, null);
                            }
                        });
                        return;
                    }

                    if (!cmdItem.isSuccess()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (healthDataInternalListener != null)
                                    healthDataInternalListener.onGetHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null, null, null);
                            }
                        });
                        return;
                    }
                    try {
                        int header = cmdItem.getResponseList().get(0) & 0xFF;
                        int cmd = cmdItem.getResponseList().get(1) & 0xFF;
                        int type = cmdItem.getResponseList().get(2) & 0xFF;
                        // The reply must start with 0xAA, 0x8C, 0x03. Anything else is reported as
                        // incorrect without reading further.
                        if (header != 0xAA || cmd != 0x8C || type != 0x03) {
                            //返回头不匹配，不解析
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (healthDataInternalListener != null)
                                        healthDataInternalListener.onGetHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null, null, null);
                                }
                            });
                            return;
                        }

                        // Payload length is big-endian in reply bytes 4 and 5, and the packet
                        // count is byte 3. For example, 0x00, 0x40 gives a length of 64.
                        int dataLen = ((cmdItem.getResponseList().get(4) << 8) & 0xFF00) | (cmdItem.getResponseList().get(5) & 0xFF);
                        int count = cmdItem.getResponseList().get(3) & 0xFF;

                        BSOldProtocolDataParser dataParser = new BSOldProtocolDataParser(dataLen, count);
                        // Packet indexes start at 0 for each run.
                        parsedCount = 0;

                        // With no payload, the success callback gets whatever the fresh parser
                        // holds, and no packet is requested.
                        if (dataLen <= 0) {
                            //无数据可拉取，直接返回
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    final EnumCmdStatus status = EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED;
                                    if (listener != null)
                                        listener.onGetHealthData(status, dataParser.getSportsDataList(), dataParser.getSleepDataList(), dataParser.getSleepAlgoData());
                                }
                            });
                            return;
                        }
                        // Each successful packet moves the index on by one. The first failure is
                        // reported with its own status, and the remaining packets are not
                        // requested.
                        while (dataParser.getRemainingCount() > 0) {
                            final EnumCmdStatus fetchStatus = fetchOldProtocolData(dataParser);
                            if (fetchStatus == EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED) {
                                ++parsedCount;
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) listener.onGetHealthData(fetchStatus, null, null, null);
                                    }
                                });
                                //出错，无需继续解析
                                return;
                            }
                        }
                        // The lists are read only after parsing is finished, so this call must
                        // stay before them.
                        dataParser.finishParsing();
                        final List<BSSportsData> sportList = dataParser.getSportsDataList();
                        final List<BSSleepDataOld> sleepList = dataParser.getSleepDataList();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                final EnumCmdStatus status = EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED;
                                if (listener != null)
                                    listener.onGetHealthData(status, sportList, sleepList, dataParser.getSleepAlgoData());
                            }
                        });
                    } catch (IndexOutOfBoundsException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (healthDataInternalListener != null)
                                    healthDataInternalListener.onGetHealthData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null, null, null);
                            }
                        });
                    }
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only these two exception types produce a callback. Any other type ends the
                    // task silently.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetHealthData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null, null, null);
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetHealthData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null, null, null);
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests one old-protocol packet at the index held in parsedCount. Reply problems come back
     * as a status; only command errors escape as BSCmdException.
     */
    private EnumCmdStatus fetchOldProtocolData(BSOldProtocolDataParser dataParser) throws BSCmdException {
        if (dataParser == null) {
            return EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS;
        }

        ArrayList<Byte> list = new ArrayList<>();
        list.add((byte) 0xAA);
        list.add((byte) 0x11);
        list.add((byte) 0x02);
        // The index goes out big-endian, so a parsedCount of 258 is sent as 0x01, 0x02.
        list.add((byte) ((parsedCount >> 8) & 0xFF));
        list.add((byte) (parsedCount & 0xFF));
        CmdItem.completeCmd(list);

        final CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, list, 5000);

        if (cmdItem == null) {
            return EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED;
        }

        try {
            if (cmdItem.isSuccess()) {
                int head = cmdItem.getResponseList().get(0) & 0xFF;
                int cmd = cmdItem.getResponseList().get(1) & 0xFF;
                int len = cmdItem.getResponseList().get(2) & 0xFF;

                // The reply must carry the header 0xAA, 0x91 and a length byte equal to the
                // parser's expected packet length. A failed command or any other header falls
                // through to the incorrect-reply status at the end.
                if (head == 0xAA && cmd == 0x91 && len == dataParser.getPacketLength()) {
                    byte[] content = new byte[len];
                    // The payload starts after the three header bytes. A reply shorter than the
                    // declared length makes arraycopy throw ArrayIndexOutOfBoundsException, which
                    // the catch below handles as an IndexOutOfBoundsException.
                    System.arraycopy(cmdItem.getResponseBytes(), 3, content, 0, len);
                    if (dataParser.parsePacket(content)) {
                        return EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED;
                    } else {
                        //校验失败
                        return EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT;
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT;
        }
        return EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT;
    }

    /**
     * handler and executor must be set before any of the methods above run, since every task uses
     * them.
     */
    Handler handler;
    ExecutorService executor;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    private BSGetHealthDataInternalListener healthDataInternalListener;
    BSDevFuncManager.BSDevFunc devFunc = null;
}
