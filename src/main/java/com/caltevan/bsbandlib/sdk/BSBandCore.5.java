package com.caltevan.bsbandlib.sdk;

import android.os.Handler;
import android.text.TextUtils;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSGetOldSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsDataListener;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class BSBandCore {

    /**
     * The state values are not contiguous: no state uses 0x1.
     */
    static final int STATE_IDLE = 0x0;
    static final int STATE_CONNECTING = 0x2;
    static final int STATE_CONNECTED = 0x3;
    static final int STATE_BOUND = 0x4;
    Handler handler;
    private UUID uuid = null;

    enum DeviceMode {
        MODE_NORMAL_CMD, MODE_REMOTE;
        static final byte CODE_NORMAL_CMD = 0x0;
        static final byte CODE_REMOTE = 0x1;
        static final byte CODE_RESERVED = 0x2;
        private byte code = CODE_NORMAL_CMD;

        byte getCode() {
            return code;
        }
    }

    /**
     * Starts in normal command mode. The command methods check getDeviceMode() rather than this
     * field directly.
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    BSBluetoothDevice bluetoothDevice = null;

    BSDevFuncManager.BSDevFunc devFunc = null;
    /**
     * Every *Async and parse* method submits to this executor and posts results to the handler.
     * Both must be set before the first call, or the submit or post throws a NullPointerException.
     */
    ExecutorService executor;

    interface BSSetTimeInternalListener {
        void onSetDeviceTime(EnumCmdStatus status);
    }

    interface BSGetTimeInternalListener {
        void onGetDeviceTime(EnumCmdStatus status, long timeMillis, TimeZone zone);
    }

    /**
     * Sends the phone's current time and zone offset to the band. The work runs on the executor,
     * so synchronized only covers the submit. The listener, which may be null, is always called
     * through the handler.
     */
    synchronized void setDeviceTimeAsync(final BSSetTimeInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The mode is read when the task runs, not when it is queued. Any mode other than
                // MODE_NORMAL_CMD is refused before anything is sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                        }
                    });
                    return;
                }

                TimeZone timeZone = TimeZone.getDefault();
                // This is the short, non-daylight name. Only names beginning with "GMT" are
                // parsed, so names like "PST" keep the fallback offset.
                String zone = timeZone.getDisplayName(false, TimeZone.SHORT);
                // Zone offset in seconds; falls back to UTC+8 unless the name has the form GMT+hh:mm
                int zoneS = 28800;

                if (!TextUtils.isEmpty(zone) && zone.startsWith("GMT")) {
                    String direction = zone.substring(3, 4);
                    boolean minus = direction.equals("-");
                    int pos = zone.lastIndexOf(":");
                    String h = zone.substring(4, pos);
                    String m = zone.substring(pos + 1, zone.length());

                    // Example: "GMT+05:30" gives h = "05" and m = "30", so 5*3600 + 30*60 = 19800.
                    // "GMT-08:00" gives -28800.
                    zoneS = Integer.parseInt(h) * 60 * 60 + Integer.parseInt(m) * 60;
                    if (minus) {
                        zoneS = 0 - zoneS;
                    }
                }

                // The time is truncated to whole seconds and narrowed to int for the 4-byte field.
                int time = (int) (System.currentTimeMillis() / 1000);
                Logger.d("BSBandCore", "setDeviceTime2--->[time]:" + time + " [zone]:" + zone + " [zoneS]:" + zoneS);
                ArrayList<Byte> data = new ArrayList<>();
                // The payload is 10 bytes: two leading bytes, then the time and the zone offset,
                // each as 4 big-endian bytes. getDeviceTimeAsync reads a reply at the same
                // offsets, 2..5 and 6..9.
                data.add((byte) 0x32);
                data.add((byte) 0x01);
                // The byte cast keeps only the low 8 bits, so the sign extension from >> on
                // negative values does no harm. Example: zoneS = -28800 = 0xFFFF8F80 becomes FF FF
                // 8F 80.
                data.add((byte) ((time & 0xFF000000) >> 24));
                data.add((byte) ((time & 0x00FF0000) >> 16));
                data.add((byte) ((time & 0x0000FF00) >> 8));
                data.add((byte) ((time & 0x000000FF) >> 0));
                data.add((byte) ((zoneS & 0xFF000000) >> 24));
                data.add((byte) ((zoneS & 0x00FF0000) >> 16));
                data.add((byte) ((zoneS & 0x0000FF00) >> 8));
                data.add((byte) ((zoneS & 0x000000FF) >> 0));

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, data, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Only timeout and parameter errors reach the listener. Any other exception
                    // type returns and the listener is never called.
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                // A null item with no exception is reported as "device not connected".
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    });

                    return;
                }

                if (cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });

                    return;
                }

                // A reply that is not a success is not reported here. The same listener is handed
                // to setDeviceTime, which then owns the callback.
                BSBandCore.this.setDeviceTime(listener);
            }
        });
    }

    /**
     * Reads the band's clock. Every failure callback passes 0 and a null zone, so the listener
     * must check the status before using either.
     */
    synchronized void getDeviceTimeAsync(final BSGetTimeInternalListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, 0, null);
                        }
                    });
                    return;
                }

                ArrayList<Byte> data = new ArrayList<>();
                data.add((byte) 0x32);
                data.add((byte) 0x81);
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, data, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, 0, null);
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, 0, null);
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }

                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, 0, null);
                        }
                    });

                    return;
                }

                // A reply shorter than 10 bytes throws an ArrayIndexOutOfBoundsException, a
                // subclass of IndexOutOfBoundsException. It lands in the catch and falls back to
                // queryDeviceTime instead of failing.
                try {
                    if (cmdItem.isSuccess()) {
                        // Bytes 2..5: seconds since the epoch, bytes 6..9: zone offset in seconds (big-endian)
                        final int time = ((cmdItem.getData()[2] << 24) & 0xFF000000) +
                                ((cmdItem.getData()[3] << 16) & 0x00FF0000) +
                                ((cmdItem.getData()[4] << 8) & 0x0000FF00) +
                                (cmdItem.getData()[5] & 0x000000FF);
                        // The masks leave each byte in its own 8 bits, so + above and | here give
                        // the same result. Example: FF FF 8F 80 gives -28800.
                        final int zoneS = ((cmdItem.getData()[6] & 0xff) << 24) |
                                ((cmdItem.getData()[7] << 16) & 0x00FF0000) |
                                ((cmdItem.getData()[8] << 8) & 0x0000FF00) |
                                (cmdItem.getData()[9] & 0x000000FF);
                        // The 1000L forces long arithmetic; time * 1000 in int would overflow for
                        // any current time.
                        final long timeMillis = time * 1000L;
                        // The device offset is applied with setRawOffset. The zone keeps the
                        // default zone's ID, so its display name may not match the offset. zoneS *
                        // 1000 stays well inside int for real offsets, e.g. 50400 * 1000.
                        final TimeZone zone = TimeZone.getDefault();
                        zone.setRawOffset(zoneS * 1000);

                        Logger.d("BSBandCore", "getDeviceTime2--->[time]:" + time + " [zone]:" + zone.getDisplayName(false, TimeZone.SHORT) + " [zoneS]:" + zoneS);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, timeMillis, zone);
                            }
                        });

                        return;
                    }

                    // A non-success reply goes to queryDeviceTime with the same listener.
                    BSBandCore.this.queryDeviceTime(listener);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    BSBandCore.this.queryDeviceTime(listener);
                }
            }
        });
    }

    /**
     * Fetches sports data through the newer protocol with request 1. When isPostHandler is true
     * the listener runs on the handler thread; when false it runs directly on the executor thread.
     * Data is passed only on success; every other outcome passes null.
     */
    synchronized void getSportsDataAsync(final boolean isPostHandler, final BSGetSportsDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    if (isPostHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        });
                    } else {
                        if (listener != null)
                            listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                    }
                    return;
                }

                try {
                    final BSNewProtocolDataParser parser = requestParser(1);
                    // A non-zero error code from the first request means the band does not offer
                    // this data, and nothing more is fetched.
                    if (parser.getErrorCode() != 0) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                        }
                        return;
                    }

                    // The cast relies on fetchRemainingData returning a sports parser for a parser
                    // built from request 1. A null return is treated as a malformed reply.
                    final BSSportsDataParser dataParser = (BSSportsDataParser) fetchRemainingData(parser);
                    if (dataParser == null) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                        return;
                    }

                    if (dataParser.getStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSportsData(dataParser.getStatus(), dataParser.getData());
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSportsData(dataParser.getStatus(), dataParser.getData());
                        }
                    } else {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSportsData(dataParser.getStatus(), null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSportsData(dataParser.getStatus(), null);
                        }
                    }
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            if (isPostHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                });
                            } else {
                                if (listener != null)
                                    listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                            }
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            if (isPostHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                });
                            } else {
                                if (listener != null)
                                    listener.onGetSportsData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Same flow as getSportsDataAsync, using request 2. On success the listener gets the algorithm
     * data and the raw data; every other outcome passes null for both.
     */
    synchronized void getSleepDataAsync(final boolean isPostHandler, final BSGetSleepDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    if (isPostHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null, null);
                            }
                        });
                    } else {
                        if (listener != null)
                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null, null);
                    }
                    return;
                }

                try {
                    final BSNewProtocolDataParser parser = requestParser(2);
                    if (parser.getErrorCode() != 0) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null, null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null, null);
                        }
                        return;
                    }

                    // The cast relies on fetchRemainingData returning a sleep parser for a parser
                    // built from request 2.
                    final BSSleepDataParser dataParser = (BSSleepDataParser) fetchRemainingData(parser);
                    if (dataParser == null) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null, null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null, null);
                        }
                        return;
                    }

                    if (dataParser.getStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSleepData(dataParser.getStatus(), dataParser.getAlgoData(), dataParser.getData());
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSleepData(dataParser.getStatus(), dataParser.getAlgoData(), dataParser.getData());
                        }
                    } else {
                        if (isPostHandler) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onGetSleepData(dataParser.getStatus(), null, null);
                                }
                            });
                        } else {
                            if (listener != null)
                                listener.onGetSleepData(dataParser.getStatus(), null, null);
                        }
                    }
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            if (isPostHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null, null);
                                    }
                                });
                            } else {
                                if (listener != null)
                                    listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null, null);
                            }
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            if (isPostHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null, null);
                                    }
                                });
                            } else {
                                if (listener != null)
                                    listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null, null);
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Parses sleep records already held by the caller. It does not talk to the band and skips the
     * mode check. The listener is always told CMD_STATUS_CMD_EXECUTE_SUCCEED, whatever the parser
     * produced, and is called only through the handler.
     */
    synchronized void parseSleepData(final List<String> sleepData, final BSGetSleepDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BSSleepDataParser parser = new BSSleepDataParser(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                parser.parse(sleepData);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, parser.getAlgoData(), parser.getData());
                    }
                });
            }
        });
    }

    /**
     * Same as parseSleepData, but uses the old-protocol parser and the old listener type.
     */
    synchronized void parseOldSleepData(final List<String> sleepData, final BSGetOldSleepDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BSOldProtocolDataParser parser = new BSOldProtocolDataParser();
                parser.parse(sleepData);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, parser.getAlgoData(), parser.getData());
                    }
                });
            }
        });
    }

}
