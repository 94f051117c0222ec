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
import com.caltevan.bsbandlib.log.Logger;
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

public class BSBandCore {

    private static final String TAG = "BSBandCore";

    private static final int SCAN_STOP = 0;
    private static final int SCAN_START = 1;
    private static final int SCAN_PERIOD_MS = 3000;
    static final int STATE_IDLE = 0;
    static final int STATUS_SEARCHING = 1;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_BOUND = 4;
    private static BSBandCore instance;
    private ReentrantLock deviceLock;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic txCharacteristic;
    private BluetoothGattCharacteristic weChatAddrCharacteristic;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private ReentrantLock gattLock;
    private ArrayList<CmdItem> cmdQueue;
    private ArrayList<byte[]> pendingPackets;

    private ReentrantLock cmdQueueLock;
    private ReentrantLock packetLock;
    private ReentrantLock commandLock;
    ExecutorService executor;
    private ExecutorService cmdExecutor;
    private BSLicense license;
    private ExecutorService recvExecutor;
    private BSGetHealthDataInternalListener healthDataListener;
    Handler handler;
    private BSBandCache cache;
    private Context context;
    private UUID wechatUuid = null;
    private UUID sendUuid = null;
    private UUID recvUuid = null;
    private UUID recvDescriptorUuid = null;
    private UUID uuid = null;
    private boolean busy = false;
    private boolean ready = false;
    private int connectionState = STATE_IDLE;
    private BSBluetoothDevice.BSDeviceStatus deviceStatus = BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_DISCONNECTED;
    private BluetoothGattCallback gattCallback;
    private Integer seValue = null;
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    boolean servicesFound = false;
    private BSBandInternalCallback callback;
    private int readState = 0;
    private Thread scanThread = null;
    private ScanRunnable scanRunnable = null;
    private boolean writeDone = false;
    private boolean writeComplete = false;
    BSBluetoothDevice currentDevice = null;
    BSBluetoothDevice bluetoothDevice = null;
    private byte[] pendingBytes = null;
    private byte[] lastBytes = null;
    private String recvSyncLock = "LOCK_SYNC_RECV";
    BSDevFuncManager.BSDevFunc devFunc = null;
    private int auxCounter = 0;
    private byte[] readValue = null;
    private BSRemoteEventListener remoteEventListener = null;
    private BSStartHeartRateTestListener heartRateTestListener = null;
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

    interface BSGetHealthDataInternalListener {
        void onGetHealthData(EnumCmdStatus status, List<BSSportsData> sportsData,
                             List<BSSleepDataOld> sleepData, BSSleepAlgoData sleepAlgoData);
    }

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

}
