package com.caltevan.bsbandlib.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSRemoteEventListener;
import com.caltevan.bsbandlib.listeners.BSStartHeartRateTestListener;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import com.caltevan.bsbandlib.utils.BleUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import android.os.SystemClock;
import java.util.Arrays;
import android.text.format.Time;
import com.caltevan.bsbandlib.utils.AttrUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.caltevan.bsbandlib.listeners.BSGetOldSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsDataListener;
import com.caltevan.bsbandlib.listeners.BSClearDataListener;
import com.caltevan.bsbandlib.listeners.BSGetHealthDataListener;
import com.caltevan.bsbandlib.support.DianZhenEncoder;
import com.caltevan.bsbandlib.listeners.BSEnterRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSExitRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSOnGetWeChatAddressListener;
import com.caltevan.bsbandlib.listeners.BSOnWeChatSwitchListener;
import com.caltevan.bsbandlib.listeners.BSPushActivityNotificationListener;
import com.caltevan.bsbandlib.listeners.BSGetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.listeners.BSSetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.listeners.BSGetRaiseAwakeListener;
import com.caltevan.bsbandlib.listeners.BSSetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSSetRaiseAwakeListener;
import com.caltevan.bsbandlib.listeners.BSGetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSGetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSResetDeviceListener;
import com.caltevan.bsbandlib.listeners.BSSetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSUpdateAddressListener;
import com.caltevan.bsbandlib.listeners.BSGetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSendCmdListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordListener;
import com.caltevan.bsbandlib.listeners.BSUpdateBandShakeListener;
import java.nio.charset.Charset;
import com.caltevan.bsbandlib.listeners.BSGetBtcInfoListener;
import com.caltevan.bsbandlib.listeners.BSReadBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSSetBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceShowWordListener;
import com.caltevan.bsbandlib.listeners.BSClearCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSCloseHeartRateTestListener;
import com.caltevan.bsbandlib.listeners.BSGetBandStatusListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceShowWordListener2;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSBindBandListener;
import com.caltevan.bsbandlib.listeners.BSGetRondomNumberFromMCUListener;
import com.caltevan.bsbandlib.listeners.BSNotifyBandReadSKListener;
import com.caltevan.bsbandlib.listeners.BSPasswordManagerWithTypeListener;

/**
 * Core command layer between the SDK and the band. Async operations run on executor and report
 * back through handler. Both fields start null and are dereferenced without checks, so they must
 * be set before any command method is called.
 *
 * Runs band commands on the executor and reports each result to a listener, usually through the
 * handler.
 *
 * Runs band data commands on the executor and reports each result once through a listener, mostly
 * posted to the handler. A null result from createCmdItem means the device is not connected.
 *
 * Runs band commands one at a time off the caller's thread and reports every outcome through the
 * listener on the handler's thread. Each command first checks the device mode, then builds the
 * request and sends it. A timeout, a parameter error and a null item each have their own status. A
 * reply that is too short or has the wrong header is reported as CMD_STATUS_RECV_INFO_INCORRECT.
 *
 * Holds connection and mode state for one band. Each command below runs on executor and, except
 * where noted, reports back through handler.
 *
 * 手环核心模块，实现手环命令的发送与接收处理。
 *
 * Sends band commands one task at a time on executor and reports each outcome once through
 * handler. Every method follows the same order: mode check, argument check, build payload, send,
 * then match the echoed DATA/SUBDATA.
 *
 * Issues band commands on a background executor and reports each outcome to a listener through
 * handler, so listener callbacks run on the handler's thread, not the executor's. The methods are
 * synchronized, but the lock only covers handing the task to the executor, not running it.
 *
 * Facade over the band's command channel. Each public-facing call queues one request/response
 * exchange on the executor and reports the outcome through the caller's listener via the handler.
 * A null listener is allowed: the exchange still runs and the result is dropped.
 *
 * Every command method only queues its work on the executor and returns at once. "synchronized"
 * guards that queueing, not the exchange, which runs later on the executor thread. Results go to
 * the listener through the handler, and a null listener is skipped in every branch.
 *
 * description：手环核心
 *
 * @ClassName: BSBandCore
 * @Description: BSBand的SDK核心类.
 */
public class BSBandCore {

    private static final String TAG = "BSBandCore";

    private static final int SCAN_STOP = 0;
    private static final int SCAN_START = 1;
    private static final int SCAN_PERIOD_MS = 3000;

    /**
     * Sending and receiving require STATE_CONNECTED or STATE_BOUND. In any other state they return
     * false or null.
     */
    static final int STATE_IDLE = 0;
    static final int STATUS_SEARCHING = 1;
    static final int STATE_CONNECTING = 2;

    /**
     * 状态：已连接
     */
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;
    private static BSBandCore instance;
    private ReentrantLock deviceLock;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic txCharacteristic;
    private BluetoothGattCharacteristic weChatAddrCharacteristic;

    /** 扫描回调. */
    private BluetoothAdapter.LeScanCallback scanCallback;
    private ReentrantLock gattLock;
    private ArrayList<CmdItem> cmdQueue;

    /**
     * Chunks 2..n of the frame being sent, guarded by packetLock. sendBytes writes chunk 1
     * directly.
     */
    private ArrayList<byte[]> pendingPackets;

    private ReentrantLock cmdQueueLock;
    private ReentrantLock packetLock;
    private ReentrantLock commandLock;

    /**
     * Every *Async and parse* method submits to this executor and posts results to the handler.
     * Both must be set before the first call, or the submit or post throws a NullPointerException.
     */
    ExecutorService executor;
    private ExecutorService cmdExecutor;
    private BSLicense license;
    private ExecutorService recvExecutor;
    private BSGetHealthDataInternalListener healthDataListener;

    /**
     * Every listener call is posted through handler, so callbacks run on the handler's thread and
     * never on the executor thread. Both fields must be set before any command method is called.
     */
    Handler handler;
    private BSBandCache cache;
    private Context context;
    private UUID wechatUuid = null;
    private UUID sendUuid = null;
    private UUID recvUuid = null;
    private UUID recvDescriptorUuid = null;

    //服务UUID
    private UUID uuid = null;
    private boolean busy = false;
    private boolean ready = false;
    private int connectionState = STATE_IDLE;
    private BSBluetoothDevice.BSDeviceStatus deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_DISCONNECTED;
    private BluetoothGattCallback gattCallback;

    /**
     * The 16-bit value returned when the transmission-distance mode is switched on. It is null
     * after the mode is switched off.
     */
    private Integer seValue = null;

    /**
     * Each command reads the mode on the executor thread when it runs, not when it is queued. A
     * mode change in between therefore affects commands that are already queued.
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    boolean servicesFound = false;
    private BSBandInternalCallback callback;
    private int readState = 0;
    private Thread scanThread = null;
    private ScanRunnable scanRunnable = null;

    /**
     * writeComplete re-arms the send timeout after each chunk, and writeDone ends the wait in
     * sendBytes. Both are cleared before each send so that flags from an earlier frame cannot end
     * the wait early.
     */
    private boolean writeDone = false;
    private boolean writeComplete = false;
    BSBluetoothDevice currentDevice = null;
    BSBluetoothDevice bluetoothDevice = null;

    /**
     * Single slot for the latest complete, unescaped reply frame. A newer frame overwrites one
     * that receiveCmd has not yet taken. lastBytes holds the frame still being reassembled.
     */
    private byte[] pendingBytes = null;
    private byte[] lastBytes = null;
    private String recvSyncLock = "LOCK_SYNC_RECV";

    /**
     * May be null. sendPacket then uses protocol 0.
     */
    BSDevFuncManager.BSDevFunc devFunc = null;
    private int auxCounter = 0;

    /**
     * Filled by the read callback while readState is 1. getWeChatAddress polls it for up to 3000
     * ms of elapsedRealtime.
     */
    private byte[] readValue = null;
    private BSRemoteEventListener remoteEventListener = null;
    private BSStartHeartRateTestListener heartRateTestListener = null;

    /**
     * When set, heart-rate and remote-key frames are intercepted even in normal command mode.
     */
    private boolean gattReady = false;

    /**
     * The scan is restarted every intervalMs, polled in 10 ms steps. With the default 3000 ms that
     * is about 300 sleeps per restart. The loop ends when running is cleared, Bluetooth is off, or
     * the thread is interrupted.
     */
    private class ScanRunnable implements Runnable{
        private final int stepMs = 10;
        private int intervalMs = SCAN_PERIOD_MS;
        private int elapsedMs = 0;
        private boolean running = true;

        ScanRunnable(){

        }

        ScanRunnable(int intervalMs){
            // The floor of one step keeps the interval at 10 ms or more, so a zero or negative
            // value cannot restart the scan on every pass.
            this.intervalMs = Math.max(stepMs, intervalMs);
        }

        @Override
        public void run() {
            restartLeScan(scanCallback);
            elapsedMs = 0;
            try {
                while (running && isBluetoothEnabled()){
                    if (elapsedMs >= intervalMs){
                        elapsedMs = 0;

                        restartLeScan(scanCallback);
                        // The searching state is set only at the first periodic restart, not when
                        // the thread starts.
                        setDeviceStatus(STATUS_SEARCHING);
                    }

                    elapsedMs += stepMs;
                    Thread.sleep(stepMs);
                }
            } catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    }

    // Placeholder key; the real 16-byte key has to be supplied here.
    static final byte[] KEY_BYTES = new byte[16];

    //心率测试监听器
    private BSStartHeartRateTestListener heartRateListener = null;

    /**
     * Sent as the packet index in fetchOldProtocolData and advanced after each good packet. Every
     * run of getHealthDataInternal resets it, so two runs that overlap would share one index.
     */
    private int parsedCount = 0; //已成功获取的数据次数
    private BSGetHealthDataInternalListener healthDataInternalListener;

    private boolean isActive = false;
    static final int FLAG_NONE = 0;
    static final int FLAG_ALL = 3;
    private boolean flag = false;

    static final int STATE_NONE = 0;
    static final int STATE_SECOND = 2;

    /**
     * Selects whether the band takes normal commands. Every command below runs only in
     * MODE_NORMAL_CMD and otherwise answers CMD_STATUS_IN_REMOTE_MODE without sending anything.
     */
    enum DeviceMode{
        MODE_NORMAL_CMD,
        MODE_REMOTE;

        static final byte CODE_NORMAL_CMD = 0;
        static final byte CODE_REMOTE = 1;
        static final byte CODE_RESERVED = 2;
        private byte code = CODE_NORMAL_CMD;

        byte getCode(){
            return code;
        }
    }

    /** getHealthData 指令返回结果. */
    interface BSGetHealthDataInternalListener {
        void onGetHealthData(EnumCmdStatus status, List<BSSportsData> sportsData,
                             List<BSSleepDataOld> sleepData, BSSleepAlgoData sleepAlgoData);
    }

    /** 内部连接状态回调. */
    interface BSBandInternalCallback {
        void onConnect();

        void onFailToConnect();

        void onBind();

        void onDisconnect();

        void onCheckDevType(BSDevFuncManager.BSDevFunc devFunc);

    }

    private BSBandCore(Context context){
        this.context = context;
        this.cmdExecutor = Executors.newSingleThreadExecutor();
        this.executor = Executors.newSingleThreadExecutor();
        this.deviceLock = new ReentrantLock();

        // UUID.fromString throws when a configured value is not a valid UUID string, so a bad
        // config fails construction.
        String uuidStr = BSBandJniHelper.getInstance().getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_WECHAT_UUID);
        wechatUuid = UUID.fromString(uuidStr);
        uuidStr = BSBandJniHelper.getInstance().getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_SEND_UUID);
        sendUuid = UUID.fromString(uuidStr);
        uuidStr = BSBandJniHelper.getInstance().getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_RECV_UUID);
        recvUuid = UUID.fromString(uuidStr);
        uuidStr = BSBandJniHelper.getInstance().getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_RECV_DESCRIPTOR_UUID);
        recvDescriptorUuid = UUID.fromString(uuidStr);
        uuidStr = BSBandJniHelper.getInstance().getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_WECHAT_RECV_UUID);
        uuid = UUID.fromString(uuidStr);
    }

    /**
     * The context from the first call is kept; later contexts are ignored.
     */
    static BSBandCore getInstance(Context context){
        if ( null == instance){
            instance = new BSBandCore(context);
        }

        return instance;
    }

    public void setLicence(BSLicense licence){
        if (null != licence){
            Logger.info(TAG, "setLicence--->" + licence.getLicenseType().name());
        } else {
            Logger.info(TAG, "setLicence---> null");
        }
        this.license = licence;
    }

    /**
     * The queues and locks are created only after every check passes. Other methods that lock them
     * need this to have returned true.
     */
    boolean initialize(BSBandInternalCallback cb, BSBandCache cache){
        if (null == cb || null == cache){
            return false;
        }

        callback = cb;
        this.cache = cache;

        // The handler is bound to the main looper, which is where connectGatt is called from.
        handler = new Handler(Looper.getMainLooper());
        bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (null == bluetoothManager){
            return false;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (null == bluetoothAdapter){
            return false;
        }

        initGatt();

        cmdQueue = new ArrayList<>();
        pendingPackets = new ArrayList<>();
        cmdQueueLock = new ReentrantLock();
        packetLock = new ReentrantLock();
        commandLock = new ReentrantLock();
        gattLock = new ReentrantLock();
        return true;
    }

    private void initGatt(){

        if (null == recvExecutor){
            recvExecutor = Executors.newSingleThreadExecutor();
        }

        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                             int status) {
                Logger.warn(TAG, "onCharacteristicRead");
                if (status == BluetoothGatt.GATT_SUCCESS) {
                        BSBandCore.this.gatt.setCharacteristicNotification(characteristic, true);
                        byte[] v = characteristic.getValue();
                        Logger.verbose(TAG, Logger.formatBytes(v, "read"));

                        // The value is kept only while readState is 1. Other reads are only
                        // logged.
                        if ( readState == 1){
                            readValue = characteristic.getValue();
                        }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                Logger.warn(TAG, "onCharacteristicChanged");
                final byte[] value = characteristic.getValue();
                Logger.verbose(TAG, Logger.formatBytes(value, "recv Ori"));
                if (TextUtils.equals("0000fd02-0000-1000-8000-00805f9b34fb",
                        characteristic.getUuid().toString())){

                    Logger.warn(TAG, Logger.formatBytes(value, "onCharacteristicChanged UUID--->"));
                    BSZhuoShengDfuManager.createManager(context).notifyValueChanged(value);
                } else {
                    // Other notifications go to a single-thread executor. They are handled in
                    // arrival order, off the GATT callback thread.
                    recvExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            handleNotification(value);
                        }
                    });
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                Logger.warn(TAG, "onConnectionStateChange--->status=" + status + " newState="
                        + newState + " GATT_SUCCESS=" + BluetoothGatt.GATT_SUCCESS + " STATE_CONNECTED="
                        + BluetoothProfile.STATE_CONNECTED + " STATE_DISCONNECTED=" + BluetoothProfile.STATE_DISCONNECTED);
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED){
                    // A connection for a device other than the one requested is dropped at once,
                    // without any state change.
                    if (null != gatt.getDevice() && !isGattForDevice(gatt, bluetoothDevice) ){

                        gatt.disconnect();
                        return;
                    }

                    boolean res = BSBandCore.this.gatt.discoverServices();
                    Logger.warn(TAG, "Attempting to start service discovery:" + res);

                    // Discovery that cannot start, or a target cleared by disconnect() while
                    // connecting, ends the link. The disconnected branch then does the cleanup.
                    if (!res || bluetoothDevice == null){
                        gatt.disconnect();
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED){
                    gatt.close();
                    gattReady = false;

                    // A link that never reached STATE_BOUND is reported as a failed connection.
                    // Only a bound link clears the command queue, the pending packets and
                    // servicesFound before reporting a disconnect.
                    if (connectionState == STATE_CONNECTING || connectionState == STATE_CONNECTED) {
                        if (callback != null) {
                            callback.onFailToConnect();
                        }
                    } else if (connectionState == STATE_BOUND){
                        cmdQueueLock.lock();
                        cmdQueue.clear();
                        cmdQueueLock.unlock();

                        packetLock.lock();
                        pendingPackets.clear();
                        packetLock.unlock();

                        servicesFound = false;

                        if (callback != null){
                            callback.onDisconnect();
                        }
                    } else {
                        if (callback != null){
                            callback.onDisconnect();
                        }
                    }

                    // This runs after the callbacks, so they still see the old state. The reset
                    // then clears seValue, currentDevice and bluetoothDevice.
                    setDeviceStatus(STATE_IDLE);
                } else {
                    gatt.disconnect();
                    gatt.close();
                    if (connectionState == STATE_CONNECTING || connectionState == STATE_CONNECTED) {
                        if (callback != null) {
                            callback.onFailToConnect();
                        }
                    } else if (connectionState == STATE_BOUND){
                        if (callback != null){
                            callback.onDisconnect();
                        }
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Logger.warn(TAG, "onServicesDiscovered--->status = " + status + " GATT_SUCCESS = " + BluetoothGatt.GATT_SUCCESS);

                if (null != gatt.getDevice() && !isGattForDevice(gatt, bluetoothDevice) ){

                    gatt.disconnect();
                    return;
                }

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    boolean weChatExists = false;
                    boolean wechatCharaExists = false;
                    for (BluetoothGattService gattService : gatt.getServices()) {

                        Logger.verbose(TAG, "----- service uuid : " + gattService.getUuid().toString());

                        if (gattService.getUuid().equals(wechatUuid)) {
                            weChatExists = true;
                        }
                        List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                            Logger.verbose(TAG, "        chara uuid : " + characteristic.getUuid().toString());

                            if (characteristic.getUuid().equals(uuid)) {
                                BSBandCore.this.gatt.setCharacteristicNotification(characteristic, true);
                                wechatCharaExists = true;
                                weChatAddrCharacteristic = characteristic;
                            }

                            if ( TextUtils.equals("0000fd01-0000-1000-8000-00805f9b34fb",
                                    characteristic.getUuid().toString())){

                                Logger.warn(TAG, "---ZhuoSheng OTA CHAR--->>");
                                BSZhuoShengDfuManager.createManager(context).mOtaCharacteristic = characteristic;
                            } else if ( TextUtils.equals("0000fd02-0000-1000-8000-00805f9b34fb",
                                    characteristic.getUuid().toString())){

                                Logger.warn(TAG, "---ZhuoSheng OTA Notification CHAR--->>");
                                BSZhuoShengDfuManager.createManager(context).mOtaCtrlCharacteristic = characteristic;
                                BSZhuoShengDfuManager.createManager(context).mOtaNotificationCharacteristic = characteristic;
                                BSZhuoShengDfuManager.createManager(context).mBluetoothGatt = BSBandCore.this.gatt;
                                String macAddress = BSBandCore.this.gatt.getDevice().getAddress();
                                BSZhuoShengDfuManager.createManager(context).macAddress = macAddress;
                            }

                            if (characteristic.getUuid().equals(recvUuid)) {//bind recv
                                Logger.verbose(TAG, "        RECV chara uuid : " + characteristic.getUuid().toString());
                                BSBandCore.this.gatt.setCharacteristicNotification(characteristic, true);

                                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(recvDescriptorUuid);
                                String property = BleUtils.getCharPropertie(characteristic.getProperties());
                                Logger.debug(TAG, "\t\t\t--->property = " + property);

                                // The descriptor value follows the characteristic: notification
                                // when NOTIFY is listed, indication when only INDICATE is.
                                if (property.contains("NOTIFY")){
                                    Logger.debug(TAG, "\t\t\t--->Bind Recv = NOTIFY");
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                } else if (property.contains("INDICATE")){
                                    Logger.debug(TAG, "\t\t\t--->Bind Recv = INDICATE");
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                }
                                gatt.writeDescriptor(descriptor);

                                busy = true;
                            }

                            if (characteristic.getUuid().equals(sendUuid)) {//bind send
                                Logger.verbose(TAG, "       SEND  chara uuid : " + characteristic.getUuid().toString());

                                String property = BleUtils.getCharPropertie(characteristic.getProperties());
                                Logger.debug(TAG, "\t\t\t--->property = " + property);

                                // When the characteristic supports both, write-without-response is
                                // chosen over write-with-response.
                                if ( property.contains("WRITE_NO_RESPONSE") ){
                                    Logger.debug(TAG, "\t\t\t--->Bind Send = WRITE_TYPE_NO_RESPONSE");
                                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                } else if ( property.contains("WRITE_WITH_RESPONSE") ){
                                    Logger.debug(TAG, "\t\t\t--->Bind Send = WRITE_TYPE_DEFAULT");
                                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                }

                                txCharacteristic = characteristic;

                                ready = true;
                            }
                        }
                    }

                    // All three are needed: the receive descriptor written (busy), the send
                    // characteristic found (ready) and a characteristic to write to. servicesFound
                    // additionally needs both the service with wechatUuid and the characteristic
                    // with uuid.
                    if (ready && busy && txCharacteristic != null) {
                        Logger.verbose(TAG, "----- connect ok -----");
                        setDeviceStatus(BSBandCore.STATE_CONNECTED);
                        servicesFound = weChatExists && wechatCharaExists;
                        if (BSBandCore.this.callback != null) {
                            BSBandCore.this.callback.onConnect();
                        }
                    } else {
                        gatt.disconnect();
                        if(BSBandCore.this.connectionState == STATE_CONNECTING) {
                            if (BSBandCore.this.callback != null) {
                                setDeviceStatus(BSBandCore.STATE_IDLE);
                                BSBandCore.this.callback.onFailToConnect();
                            }
                        }
                    }
                } else {
                    gatt.disconnect();
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic, int status) {
                Logger.debug(TAG, "onCharacteristicWrite status=" + status);
                super.onCharacteristicWrite(gatt, characteristic, status);

                // Packets after the first are chained from this callback. Each successful write
                // sends the next pending packet, so at most one write is in flight. writeDone is
                // set only once the list is empty. A failed status sends nothing further and
                // leaves the rest pending.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeComplete = true;

                        packetLock.lock();
                        if (!pendingPackets.isEmpty()) {
                            byte[] bytes = pendingPackets.remove(0);
                            Logger.verbose(TAG, Logger.formatBytes(bytes, "send more"));
                            txCharacteristic.setValue(bytes);
                            BSBandCore.this.gatt.writeCharacteristic(txCharacteristic);

                        } else {

                            writeDone = true;
                        }
                        packetLock.unlock();
                }
            }

        };
    }

    private void setDeviceStatus(int status){
        // Every state transition and device swap happens under gattLock, the same lock connect()
        // and disconnect() use when touching bluetoothDevice.
        gattLock.lock();
        connectionState = status;
        switch (status){
            case STATE_IDLE:
                Logger.verbose(TAG, "setDevStatus--->STATUS_DISCONNECTED");
                seValue = null;
                currentDevice = null;
                bluetoothDevice = null;
                deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_DISCONNECTED;
                break;
            // The target is copied into currentDevice but kept in bluetoothDevice, which the GATT
            // callbacks still compare against. Binding later moves it instead, leaving
            // bluetoothDevice null.
            case STATE_CONNECTED:
                Logger.verbose(TAG, "setDevStatus--->STATUS_CONNECTED");
                currentDevice = BSBluetoothDevice.copy(bluetoothDevice);
                deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_BLE_CONNECTED;
                break;
            case STATE_CONNECTING:
                Logger.verbose(TAG, "setDevStatus--->STATUS_CONNECTING");
                deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_CONNECTING;
                break;
            case STATE_BOUND:
                Logger.verbose(TAG, "setDevStatus--->STATUS_BINDED");
                seValue = null;

                if (bluetoothDevice != null){
                    currentDevice = BSBluetoothDevice.copy(bluetoothDevice);
                    bluetoothDevice = null;
                }
                deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_CONNECTED;
                break;
            default:
                break;
        }
        gattLock.unlock();
    }

    BSBluetoothDevice.BSDeviceStatus getDeviceStatus(){
        // setDeviceStatus has no case for STATUS_SEARCHING, so during a scan deviceStatus keeps
        // the state from before the scan. This override is the only place a search is reported.
        if (connectionState == STATUS_SEARCHING) {
            return BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_SEARCHING;
        } else {
            return deviceStatus;
        }
    }

    boolean isBluetoothEnabled(){
        if ( bluetoothAdapter == null){
            if (scanRunnable != null){
                scanRunnable.running = false;
            }
            return false;
        }

        // This check also resets state: when the adapter is off, it clears queued commands and
        // pending packets, drops servicesFound and stops the scan loop. It needs initialize() to
        // have succeeded, because the locks are created there.
        boolean enable = bluetoothAdapter.isEnabled();
        if (!enable){
            cmdQueueLock.lock();
            cmdQueue.clear();
            cmdQueueLock.unlock();

            packetLock.lock();
            pendingPackets.clear();
            packetLock.unlock();

            servicesFound = false;

            if (scanRunnable != null){
                scanRunnable.running = false;
            }
        }
        return enable;
    }

    private void restartLeScan(BluetoothAdapter.LeScanCallback bleScanCallback){
        // Stopping first means the same callback is never registered twice.
        bluetoothAdapter.stopLeScan(bleScanCallback);
        bluetoothAdapter.startLeScan(bleScanCallback);
    }

    private void startLeScan(BluetoothAdapter.LeScanCallback bleScanCallback){
        bluetoothAdapter.startLeScan(bleScanCallback);
    }

    private void stopLeScan(BluetoothAdapter.LeScanCallback bleScanCallback){
        bluetoothAdapter.stopLeScan(bleScanCallback);
    }

    public boolean startScanBleDev(BluetoothAdapter.LeScanCallback scanCallback){
        if (!isBluetoothEnabled()){
            return false;
        }

        this.scanCallback = scanCallback;

        // A scan already running is left alone. The new callback is stored and used from the next
        // periodic restart.
        if (scanThread != null && scanThread.isAlive() && scanRunnable.running == true){
            return true;
        }

        if (scanRunnable == null){
            scanRunnable = new ScanRunnable();
        }

        scanRunnable.running = true;
        scanThread = new Thread(scanRunnable);
        scanThread.start();

        return true;
    }

    public void stopScanBleDev(){
        if (scanThread != null && scanThread.isAlive()){
            scanRunnable.running = false;
        }

        stopLeScan(scanCallback);
        // A scan was laid over whatever state came before it. That state is restored from the
        // deviceStatus kept during the search, and it falls back to idle when getConnectedDevice()
        // returns null.
        if (connectionState == STATUS_SEARCHING) {
            int status = STATE_IDLE;
            if (getConnectedDevice() != null) {
                switch (deviceStatus) {
                    case BLE_DEVICE_CONNECTED:
                        status = STATE_BOUND;
                        break;
                    case BLE_DEVICE_CONNECTING:
                        status = STATE_CONNECTING;
                        break;
                    case BLE_DEVICE_BLE_CONNECTED:
                        status = STATE_CONNECTED;
                        break;
                    default:
                        break;
                }
            }
            setDeviceStatus(status);
        }
    }

    boolean connect(final BSBluetoothDevice device){
        if (!isBluetoothEnabled()) {
            return false;
        }

        if (connectionState == STATE_IDLE || connectionState == STATUS_SEARCHING) {
            stopScanBleDev();
            // stopScanBleDev can restore a connecting, connected or bound state. A new connection
            // starts only when it actually drops back to idle.
            if (connectionState != STATE_IDLE){
                return false;
            }

            // Both flags must be set again by onServicesDiscovered: busy once the receive
            // descriptor is written and ready once the send characteristic is found. Otherwise the
            // connection is torn down.
            ready = false;
            busy = false;
            final String address = device.getmAddress();

            if (address == null || address.length() <= 0){
                return false;
            }

            // Only connectionState and deviceStatus change here. The target device is stored
            // separately under gattLock so the GATT callbacks can match against it.
            setDeviceStatus(STATE_CONNECTING);
            gattLock.lock();
            bluetoothDevice = BSBluetoothDevice.copy(device);
            gattLock.unlock();
            // connectGatt runs on the main looper, so the gatt field is assigned only when this
            // posted task runs. Until then it still holds the previous connection or null.
            // autoConnect is false, so the attempt is a single direct connection.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice btDevice = bluetoothAdapter.getRemoteDevice(address);
                    gatt = btDevice.connectGatt(context, false, gattCallback);
                }
            });
            return true;
        }

        return false;
    }

    /**
     * The target is cleared first, so a connect that completes late is dropped in
     * onConnectionStateChange. True means a disconnect was issued and the idle reset will come
     * from the callback. False means the state was reset here.
     */
    boolean disconnect(){
        gattLock.lock();
        bluetoothDevice = null;
        gattLock.unlock();

        if (isBluetoothEnabled() && gatt != null){
            gatt.disconnect();
            return true;
        } else {
            setDeviceStatus(STATE_IDLE);
        }

        return false;
    }

    /**
     * onFailToConnect is reported only when a disconnect was actually issued.
     */
    void cancelConnect(){
        if (disconnect()){
            if (callback != null){
                callback.onFailToConnect();
            }
        }
    }

    private byte[] nextSequence(){
        // While seValue is null, every call returns {0, 0} and leaves seValue null. STATE_IDLE and
        // STATE_BOUND both reset it to null.
        if ( seValue==null ){
            return new byte[]{0, 0};
        }

        // The counter is held in seValue as 16 bits: the high 4 bits come from the upper byte and
        // are carried over unchanged, and the low 12 bits are the count. For example, seValue
        // 0x1005 yields 0x1006 and the bytes {0x10, 0x06}, while 0x2fff wraps to 0x2001 and the
        // bytes {0x20, 0x01}.
        byte b1 = (byte)(seValue >> 8 & 0xff);

        // low 12 bits count from 1 to 0xfff and wrap to 1; the high 4 bits are kept
        int seq = ((byte)(b1 & 0xf) << 8) & 0xfff | ((byte)(seValue & 0xff) & 0xff);
        int next = (seq < 0xfff ? seq + 1 : 1) | ((b1 & 0xf0) << 8) & 0xffff;
        seValue = next;

        return new byte[]{(byte)(next >> 8 & 0xff),
                (byte)(next & 0xff)};
    }

    /**
     * The instance lock makes reading and advancing seValue in nextSequence atomic, so two
     * concurrent commands cannot take the same sequence bytes.
     */
    private synchronized CmdItem createCmdItem(byte dev, byte cmd, byte subCmd,
                                               ArrayList<Byte> arr, int resendQos) throws BSCmdException {
        byte[] seq = nextSequence();

        return sendCommandWithList(dev, seq, cmd, subCmd, arr, resendQos);
    }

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
            cmd.setProtocolVersion(devFunc != null ? devFunc.commProtocol : (byte) 0);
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
            cmd.setProtocolVersion(devFunc != null ? devFunc.commProtocol : (byte) 0);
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
                    switch (e.getExceptionType()) {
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
                    if (!cmd.isSuccess()) return;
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
                if (cmd == null || !cmd.isSuccess()) {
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
        if (cmd == null || !cmd.isSuccess()) {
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
                    switch (bscex.getExceptionType()) {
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
                    if (cmd.isSuccess()) {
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
        if (cmd == null || !cmd.isSuccess()) {
            return null;
        } else {
            return cmd.getDataList();
        }
    }

    /**
     * Internal result callbacks. A null listener is accepted everywhere: the command still runs
     * and only the callback is skipped.
     */
    interface BSAtrInternalListener {
        void onATR_Async(EnumCmdStatus status, ArrayList<Byte> atrPayload);
    }

    /** APDU 指令返回结果. */
    interface BSApduInternalListener {
        void onAPDU_Async(EnumCmdStatus status, ArrayList<Byte> apduPayload);
    }

    /**
     * All three version numbers are -1 whenever status is not CMD_STATUS_CMD_EXECUTE_SUCCEED.
     */
    interface BSGetFirmVersionInternalListener {
        void onGetFirmVersion(EnumCmdStatus status, int majorVersion, int minorVersion, int patchVersion);
    }

    /** setUserInfo 指令返回结果. */
    interface BSSetUserInfoInternalListener {
        void onSetUserInfo(EnumCmdStatus status);
    }

    /** setAlarm 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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
                                listener.onATR_Async(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, cmdItem.getDataList());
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
            return cmdItem.getDataList();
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
                    switch (e.getExceptionType()) {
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
                                listener.onAPDU_Async(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, cmdItem.getDataList());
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
        cmd.setIpcCode((byte) 1);
        cmd.setReserved((byte) 0);

        // The high byte goes in element 0 and the low byte in element 1. Swapping them changes the
        // sequence number the item carries.
        byte[] seqBytes = nextSequence();
        cmd.setSubCodeHigh(seqBytes[0]);
        cmd.setSubCodeLow(seqBytes[1]);

        cmd.setPropertyNumber((byte) 0);
        cmd.setPropertyId((byte) 4);
        cmd.setDataList(packet);

        // With no devFunc known yet, the protocol field defaults to 0.
        byte protocol = 0;
        if (devFunc != null) {
            protocol = devFunc.commProtocol;
        }
        cmd.setProtocolVersion(protocol);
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
                CmdItem.appendChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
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

                Logger.debug("BSBandCore", "onCmdRes--->" + (cmdItem == null ? "" : Logger.format(cmdItem.getDataList(), "version")));

                // A reply counts only if it succeeded and starts with 0xAA 0x82 0x03. A successful
                // reply with other leading bytes falls through to CMD_STATUS_RECV_INFO_INCORRECT
                // below.
                try {
                    if (cmdItem.isSuccess()) {
                        int header = cmdItem.getDataList().get(0) & 0xFF;
                        int command = cmdItem.getDataList().get(1) & 0xFF;
                        int subCmd = cmdItem.getDataList().get(2) & 0xFF;
                        if (header == 0xAA && command == 0x82 && subCmd == 0x03) {
                            // The masks turn the signed bytes into 0..255. For example, (byte)
                            // 0x90 is -112 and becomes 144. A reply shorter than six bytes throws
                            // IndexOutOfBoundsException and is reported as
                            // CMD_STATUS_RECV_INFO_INCORRECT.
                            final int majorVersion = cmdItem.getDataList().get(3) & 0xFF;
                            final int minorVersion = cmdItem.getDataList().get(4) & 0xFF;
                            final int patchVersion = cmdItem.getDataList().get(5) & 0xFF;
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
                CmdItem.appendChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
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
                        int header = cmdItem.getDataList().get(0) & 0xFF;
                        int command = cmdItem.getDataList().get(1) & 0xFF;
                        int subCmd = cmdItem.getDataList().get(2) & 0xFF;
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

                CmdItem.appendChecksum(payload);

                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4, payload, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // As in the other methods, exception types other than these two end the task
                    // without any callback, whatever isNeedToast is.
                    switch (e.getExceptionType()) {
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
                        int header = cmdItem.getDataList().get(0) & 0xFF;
                        int command = cmdItem.getDataList().get(1) & 0xFF;
                        int subCmd = cmdItem.getDataList().get(2) & 0xFF;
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

    // 获取用户信息回调
    interface BSGetUserInfoInternalListener {
        void onGetUserInfo(EnumCmdStatus status, BSUserInfo userInfo);
    }

    // 获取手环信息回调
    interface BSGetAlarmInternalListener {
        void onGetAlarm(EnumCmdStatus status, BSBandInfo bandInfo);
    }

    // 获取设备时间回调
    interface BSGetTimeInternalListener {
        void onGetDeviceTime(EnumCmdStatus status, long epochTimeMilli, TimeZone deviceTimeZone);
    }

    // 设置设备时间回调
    interface BSSetTimeInternalListener {
        void onSetDeviceTime(EnumCmdStatus status);
    }

    // 查询用户信息命令
    synchronized void queryUserInfo(BSGetUserInfoInternalListener listener) {
        // The synchronized modifier only covers handing the task to the executor; the exchange
        // with the band runs later, outside the lock.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any mode other than MODE_NORMAL_CMD refuses the command before anything is sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }
                // Request frame: 0xaa header, command 0x07, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x07);
                toSendData.add((byte) 0x00);
                // The checksum covers the bytes already in the list, so it must be appended last.
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            return;
                        }
                        // Other exception types return without calling the listener, so the caller
                        // gets no callback at all.
                        default:
                            return;
                    }
                }
                // A null result with no exception is reported as a lost connection.
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }
                // A reply shorter than the indexes read here throws IndexOutOfBoundsException,
                // which is reported as bad received data.
                try {
                    if (recvData.isSuccess()) {
                        int cmdid = recvData.getDataList().get(0) & 0xff;
                        int markid = recvData.getDataList().get(1) & 0xff;
                        int length = recvData.getDataList().get(2) & 0xff;
                        // The reply must start with 0xaa (170), echo the command with the high bit
                        // set (0x07 | 0x80 = 0x87 = 135), and declare 14 payload bytes.
                        if (cmdid == 170 && markid == 135 && length == 14) {
                            final BSUserInfo info = new BSUserInfo();
                            if (info.parse(recvData.getDataList())) {
                                // 回调用户界面
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetUserInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                });
            }
        });
    }

    // 设置手环时间
    synchronized void setDeviceTime(BSSetTimeInternalListener listener) {
        // The parameter is copied into a final local so the anonymous Runnables can capture it.
        final BSSetTimeInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                // 年 月 日 时 分 秒 星期
                Time t = new Time(Time.getCurrentTimezone());
                t.setToNow();
                // The band takes a two-digit year, for example 2025 becomes 25.
                int year = t.year % 100;
                // Time.month counts from 0, so January is 0 and is sent as 1.
                int month = t.month + 1;
                int day = t.monthDay;
                // Time.weekDay counts from Sunday = 0. The band's scale starts at Monday = 0, so
                // Sunday wraps from -1 to 6.
                int weekday = t.weekDay - 1;
                if (weekday == -1) {
                    weekday = 6;
                }
                int hour = t.hour;
                int minute = t.minute;
                int second = t.second;
                Logger.debug("BSBandCore", "setBandTime--->" + year + " " + month + " " + day + " " + hour + " " + minute + " " + second + " " + weekday);
                // Request frame: 0xaa header, command 0x0a, and 7 payload bytes (year, month, day,
                // hour, minute, second, weekday), then the checksum.
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x0a);
                toSendData.add((byte) 0x07);

                // Reading the decimal digits as hex gives BCD, one digit per nibble. For example
                // 25 becomes "25", which is 0x25, and 59 seconds becomes 0x59.
                toSendData.add(Byte.parseByte(Integer.toString(year), 16));
                toSendData.add(Byte.parseByte(Integer.toString(month), 16));
                toSendData.add(Byte.parseByte(Integer.toString(day), 16));
                toSendData.add(Byte.parseByte(Integer.toString(hour), 16));
                toSendData.add(Byte.parseByte(Integer.toString(minute), 16));
                toSendData.add(Byte.parseByte(Integer.toString(second), 16));
                toSendData.add(Byte.parseByte(Integer.toString(weekday), 16));
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    // Same transport arguments as the other commands; only the frame differs.
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 04, toSendData,
                            3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                            return;
                        }
                        default:
                            return;
                    }
                }
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }
                try {
                    if (recvData.isSuccess()) {
                        int cmdid = recvData.getDataList().get(0) & 0xff;
                        int markid = recvData.getDataList().get(1) & 0xff;
                        int length = recvData.getDataList().get(2) & 0xff;
                        // Success needs the header 0xaa, the echoed command 0x0a | 0x80 = 0x8a =
                        // 138, and a length of 7. The other reply bytes are not read.
                        if (cmdid == 170 && markid == 138 && length == 7) {
                            // 回调用户界面
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                                    }
                                }
                            });
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmListener != null) {
                            alarmListener.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    }
                });
            }
        });
    }

    // 获取设备时间
    synchronized void queryDeviceTime(BSGetTimeInternalListener listener) {
        // The parameter is copied into a final local so the anonymous Runnables can capture it.
        final BSGetTimeInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                // Every failure reports 0 milliseconds and a null time zone.
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, 0, null);
                            }
                        }
                    });
                    return;
                }
                // Request frame: 0xaa header, command 0x0b, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x0b);
                toSendData.add((byte) 0x00);
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, 0, null);
                                    }
                                }
                            });
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (alarmListener != null) {
                                        alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, 0, null);
                                    }
                                }
                            });
                            return;
                        }
                        default:
                            return;
                    }
                }
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, 0, null);
                            }
                        }
                    });
                    return;
                }
                try {
                    if (recvData.isSuccess()) {
                        int cmdid = recvData.getDataList().get(0) & 0xff;
                        int markid = recvData.getDataList().get(1) & 0xff;
                        int length = recvData.getDataList().get(2) & 0xff;
                        // The reply must carry the header 0xaa, the echoed command 0x0b | 0x80 =
                        // 0x8b = 139, and 7 payload bytes.
                        if (cmdid == 170 && markid == 139 && length == 7) {
                            // The single-letter pattern accepts numbers without zero padding,
                            // which matches the unpadded string built below.
                            final SimpleDateFormat sdf = new SimpleDateFormat("y-M-d H:m:s");
                            // Fields are BCD starting at index 3, the reverse of the encoding in
                            // setDeviceTime. For example 0x25 gives 25, plus 2000 gives 2025. The
                            // weekday byte at index 9 is not read.
                            final int year = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(3).byteValue() & 0xff) ) + 2000;
                            final int month = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(4).byteValue() & 0xff ) );
                            final int day = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(5).byteValue() & 0xff ) );
                            final int hour = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(6).byteValue() & 0xff ) );
                            final int minute = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(7).byteValue() & 0xff ) );
                            final int second = AttrUtil.BCD2Int((byte)( recvData.getDataList().get(8).byteValue() & 0xff ) );
                            // 回调用户界面
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // SimpleDateFormat is lenient by default, so out-of-range
                                        // fields such as month 13 roll over into the next unit
                                        // instead of throwing ParseException.
                                        Date date = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                                        if (alarmListener != null) {
                                            // The band's time is read as wall-clock time in the
                                            // phone's default zone, and that zone is what gets
                                            // reported.
                                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, date.getTime(), TimeZone.getDefault());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        // 回调用户界面 收到的信息有误
                                        if (alarmListener != null) {
                                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                                        }
                                    }
                                }
                            });
                            return;
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                            }
                        }
                    });
                    return;
                }
                // 回调用户界面 收到的信息有误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmListener != null) {
                            alarmListener.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, 0, null);
                        }
                    }
                });
            }
        });
    }

    // 查询手环信息
    synchronized void queryAlarm(boolean isExecuteInHandler, BSGetAlarmInternalListener listener) {
        // Copied into final locals so the anonymous Runnables can capture them.
        final boolean executeInHandler = isExecuteInHandler;
        final BSGetAlarmInternalListener alarmListener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Every outcome below branches on executeInHandler the same way; a new outcome
                // needs both branches to keep the threading consistent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                        }
                    }
                    return;
                }
                // Request frame: 0xaa header, command 0x08, payload length 0, then the checksum.
                ArrayList<Byte> toSendData = new ArrayList<Byte>();
                toSendData.add((byte) 0xaa);
                toSendData.add((byte) 0x08);
                toSendData.add((byte) 0x00);
                CmdItem.appendChecksum(toSendData);
                CmdItem recvData = null;
                try {
                    recvData = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, toSendData, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT: {
                            // 回调用户界面 cmd执行超时
                            if (executeInHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                }
                            }
                            return;
                        }
                        case EXCEPTION_TYPE_PARAMS_ERROR: {
                            // 回调用户界面 传递的参数异常
                            if (executeInHandler) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmListener != null) {
                                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                        }
                                    }
                                });
                            } else {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                }
                            }
                            return;
                        }
                        // Other exception types return without calling the listener, in either
                        // threading mode.
                        default:
                            return;
                    }
                }
                // A null result with no exception is reported as a lost connection.
                if (null == recvData) {
                    // 回调用户界面 执行命令时设备断开
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                        }
                    }
                    return;
                }
                try {
                    if (recvData.isSuccess()) {
                        int cmdid = recvData.getDataList().get(0) & 0xff;
                        int markid = recvData.getDataList().get(1) & 0xff;
                        int length = recvData.getDataList().get(2) & 0xff;
                        // The reply must carry the header 0xaa, the echoed command 0x08 | 0x80 =
                        // 0x88 = 136, and 13 payload bytes, before BSBandInfo.parse is tried.
                        if (cmdid == 170 && markid == 136 && length == 13) {
                            final BSBandInfo info = new BSBandInfo();
                            if (info.parse(recvData.getDataList())) {
                                // 回调用户界面
                                if (executeInHandler) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (alarmListener != null) {
                                                alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                            }
                                        }
                                    });
                                } else {
                                    if (alarmListener != null) {
                                        alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, info);
                                    }
                                }
                                return;
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ee) {
                    ee.printStackTrace();
                    // 回调用户界面 收到的信息有误
                    if (executeInHandler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (alarmListener != null) {
                                    alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                                }
                            }
                        });
                    } else {
                        if (alarmListener != null) {
                            alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                        }
                    }
                    return;
                }
                // 回调用户界面 收到的信息有误
                if (executeInHandler) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alarmListener != null) {
                                alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                } else {
                    if (alarmListener != null) {
                        alarmListener.onGetAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                    }
                }
            }
        });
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
                    switch (e.getExceptionType()) {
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
                    switch (e.getExceptionType()) {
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
                    switch (e.getExceptionType()) {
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
                    switch (e.getExceptionType()) {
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
                            listener.onGetSleepData(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, parser.getSleepAlgoData(), parser.getSleepDataList());
                    }
                });
            }
        });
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
                    switch (e.getExceptionType()) {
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
            dataParser.setTotalSize(((cmdItem.getDataList().get(3) << 8) & 0xFF00) + (cmdItem.getDataList().get(4) & 0xFF));
            dataParser.setDataSize(cmdItem.getDataList().get(5) & 0xFF);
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
        byte[] responseBytes = cmdItem.getData();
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
                    switch (e.getExceptionType()) {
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
                CmdItem.appendChecksum(request);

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
                        int header = cmdItem.getDataList().get(0) & 0xFF;
                        int cmd = cmdItem.getDataList().get(1) & 0xFF;
                        int type = cmdItem.getDataList().get(2) & 0xFF;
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
                        int dataLen = ((cmdItem.getDataList().get(4) << 8) & 0xFF00) | (cmdItem.getDataList().get(5) & 0xFF);
                        int count = cmdItem.getDataList().get(3) & 0xFF;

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
                    switch (e.getExceptionType()) {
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
        CmdItem.appendChecksum(list);

        final CmdItem cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, list, 5000);

        if (cmdItem == null) {
            return EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED;
        }

        try {
            if (cmdItem.isSuccess()) {
                int head = cmdItem.getDataList().get(0) & 0xFF;
                int cmd = cmdItem.getDataList().get(1) & 0xFF;
                int len = cmdItem.getDataList().get(2) & 0xFF;

                // The reply must carry the header 0xAA, 0x91 and a length byte equal to the
                // parser's expected packet length. A failed command or any other header falls
                // through to the incorrect-reply status at the end.
                if (head == 0xAA && cmd == 0x91 && len == dataParser.getPacketLength()) {
                    byte[] content = new byte[len];
                    // The payload starts after the three header bytes. A reply shorter than the
                    // declared length makes arraycopy throw ArrayIndexOutOfBoundsException, which
                    // the catch below handles as an IndexOutOfBoundsException.
                    System.arraycopy(cmdItem.getData(), 3, content, 0, len);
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

    /** clearHealthData 指令返回结果. */
    interface BSClearHealthDataInternalListener {
        void onClearHealthData(EnumCmdStatus status);
    }

    /** clearActualSportData 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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
                    if (item.isSuccess()) {
                        final int cmdIndex0 = (item.getDataList().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getDataList().get(1) & 0xFF);
                        // The reply must echo the two request bytes 0x50 0x01. Any other header
                        // falls through to RECV_INFO_INCORRECT after the try block.
                        if ((cmdIndex0 == 0x50) && (cmdIndex1 == 0x01)) {
                            // Bytes 2..5 form a little-endian int. For example, 0x10 0x27 0x00
                            // 0x00 gives 10000. Each Byte widens to int with sign extension before
                            // the shift, so 0x80 << 8 gives 0xFFFF8000. The masks keep only the
                            // intended byte, here 0x8000. A top byte of 0x80 or more makes the
                            // result negative.
                            final int steps = (item.getDataList().get(2) & 0xFF)
                                    | ((int)(item.getDataList().get(3) << 8) & 0xFF00)
                                    | ((int)(item.getDataList().get(4) << 16) & 0xFF0000)
                                    | ((int)(item.getDataList().get(5) << 24) & 0xFF000000);

                            // Bytes 6..9 are decoded the same way. A reply shorter than 10 bytes
                            // throws IndexOutOfBoundsException here and is reported as
                            // RECV_INFO_INCORRECT.
                            final int distance = (item.getDataList().get(6) & 0xFF)
                                    | ((int)(item.getDataList().get(7) << 8) & 0xFF00)
                                    | ((int)(item.getDataList().get(8) << 16) & 0xFF0000)
                                    | ((int)(item.getDataList().get(9) << 24) & 0xFF000000);

                            Logger.log("BSBandCore", "doGetShowingSportData--->info len=" + item.getDataList().size());

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Calories are read only when the reply is exactly 14 bytes,
                                    // so bytes 10..13 exist. Any other length of at least 10 still
                                    // succeeds, with calories set to -1. This check runs on the
                                    // handler thread, outside the try block, so it must stay ahead
                                    // of the reads.
                                    if (item.getDataList().size() == 14) { // with calories info
                                        int calory = (item.getDataList().get(10) & 0xFF)
                                                | ((int)(item.getDataList().get(11) << 8) & 0xFF00)
                                                | ((int)(item.getDataList().get(12) << 16) & 0xFF0000)
                                                | ((int)(item.getDataList().get(13) << 24) & 0xFF000000);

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

                    switch (e.getExceptionType()) {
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
                    if (item.isSuccess()) {
                        final int cmdIndex0 = (item.getDataList().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getDataList().get(1) & 0xFF);
                        final int cmdIndex2 = (item.getDataList().get(2) & 0xFF);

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

                    switch (e.getExceptionType()) {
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

                if (item.isSuccess()) {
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

                    switch (e.getExceptionType()) {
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
                    if (item.isSuccess()) {
                        final int cmdIndex0 = (item.getDataList().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getDataList().get(1) & 0xFF);
                        // Read before the header check, so a 2-byte reply is rejected as
                        // RECV_INFO_INCORRECT even when the header matches.
                        final int cmdValue = (item.getDataList().get(2) & 0xFF);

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

                    switch (e.getExceptionType()) {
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
                    if (item.isSuccess()) {
                        final int cmdIndex0 = (item.getDataList().get(0) & 0xFF);
                        final int cmdIndex1 = (item.getDataList().get(1) & 0xFF);
                        final int cmdValue = (item.getDataList().get(2) & 0xFF);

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
                    switch (e.getExceptionType()) {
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

    /** noticeCall 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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

    /** stopNoticeCall 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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

    /** modifiyMissedCall 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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

    /** noticeSms 指令返回结果. */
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
                    switch (e.getExceptionType()) {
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

    /** modifiyUnreadSms 指令返回结果. */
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

    /** changeDfuMode 指令返回结果. */
    interface BSChangeDfuModeInternalListener{
        void onChangeDfuMode(EnumCmdStatus status);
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

    /**
     * Reads the WeChat address characteristic. synchronized only covers queuing the task; the read
     * runs later on executor.
     */
    synchronized void getWeChatAddress(final BSOnGetWeChatAddressListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null devFunc means support is unknown, so the request goes ahead. Only an
                // explicit lack of support ends it here.
                if (devFunc != null && !devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetWeChatBleAddress(null);
                            }
                        }
                    });
                    return;
                }

                // Each early exit answers null through handler.
                if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetWeChatBleAddress(null);
                        }
                    });
                    return;
                }

                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetWeChatBleAddress(null);
                            }
                        }
                    });
                    return;
                }

                if (gatt == null || weChatAddrCharacteristic == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetWeChatBleAddress(null);
                        }
                    });
                    return;
                }

                long millis = SystemClock.elapsedRealtime();

                // Cleared first so that a value from an earlier read cannot satisfy the wait
                // below.
                readValue = null;
                // 1 while a characteristic read is pending
                readState = 1;
                boolean result = gatt.readCharacteristic(weChatAddrCharacteristic);
                Logger.i("BSBandCore", "read WeChat Addr--->" + result);
                // If the read cannot be started, the task ends without any callback.
                if (!result) {
                    return;
                }

                // Busy-wait up to 3 s for the read callback to fill readValue
                while ((SystemClock.elapsedRealtime() - millis) < 3000L && readValue == null) {}

                // Reset to 0 whether or not the value arrived.
                readState = 0;

                // On timeout readValue is still null, and no callback is posted.
                if (readValue != null) {
                   Logger.i("BSBandCore", "--->Read WeChat " + Logger.formatBytes(readValue, "WeChat Address"));
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           listener.onGetWeChatBleAddress(readValue);
                       }
                   });
                }
            }
        });
    }

    /**
     * Asks the band to turn WeChat on or off. The listener gets whether the reported state matches
     * the request, and the reported state.
     */
    synchronized void switchWeChat(final boolean enabled, final BSOnWeChatSwitchListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (devFunc != null && !devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSwitchWeChat(false, false);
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
                                listener.onSwitchWeChat(false, false);
                            }
                        }
                    });

                    return;
                }

                // Frame is 63, 5, then 1 to enable or 0 to disable.
                final ArrayList<Byte> paramData = new ArrayList<Byte>();

                paramData.add((byte) 63);
                paramData.add((byte) 5);
                paramData.add((byte) (enabled ? 0x01 : 0x00));

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // Only timeout and parameter errors are answered. Other exception types end
                    // the task with no callback.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSwitchWeChat(false, false);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                try {
                    if (recvCmdItem != null && recvCmdItem.isSuccess()) {
                        // Index 2 is read before the header check, so a reply with fewer than
                        // three params goes to the IndexOutOfBoundsException branch.
                        final int mockCmdType = (((Byte) recvCmdItem.getDataList().get(0)) & 0xFF);
                        final int mockCmdSubType = (((Byte) recvCmdItem.getDataList().get(1)) & 0xFF);

                        final int enableStatus = (((Byte) recvCmdItem.getDataList().get(2)) & 0xFF);

                        // The reply must echo 63/5. The first argument is true when the status
                        // equals the request. For example, with enabled=true, status 1 gives
                        // (true, true) and status 0 gives (false, false).
                        if (mockCmdType == 63 && mockCmdSubType == 5) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSwitchWeChat((enableStatus == 1) == enabled,
                                            enableStatus == 1);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSwitchWeChat(false, enabled);
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSwitchWeChat(false, enabled);
                            }
                        });
                    }
                } catch (IndexOutOfBoundsException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSwitchWeChat(false, enabled);
                        }
                    });
                }
            }
        });
    }


    /**
     * Queries the band's WeChat switch state without changing it.
     */
    synchronized void checkWeChatSwitch(final BSOnWeChatSwitchListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (instance.devFunc != null && !instance.devFunc.weChatSupport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onCheckWeChatSwitch(false, false);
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
                                listener.onCheckWeChatSwitch(false, false);
                            }
                        }
                    });

                    return;
                }

                final ArrayList<Byte> paramData = new ArrayList<Byte>();

                paramData.add((byte) 63);
                // Stored as the signed byte -123, which is 0x85 (133) unsigned. That is why the
                // reply subtype is compared with 133 after masking with 0xFF.
                paramData.add((byte) -123);

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // As in switchWeChat, other exception types end the task silently.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onCheckWeChatSwitch(false, false);
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }

                try {
                    if (recvCmdItem != null && recvCmdItem.isSuccess()) {
                        final int mockCmdType = (((Byte) recvCmdItem.getDataList().get(0)) & 0xFF);
                        final int mockCmdSubType = (((Byte) recvCmdItem.getDataList().get(1)) & 0xFF);

                        final int enableStatus = (((Byte) recvCmdItem.getDataList().get(2)) & 0xFF);

                        // The first argument only says that the reply was well formed. The second
                        // is the switch state, which is on when the status byte is 1.
                        if (mockCmdType == 63 && mockCmdSubType == 133) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCheckWeChatSwitch(true, enableStatus == 1);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCheckWeChatSwitch(false, false);
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCheckWeChatSwitch(false, false);
                            }
                        });
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckWeChatSwitch(false, false);
                        }
                    });
                }
            }
        });
    }

    EnumCmdStatus checkCmdStatus() {
        if (!isBluetoothEnabled()) {
            return EnumCmdStatus.CMD_STATUS_BLE_NOT_OPEN;
        }

        // Both the connected and the bound state count as ready for commands.
        if (connectionState == STATE_CONNECTED || connectionState == STATE_BOUND) {
            return EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED;
        } else {
            return EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED;
        }
    }

    /**
     * Returns the system's GATT-connected device whose address matches currentDevice. Returns null
     * when there is no gatt, no manager, no current device or no match.
     */
    BluetoothDevice getConnectedDevice() {
        if (gatt != null && bluetoothManager != null) {
            Logger.i("BSBandCore", "getConnectedDevice--->111111");
            if (currentDevice == null) {
                return null;
            }

            List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice dev: connectedDevices) {
                Logger.i("BSBandCore", "getConnectedDevice--->dev.getAddress()=" + dev.getAddress() +
                        " mCurDevice.getmAddress()=" + currentDevice.getmAddress());
                if (dev.getAddress().equals(currentDevice.getmAddress())) {
                    return dev;
                }
            }
        }

        return null;
    }

    /**
     * True only when gatt's device address equals device's address. A null on either side gives
     * false.
     */
    private boolean isGattForDevice(BluetoothGatt gatt, BSBluetoothDevice device) {
        gattLock.lock();
        boolean result = (gatt != null) && (gatt.getDevice() != null) && (device != null) &&
                (gatt.getDevice().getAddress().equals(device.getmAddress()));
        gattLock.unlock();

        return result;
    }


    /**
     * Sends an activity notification to the band. It is refused in remote mode.
     */
    synchronized void pushActivityNotification(final BSActivityNotification activityNotification,
                                               final BSPushActivityNotificationListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceMode.MODE_REMOTE.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
                            }
                        }
                    });
                    return;
                }

                // This result is delivered directly on the executor thread, not posted to handler
                // like the others.
                if (activityNotification == null) {
                    if (listener != null) {
                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                    return;
                }

                // The frame is 67, 5, type, then the caller's payload. A 4-byte payload gives a
                // 7-byte frame; a null payload gives a 3-byte one.
                final byte[] paramData = new byte[3 + (activityNotification.getParamData() == null ? 0 :
                        activityNotification.getParamData().length)];
                paramData[0] = (byte) 67;
                paramData[1] = (byte) 5;
                paramData[2] = (byte) (activityNotification.getType() & 0xFF);

                if (activityNotification.getParamData() != null) {
                    System.arraycopy(activityNotification.getParamData(), 0, paramData, 3,
                            activityNotification.getParamData()
                            .length);
                }

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = sendCommand((byte) 1, (byte) 0,
                            (byte) 4,
                                paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                    }
                    return;
                }

                // A null reply is reported as not connected.
                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                if (recvCmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                }

            }
        });
    }

    /**
     * Read under deviceLock because executor tasks change the mode while callers on other threads
     * check it.
     */
    DeviceMode getDeviceMode() {
        deviceLock.lock();
        DeviceMode ret = deviceMode;
        deviceLock.unlock();

        return ret;
    }

    /**
     * Sets the mode and its code in one locked step. The code is written onto the enum constant,
     * so every holder of that constant sees it.
     */
    private void setDeviceMode(DeviceMode dMode, byte code) {
        deviceLock.lock();
        deviceMode = dMode;
        deviceMode.code = code;
        deviceLock.unlock();
    }

    /**
     * Asks the band to enter the given remote mode. eventListener is kept for the remote events
     * that follow.
     */
    synchronized void enterRemoteMode(final BSRemoteMode.RemoteMode remoteMode,
            final BSEnterRemoteModeListener listener, BSRemoteEventListener eventListener) {
        // Rejected synchronously, with no callback, when any argument is null.
        if (remoteMode == null || listener == null || eventListener == null) {
            return;
        }

        // Kept even if entering remote mode then fails.
        remoteEventListener = eventListener;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceMode.MODE_REMOTE.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, remoteMode);
                            }
                        }
                    });
                    return;
                }

                if (remoteMode == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS, null);
                            }
                        }
                    });
                    return;
                }

                // The frame is 67, 2, then 1 to enter (exitRemoteMode sends 0), then the mode
                // byte.
                final ArrayList<Byte> paramData = new ArrayList<Byte>();
                paramData.add((byte) 67);
                paramData.add((byte) 2);
                paramData.add((byte) 1);
                paramData.add(remoteMode.getMode());

                CmdItem recvCmdItem = null;

                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0,
                            (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();

                    // Other exception types end the task with no callback.
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, remoteMode);
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT,
                                            remoteMode);
                                }
                            });
                    }

                    return;
                }

                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED,
                                    remoteMode);
                        }
                    });
                    return;
                }

                try {
                    if (recvCmdItem.isSuccess()) {
                        final int socialCmdType = (((Byte) recvCmdItem.getDataList().get(0)) & 0xFF);
                        final int remoteSubCmdType = (((Byte) recvCmdItem.getDataList().get(1)) & 0xFF);

                        // The reply must echo the request's 67/2 header. Otherwise, or when the
                        // command fails, control falls through to CMD_STATUS_RECV_INFO_INCORRECT
                        // below.
                        if (socialCmdType == 67 && remoteSubCmdType == 2) {
                            // Only REMOTE_MODE_PHOTO switches to remote mode. Any other mode the
                            // band accepts is reported as success but leaves the device in normal
                            // command mode.
                            switch (remoteMode) {
                                case REMOTE_MODE_PHOTO:
                                    setDeviceMode(DeviceMode.MODE_REMOTE, DeviceMode.CODE_REMOTE);
                                    break;
                                default:
                                    setDeviceMode(DeviceMode.MODE_NORMAL_CMD, DeviceMode.CODE_NORMAL_CMD);
                                    break;
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED,
                                            remoteMode);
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
                            listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, remoteMode);
                        }
                    });
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, remoteMode);
                    }
                });
            }
        });
    }

    /**
     * Asks the band to leave remote mode. The local mode is reset to normal even if the command
     * fails.
     */
    synchronized void exitRemoteMode(final BSExitRemoteModeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!checkCmdStatus().equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                            }
                        }
                    });
                    return;
                }

                // Being in normal mode already counts as success, and nothing is sent.
                if (DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                            }
                        }
                    });
                    return;
                }

                final ArrayList<Byte> paramData = new ArrayList<Byte>();
                paramData.add((byte) 67);
                paramData.add((byte) 2);
                paramData.add((byte) 0);
                // Reads the current mode's code before the reset below. After setDeviceMode it
                // would always be CODE_NORMAL_CMD (0). For photo remote mode the frame becomes 67,
                // 2, 0, 1.
                paramData.add(getDeviceMode().getCode());

                // Back to normal mode before sending, whatever the command's outcome.
                setDeviceMode(DeviceMode.MODE_NORMAL_CMD, DeviceMode.CODE_NORMAL_CMD);

                CmdItem recvCmdItem = null;
                try {
                    recvCmdItem = createCmdItem((byte) 1, (byte) 0,
                            (byte) 4,
                            paramData, 5000);
                } catch (final BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
                                    }
                                }
                            });
                    }
                    return;
                }

                // A null reply is reported as not connected, although the local mode has already
                // been reset.
                if (recvCmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
                        }
                    });
                    return;
                }

                if (recvCmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
                        }
                    });
                    return;
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
                        }
                    });
                    return;
                }
            }
        });
    }
        
    /**
     * Sends 0x43 0x04, the switch byte and the mode time, then reports exactly one result through
     * handler. synchronized covers only handing the task to executor, not the exchange with the
     * device.
     */
    synchronized void setDisconnectAlarmSwitch( 
			final boolean isOpen,
			final BSDisconnectAlarmMode disMode,
			final BSSetDisconnectAlarmSwitchListener listener) {

		executor.execute(new Runnable() {
			@Override
			public void run() {
				
				// The mode check comes before argument checks, so in remote mode even a null
				// disMode reports CMD_STATUS_IN_REMOTE_MODE.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, null);
						}
					});
					return;
				}
				
				// A null mode is rejected here, before getTime() would be called on it.
				if (disMode == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS, false, null);
						}
					});
					return;
				}
				
				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();

				params.add((byte) 0x43);
				params.add((byte) 0x04);
				params.add( isOpen ? (byte) 0x01 : (byte) 0x00);
				// The cast keeps only the low 8 bits, so a time of 256 would be sent as 0.
				params.add((byte) disMode.getTime());
			
				try {
					// Every command in this class is sent with the same header bytes 0x01 0x00
					// 0x04 and the value 5000. Only params differ.
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);

				} catch (BSCmdException e) {
					e.printStackTrace();
					// Only these two exception types post a result. Any other type falls out of
					// the switch and returns, so the listener is never called.
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false,
											null);
							}
						});
						break;
					}

					return;
				}

				// A null item with no exception is reported as the device not being connected.
				if (cmdItem == null) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, null);
						}
					});
					return;
				}

				try {
					
					// A reply counts only if isSuccess() holds and it echoes 0x43 0x04. Anything
					// else reaches the final RECV_INFO_INCORRECT post.
					if (cmdItem.isSuccess()) {
						
						byte param1 = (Byte) ((cmdItem.getDataList()).get(0));							
						int mainCmd = param1 & 0xff;
						
						byte param2 = (Byte) ((cmdItem.getDataList()).get(1));							
						int subCmd = param2 & 0xff;
						
						if(mainCmd == 0x43 && subCmd == 0x04) {
							
							byte alarmSwitch = (Byte) ((cmdItem.getDataList()).get(2));							
							// Only exactly 0x01 reads as open; every other value reads as closed.
							boolean isOpen = (alarmSwitch & 0xff) == 0x01;
							
							byte triggerSwitch = (Byte) ((cmdItem.getDataList()).get(3));							
							int triggertime = triggerSwitch & 0xff;
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									BSDisconnectAlarmMode disonnectAlarmMode =  
											BSDisconnectAlarmMode.DISCONN_ALARM_MODE_DEFALUT;
									if (listener != null)
										listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, disonnectAlarmMode);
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
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
					}
				});
			}
		});
	}

    /**
     * Reads the disconnect alarm switch with query 0x43 0x84, which is the set sub-command 0x04
     * with the top bit set. The reply must echo 0x43 0x84 and carry at least 4 bytes.
     */
    synchronized void getDisconnectAlarmSwitch(final BSGetDisconnectAlarmSwitchListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, null);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x43);
				params.add((byte) 0x84);
						
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false,
											null);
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
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, null);
						}
					});
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
						
						byte param1 = (Byte) ((cmdItem.getDataList()).get(0));							
						// Bytes are signed in Java, so the mask is needed before comparing.
						// (byte)0x84 is -124, and -124 & 0xff is 132, which equals 0x84.
						int mainCmd = param1 & 0xff;
						
						byte param2 = (Byte) ((cmdItem.getDataList()).get(1));							
						int subCmd = param2 & 0xff;
						
						if(mainCmd == 0x43 && subCmd == 0x84) {
							
							byte alarmSwitch = (Byte) ((cmdItem.getDataList()).get(2));							
							boolean isOpen = (alarmSwitch & 0xff) == 0x01;
							
							byte triggerSwitch = (Byte) ((cmdItem.getDataList()).get(3));							
							int triggertime = triggerSwitch & 0xff;
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
								    BSDisconnectAlarmMode disonnectAlarmMode =  
								    		BSDisconnectAlarmMode.DISCONN_ALARM_MODE_DEFALUT;
								    if (listener != null)
								    	listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, disonnectAlarmMode);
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
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
					}
				});
			}
		});
	}

    /**
     * Sends 0x43 0x01, the switch byte, then interval, ttl and power after clamping, 8 bytes in
     * all. Out-of-range values are clamped rather than rejected.
     */
    synchronized void setLocBroadcastSwitch(
			final boolean locSwitch,
			final int interval,
			final int ttl,
			final byte txPower,
			final BSSetLocBroadcastSwitchInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, 0, 0, (byte)0);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				
				params.add((byte) 0x43);

				params.add((byte) 0x01);

				params.add(locSwitch ? (byte) 0x01 : (byte) 0x00);

				// Interval and ttl are clamped to 1..100. For example, 0 becomes 1 and 250 becomes
				// 100, so the high byte sent is always 0x00.
				int interval_ = interval;
				if (interval_ < 1)
					interval_ = 1;

				if (interval_ > 100)
					interval_ = 100;

				int ttl_ = ttl;
				if (ttl_ < 1)
					ttl_ = 1;

				if (ttl_ > 100)
					ttl_ = 100;

				// The byte is widened with its sign, so any negative txPower, such as (byte)0xF0 =
				// -16, clamps to 1. The range is 1..9.
				int txpwr_ = txPower;
				if (txpwr_ < 1)
					txpwr_ = 1;

				if (txpwr_ > 9)
					txpwr_ = 9;

				// Values are sent high byte first. An interval of 100 goes out as 0x00 0x64.
				params.add((byte) ( (interval_ >> 8) & 0xff));
				params.add((byte) (interval_ & 0xff));

				params.add((byte) ( (ttl_ >> 8) & 0xff));
				params.add((byte) (ttl_ & 0xff));

				params.add((byte) (txpwr_ & 0xff));

				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, 0, 0, (byte)0);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, 0, 0, (byte)0);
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
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, 0, 0, (byte)0);
						}
					});
					
					return;
				}

				try {

					// Unlike the other commands here, the reply's first two bytes are not compared
					// with 0x43 0x01. Any successful reply with at least 8 bytes is decoded as the
					// settings.
					if (cmdItem.isSuccess()) {
						
						byte param2 = (Byte) ((cmdItem.getDataList()).get(2));							
						boolean isOpen = (param2 & 0xff) == 0x01;

						byte param3 = (Byte) ((cmdItem.getDataList()).get(3));
						byte param4 = (Byte) ((cmdItem.getDataList()).get(4));
						// The two bytes are high then low. For 0x00 and 0x64 this gives 100.
						int interval = ((param3 << 8) | param4);
						
						byte param5 = (Byte) ((cmdItem.getDataList()).get(5));
						byte param6 = (Byte) ((cmdItem.getDataList()).get(6));
						int ttl = ((param5 << 8) | param6);
						
						byte param7 = (Byte) ((cmdItem.getDataList()).get(7));
						byte txpower = (byte)(param7 & 0xff);						
						
						handler.post(new Runnable() {
								
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, interval, ttl, txpower);
							}
						});
						
						return;
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0);
					}
				});
			}
		});
	}
	
    /**
     * Queries the location broadcast settings with 0x43 0x81. A successful reply needs at least 17
     * bytes: indices 2 to 7 are laid out as in the set reply and indices 8 to 16 hold the 9 bytes
     * used for the UUID.
     */
    synchronized void getLocBroadcastSwitch(final BSGetLocBroadcastSwitchInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, -1, -1, (byte)-1, null);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x43);
				params.add((byte) 0x81);
						
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, 0, 0, (byte)0, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, 0, 0, (byte)0, null);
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
							if (listener != null)
							    listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, 0, 0, (byte)0, null);
						}
					});
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
						
						byte param2 = (Byte) ((cmdItem.getDataList()).get(2));							
						boolean isOpen = (param2 & 0xff) == 0x01;

						byte param3 = (Byte) ((cmdItem.getDataList()).get(3));
						byte param4 = (Byte) ((cmdItem.getDataList()).get(4));
						int interval = ((param3 << 8) | param4);
						
						byte param5 = (Byte) ((cmdItem.getDataList()).get(5));
						byte param6 = (Byte) ((cmdItem.getDataList()).get(6));
						int ttl = ((param5 << 8) | param6);
						
						byte param7 = (Byte) ((cmdItem.getDataList()).get(7));
						byte txpower = (byte)(param7 & 0xff);

						// UUID.nameUUIDFromBytes builds a name-based (MD5, version 3) UUID from
						// the 9 reply bytes, so the listener gets a hash of those bytes, not the
						// bytes themselves, and they cannot be read back from it.
						StringBuffer s = new StringBuffer();
						byte[] uuid = new byte[9];
						
						for(int i= 8; i < 17; i++){
							s.append(String.format("%02x", (byte)(((Byte)((cmdItem.getDataList()).get(i)) & 0xff)) ));							
							uuid[i-8] = (byte)(((Byte)((cmdItem.getDataList()).get(i)) & 0xff));
						}
						
						handler.post(new Runnable() {
								
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, interval, ttl, txpower, UUID.nameUUIDFromBytes(uuid));
							}
						});
						
						return;
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
							    listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0, null);
					}
				});
			}
		});
	}

    /**
     * Sets one of several sleep alarms with 0x3F 0x0C, index, hour, minute and a flags byte.
     */
    synchronized void setMultipleSleepAlarm(
    		final int index, 
    		final BSSleepAlarm sleepAlarm, 
    		final BSSetMultipleSleepAlarmInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {

				// sleepAlarm must not be null. A null value throws on the executor thread while
				// the payload is built, and no callback is posted.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {

							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x3F);
				params.add((byte) 0x0C);
				
				// Only the low 8 bits of index are sent. For example, 256 goes out as 0.
				params.add((byte)(index & 0xff)); //index
				
				// Hour and minute are converted with AttrUtil.Int2BCD before sending.
				params.add(AttrUtil.Int2BCD(sleepAlarm.getmSleepAlarmHour())); //hour
				params.add(AttrUtil.Int2BCD(sleepAlarm.getmSleepAlarmMinute())); //min
				
                boolean[] repeat_week = sleepAlarm.getmSleepAlarmRepeat_week();
				boolean isOpen = sleepAlarm.isSleepAlarmOpen();
                
                byte params6 = AttrUtil.getRepeatBool2Byte(repeat_week);
                
                // Bit 7 of the flags byte carries the open switch, OR-ed onto the repeat-week
                // bits. For example, repeat bits 0x05 with the alarm open give 0x85.
                params6 = (byte)(params6 | ((isOpen? (byte)0x01 : (byte)0x00 ) << 7) );
                params.add(params6);

				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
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
							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
						}
					});
					
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
					    
						 byte main = (Byte) ((cmdItem.getDataList()).get(0));							
						 // Success needs the reply to echo 0x3F 0x0C. No other reply bytes are
						 // read.
						 boolean is_success= (main&0xff) == 0x3F;
											        
						 if(is_success && ((Byte) ((cmdItem.getDataList()).get(1)) & 0xff) == 0x0C){

								handler.post(new Runnable() {
									
									@Override
									public void run() {
										if (listener != null)
											listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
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
							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
						}
					});
					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
					}
				});
			}
		});
	}

	/**
	 * 设置定位广播开关的内部监听接口, 该接口用于接收设置结果
	 */
	interface BSSetLocBroadcastSwitchInternalListener {
	
		/**
		 * 设置定位广播开关结果
		 * @param status 设置结果状态{@link EnumCmdStatus}
	     * @param isOpen  定位广播开关开启状态。
	     * -true:开启
		 * -false:关闭
		 * @param interval
	     * 广播间隔, 取值范围(1-100)。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param ttl
	     * 广播时长, 取值范围(1-100)。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param txPower
	     * 广播功率(1-9) 。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
		 */	
	    public void  onSetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen, int interval, int ttl, byte txPower);
		    
	} 

	/**
	 * 获取定位广播开关的内部监听接口, 该接口用于接收获取结果
	 */
	interface BSGetLocBroadcastSwitchInternalListener {
	
		/**
		 * 获取定位广播开关结果
		 * @param status 获取结果状态{@link EnumCmdStatus}
	     * @param isOpen  定位广播开关开启状态。
	     * -true:开启
		 * -false:关闭
		 * @param interval
	     * 广播间隔。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param ttl
	     * 广播时长。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param txPower
	     * 广播功率。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param targetUUID
	     * 由设备返回的9字节数据生成的UUID
		 */	
		public void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen, int interval, int ttl, byte txPower, UUID targetUUID);
		    
	} 
	
	/**
	 * 设置智能睡眠闹钟(多闹钟)的内部监听接口, 该接口用于接收设置结果
	 */
	interface BSSetMultipleSleepAlarmInternalListener {
	
		/**
		 * 设置多闹钟结果
		 * @param status
		 * 设置结果状态{@link EnumCmdStatus}
		 */
	    public void  onSetMultipleSleepAlarm(EnumCmdStatus status);
		    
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
                    switch (e.getExceptionType()) {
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
                                && (cmdItem.getDataList().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getDataList().get(1) & 0xFF) == 0x8C) {
                            // The group number reported on success is the one echoed in the reply,
                            // not the index that was requested.
                            final int sleepIndex = cmdItem.getDataList().get(2) & 0xFF;
                            // The reply's hour and minute are decoded from BCD. The repeat byte at
                            // index 5 is read before any range check.
                            int hour = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(3) & 0xFF));
                            int minute = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(4) & 0xFF));
                            byte isWeekday = (byte) (cmdItem.getDataList().get(5) & 0xFF);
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
                    switch (e.getExceptionType()) {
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
                                && (cmdItem.getDataList().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getDataList().get(1) & 0xFF) == 0x0B) {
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
                    switch (e.getExceptionType()) {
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
                                && (cmdItem.getDataList().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getDataList().get(1) & 0xFF) == 0x8B) {
                            //开关
                            final boolean isOpen = (cmdItem.getDataList().get(2) & 0xFF) == 1;
                            int startHour = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(3) & 0xFF));
                            int startMin = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(4) & 0xFF));
                            int endHour = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(5) & 0xFF));
                            int endMin = AttrUtil.BCD2Int((byte) (cmdItem.getDataList().get(6) & 0xFF));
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
                    switch (e.getExceptionType()) {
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
                                && (cmdItem.getDataList().get(0) & 0xFF) == 0x3F
                                && (cmdItem.getDataList().get(1) & 0xFF) == 0x0D) {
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
                    switch (e.getExceptionType()) {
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
                dataList.add(AttrUtil.Int2BCD(undisturbedSetting.getStartHour()));
                dataList.add(AttrUtil.Int2BCD(undisturbedSetting.getStartMin()));
                dataList.add(AttrUtil.Int2BCD(undisturbedSetting.getStopHour()));
                dataList.add(AttrUtil.Int2BCD(undisturbedSetting.getStopMin()));

                CmdItem cmdItem = null;

                try {
                    cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte)0x04, dataList, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    // Exception types other than these two fall through with cmdItem still null
                    // and are reported as not connected.
                    switch (e.getExceptionType()) {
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
                    switch (e.getExceptionType()) {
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
                undisturbedSetting.setEnable((cmdItem.getData()[2] & 0xFF) == 0x00 ? false : true);
                // Each byte is decoded from BCD. For example, 0x23 becomes 23 and 0x05 becomes 5.
                undisturbedSetting.setStartHour(AttrUtil.BCD2Int((byte)(cmdItem.getData()[3] & 0xFF)));
                undisturbedSetting.setStartMin(AttrUtil.BCD2Int((byte)(cmdItem.getData()[4] & 0xFF)));
                undisturbedSetting.setStopHour(AttrUtil.BCD2Int((byte)(cmdItem.getData()[5] & 0xFF)));
                undisturbedSetting.setStopMin(AttrUtil.BCD2Int((byte)(cmdItem.getData()[6] & 0xFF)));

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
                    switch (e.getExceptionType()) {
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
                if(!commandItem.isSuccess()){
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
                int _2=(int)commandItem.getData()[2];
                boolean enabled
                        =((_2&0xff)==0?false:true);

                // The anonymous Runnable may only capture final locals, hence the final copies.
                final boolean enabledCopy
                        =enabled;

                // big-endian 32-bit target value from bytes 3..6
                int alarmTarget=commandItem.getData()[3]<<24&0xff000000
                        |commandItem.getData()[4]<<16&0xff0000
                        |commandItem.getData()[5]<<8&0xff00
                        |commandItem.getData()[6]&0xff;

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

                if(!commandItem.isSuccess()){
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

                if(!commandItem.isSuccess()){
                    // The raw response is logged before the failure is reported, so the rejected
                    // bytes can be inspected.
                    Logger.d("BSBandCore",Logger.bytesToString(commandItem.getData(),"test"));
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

                if(!commandItem.isSuccess()){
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

                int _2=(int)commandItem.getData()[2];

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

                if(!commandItem.isSuccess()){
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
                final ArrayList<Byte> arrayList=commandItem.getDataList();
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

                if(!commandItem.isSuccess()){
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

                if(!commandItem.isSuccess()){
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
	 * Sends command 0x01/0x00/0x01 with an empty parameter list and a 3000 ms timeout. On success
	 * the listener receives the response bytes unparsed.
	 */
	synchronized void getBtcInfo(final BSGetBtcInfoListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// In any mode other than normal command mode, nothing is sent and the listener
				// gets IN_REMOTE_MODE.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
							}
						}
					});
					return;
				}

				ArrayList<Byte> params = new ArrayList<Byte>();
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x01, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					// PARAMS_ERROR maps to SEND_INFO_INCORRECT and TIMEOUT maps to CMD_TIMEOUT.
					// Every other exception type falls to the default branch.
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
								}
							}
						});
						return;
					default:
						// Leaving cmdItem null makes the check below report any other exception
						// type as DEVICE_NOT_CONNECTED.
						cmdItem = null;	
				   }
				}
				
				// This catches both a null returned by createCmdItem and the default exception
				// branch.
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
							}
						}
					});
					return;
				}
				// The response is checked before getResInfo is read, so a malformed reply never
				// reaches the listener.
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
							}
						}
					});
					return;
				}
				
				final ArrayList<Byte> resultList = cmdItem.getDataList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, resultList);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Builds 0x60 0x01 readCmd readType count, then a length byte and the content for each
	 * command. Example: readCmd 0x10, readType 0x02, commands {A1 A2} and {B1} give 60 01 10 02 02
	 * 02 A1 A2 01 B1. Both the count and each length are masked to one byte, so 256 commands are
	 * sent with count 0 and a 256-byte command with length 0.
	 */
	synchronized void setCardBalanceReadCmdAndType(final byte readCmd, final byte readType, final ArrayList<Byte[]> cmdList, final BSSetCardBalanceReadCmdAndTypeListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}

				// A null list is rejected before anything is sent. This callback is made on the
				// executor thread, not posted through the handler.
				if (cmdList == null) {
					if (listener != null) {
						listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
					}
					return;
				}

				/* 设置读卡余额指令和类型， 配置参数 = 0x60 + 0x01 + <读卡余额的读卡指令> + <读卡余额的读取卡号的类型> + <读卡指令的个数> + <读卡指令1的长度> + <读卡指令1的内容> +...+ <读卡指令n的长度> + <读卡指令n的内容> */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x01);
				params.add((byte)readCmd);
				params.add((byte)readType);
				params.add((byte)(cmdList.size() & 0xFF));
				for (Byte[] cmd : cmdList) {
					params.add((byte)(cmd.length & 0xFF));
					for (Byte b : cmd) {
						params.add((byte)b.byteValue());
					}
				}

				CmdItem cmdItem = null;
				try {	
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;
					default:
						cmdItem = null;	
				}
			}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}


				// The status bytes are only logged. Success here depends on isRecvInfoCorrect
				// alone.
				ArrayList<Byte> resInfo = cmdItem.getDataList();
				/* 回码参数 < 状态码 > + < 状态信息 > */
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "resInfo"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Sends 60 81 and parses the reply back into the same shape that setCardBalanceReadCmdAndType
	 * writes.
	 */
	synchronized void readCardBalanceReadCmdAndType(final BSReadCardBalanceReadCmdAndTypeListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, (byte)0x00, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				/* 读取读卡余额指令和类型 */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x81);
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, (byte)0x00, (byte)0x00, null);
								}
							}
						});
						return;
					default:
						cmdItem = null;		
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, (byte)0x00, (byte)0x00, null);
							}
						}
					});		
					return;
				}
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
							}
						}
					});			
					return;
				}
				
				/* 回码参数 = < 状态码 > + < 状态信息 > + <读卡余额的读卡指令> + <读卡余额的读取卡号的类型> + 
				 *  <读卡余额的指令个数> + < 第一个读卡余额指令的长度(1字节) > + < 第一个读卡余额指令的内容 > +...+ < 第n个读卡余额指令的长度(1字节) > + < 第n个读卡余额指令的内容 >
				 */
				final ArrayList<Byte> resInfo = cmdItem.getDataList();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "readCardBalanceReadCmdAndType---> resInfo"));
				// At least five bytes are required: status, info, readCmd, readType and count.
				if (resInfo == null || resInfo.size() < 5) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				byte state = resInfo.get(0);
				byte info = resInfo.get(1);
				final byte readCmd = (byte) (resInfo.get(2) & 0xFF);
				final byte readType = (byte) (resInfo.get(3) & 0xFF);
				byte count = (byte) (resInfo.get(4) & 0xFF);
				
				ArrayList<Byte> clist = new ArrayList<Byte>();
				// clist holds only the length-prefixed command entries that follow the count byte.
				clist.addAll(resInfo.subList(5, resInfo.size()));
				
				// Each entry takes at least its length byte, so a count above the remaining byte
				// total cannot fit.
				if (count > clist.size()) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				
				int index = 0, start = 0;
				final ArrayList<Byte[]> cmdList = new ArrayList<Byte[]>();
				// Walks the length-prefixed entries. Example: clist 02 A1 A2 01 B1 gives {A1 A2}
				// at start 0 and {B1} at start 3, and the walk stops at start 5. A length byte of
				// 0 yields an empty array and advances by one.
				while (index < clist.size() && start < clist.size()) {
					int len = clist.get(start) & 0xFF;
					// One entry running past the end rejects the whole reply, and no partial list
					// is delivered.
					if (start + 1 + len > clist.size()) {
						if (listener != null) {
							listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
						}
						return;
					}
					Byte[] item = new Byte[len];
					ArrayList<Byte> temp = new ArrayList<Byte>();
					temp.addAll(clist.subList(start + 1, start + 1 + len));
					temp.toArray(item);
					cmdList.add(item);
					start = start + 1 + len;
					index++;
				}
	
				Logger.log("BSBandCore", "count = " + count + " cmdList.size() = " + clist.size());
				// The number of parsed entries must equal the declared count. Trailing bytes would
				// parse as extra entries and fail this check.
				if (count != cmdList.size()) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, readCmd, readType, cmdList);
						}
					}
				});
			}
		});
	}

	/**
	 * Sends 0x60 0x02 register, then the packet bytes verbatim with no length byte. The frame
	 * length alone carries the packet size. Example: register 0x05 with packet {11 22} gives 60 02
	 * 05 11 22. An empty packet sends only the three header bytes.
	 */
	synchronized void setBoostRegisterParams(final byte register, final ArrayList<Byte> packet, final BSSetBoostRegisterParamsListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}
				
				// A null packet is rejected before anything is sent. This callback runs on the
				// executor thread.
				if (packet == null) {
					if (listener != null) {
						listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
					}
					return;
				}

				/* < 配置参数 > = 0x60 + 0x02 + < 升压寄存器地址 > + < 升压的寄存器参数 > */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x02);
				params.add((byte)register);
				for (Byte b : packet) {
					params.add((byte)b.byteValue());
				}
				
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;

					default:
						cmdItem = null;		
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}
				
				
				/* 回码参数 = < 状态码 > + < 状态信息 > */
				final ArrayList<Byte> resInfo = cmdItem.getDataList();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "setBoostRegisterParams---> resInfo"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}

	/**
	 * Sends 60 82. A reply is accepted only if it carries a flag byte and at least six register
	 * bytes.
	 */
	synchronized void readBoostRegisterParams(final BSReadBoostRegisterParamsListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x82);
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, (byte)0x00, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, (byte)0x00, null);
								}
							}
						});
						return;
					default:
						cmdItem = null;		
				}
			}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, (byte)0x00, null);
							}
						}
					});
					return;
				}
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				/* 第3字节单独回调，其后为升压寄存器参数 */
				final ArrayList<Byte> resInfo = cmdItem.getDataList();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "readBoostRegisterParams---> resInfo"));
				// Nine bytes are needed: status, info, flag at index 2 and at least six bytes from
				// index 3. A 9-byte reply yields flag resInfo[2] and a six-byte packet, and longer
				// replies pass every extra byte through.
				if (resInfo.size() < 9) {
					if (listener != null) {
						listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, null);
					}
					return;
				}
				final byte flag = resInfo.get(2);
				final ArrayList<Byte> packet = new ArrayList<Byte>();
				// The packet is copied out of the response, so the listener gets its own list.
				packet.addAll(resInfo.subList(3, resInfo.size()));
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, flag, packet);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Sends 0x60 0x03 followed by the words bytes as given, with no length byte. words must not be
	 * null, because addAll throws on a null collection.
	 */
	synchronized void setCardBalanceShowWord(final ArrayList<Byte> words, final BSSetCardBalanceShowWordListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}
				
				/* < 配置参数 > = 0x60 + < 配置子码3 > + < 余额显示文字 >
				 *     < 配置子码3 > = 0x03 */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x03);
				params.addAll(words);
				
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;
					default:
						cmdItem = null;	
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isSuccess()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}
				
				/* 回码参数 = < 状态码 > + < 状态信息 > */
				cmdItem.getDataList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}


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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatBytes(resInfo, "readCardBalanceShowWord---> resInfo"));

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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatBytes(resInfo, "startHeartRateTest---> resInfo"));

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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatBytes(resInfo, "closeHeartRateTest---> resInfo"));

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
                            Logger.debug("BSBandCore", "mModeInHeartRateTesting--->" + gattReady);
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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                } catch (BSCmdException e) {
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
                if (!cmdItem.isSuccess()) {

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
                final ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatBytes(resInfo, "getBandStatus---> resInfo"));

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

    /**
     * 绑定手环.
     */
    synchronized void bindBand(final BSBindBandListener listener) {
        // synchronized only covers handing the task to executor. The command itself runs later on
        // the executor thread, and the listener calls that report its outcome are posted to
        // handler.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Commands are refused in remote mode. The listener gets IN_REMOTE_MODE before
                // anything is sent.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                // The request frame is 0x66 followed by a command code: 0x02 bind, 0x03 notify SK,
                // 0x04 random number, 0x05 password. All four commands use the same createCmdItem
                // arguments.
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x02);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener may be null. Every post checks it, so the
                                    // command still runs when there is no one to tell.
                                    if (listener != null) {
                                        listener.onBindBand(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onBindBand(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        // Any other exception type falls through with cmdItem still null, and is
                        // reported below as device not connected.
                        default:
                            break;
                    }
                }
                // A null return from createCmdItem is also reported as device not connected.
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                // isValid false means a reply came back but cannot be used. It is reported as
                // incorrect received info.
                if (!cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBindBand(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final boolean result = cmdItem.getDataList().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBindBand(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通知手环读取SK.
     */
    synchronized void notifyBandReadSK(final BSNotifyBandReadSKListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This follows the same flow as bindBand with code 0x03, and the result byte is
                // read the same way.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x03);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final boolean result = cmdItem.getDataList().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取手环随机生成的随机数（用于认证）.
     */
    synchronized void getRandomNumberFromMcu(final BSGetRondomNumberFromMCUListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs the same checks as bindBand, but every failure passes null instead of
                // a value.
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x04);

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
                            }
                        }
                    });
                    return;
                }
                // result
                final ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatList(resInfo, "getRondomNumberFromMCU---> resInfo"));
                byte appCmdType = resInfo.get(0);
                byte cmdType = resInfo.get(1);
                // The reply must echo the request: byte 0 is 0x66 and byte 1 is 0x02 + 2, which is
                // 0x04, the same code sent above. On any other reply the method returns without
                // calling the listener at all.
                if (appCmdType != (byte) 0x66 || cmdType != (byte) 0x02 + 2) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The random number is the four bytes at indexes 2 to 5, in reply order.
                        // The reply needs at least six entries, or get throws on the handler
                        // thread.
                        byte[] value = {
                                resInfo.get(2),
                                resInfo.get(3),
                                resInfo.get(4),
                                resInfo.get(5)
                        };
                        if (listener != null) {
                            listener.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, value);
                        }
                    }
                });
            }
        });
    }

    /**
     * 密码管理.
     */
    synchronized void passwordManagerWithType(final EnumPwdType type, final byte[] pwdMd5,
            final BSPasswordManagerWithTypeListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false);
                            }
                        }
                    });
                    return;
                }

                /** sendInfo */
                ArrayList<Byte> sendInfo = new ArrayList<Byte>();
                sendInfo.add((byte) 0x66);
                sendInfo.add((byte) 0x05);

                // Unlike the other failure paths, this check and the null pwdMd5 check call the
                // listener directly on the executor thread instead of posting to handler.
                if (type == null) {
                    if (listener != null) {
                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                    }
                    return;
                }

                // Only the two known types add a type byte: 0x02 for verify, 0x01 for modify. Any
                // other type sends 0x66, 0x05 followed straight by the password bytes.
                if (type == EnumPwdType.TYPE_VERIFY_PASSWORD) {
                    sendInfo.add((byte) 0x02);
                } else if (type == EnumPwdType.TYPE_MODIFY_PASSWORD) {
                    sendInfo.add((byte) 0x01);
                }
                // The type byte is already appended before this check, but nothing is sent when
                // pwdMd5 is null.
                if (pwdMd5 == null) {
                    if (listener != null) {
                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                    }
                    return;
                }
                // Every byte of pwdMd5 is appended as given and its length is not checked here. An
                // empty array sends only the header and the type byte.
                for (byte item : pwdMd5) {
                    sendInfo.add(item);
                }

                /** 执行指令. */
                CmdItem cmdItem = null;
                try {
                    cmdItem = createCmdItem((byte) 1, (byte) 0, (byte) 4,
                            sendInfo, 3000);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                    switch (e.getExceptionType()) {
                        case EXCEPTION_TYPE_TIMEOUT:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false);
                                    }
                                }
                            });
                            return;
                        case EXCEPTION_TYPE_PARAMS_ERROR:
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false);
                                    }
                                }
                            });
                            return;
                        default:
                            break;
                    }
                }
                if (cmdItem == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false);
                            }
                        }
                    });
                    return;
                }
                if (!cmdItem.isSuccess()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false);
                            }
                        }
                    });
                    return;
                }
                // result
                final ArrayList<Byte> resInfo = cmdItem.getDataList();
                Logger.debug("BSBandCore", Logger.formatList(resInfo,
                        "passwordManagerWithType---> resInfo"));
                // Byte 2 of the reply is the status, and 0x00 means the band accepted the password
                // operation. The listener still gets CMD_EXECUTE_SUCCEED when it is not 0x00, only
                // with result false.
                final boolean result = cmdItem.getDataList().get(2) == 0x00;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        byte value = resInfo.get(2);
                        if (listener != null) {
                            listener.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 转换成无符号short
     * @return two bytes
     */
    static byte[] intToTwoBytes(int n) {
        // This is big-endian and keeps only the low 16 bits. 300 gives {0x01, 0x2C}, 70000
        // (0x11170) gives {0x11, 0x70} with the top dropped, and -1 gives {0xFF, 0xFF}.
        byte[] b = new byte[2];
        b[1] = (byte)(n & 0xFF);
        b[0] = (byte)((n >> 8) & 0xFF);
        return b;
    }
}
