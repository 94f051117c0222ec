/*
 * Runs a two-phase Bluetooth LE firmware update for a band. An optional stack image goes first,
 * then the application image, each sent as three control records (9, 5 and 5 bytes) plus the image
 * body in 20-byte packets. Band notifications drive the steps: startDfu enables notifications, a
 * 0x10/1 version reply queues RunInit, RunCmdVersionInformation sends the version and code-size
 * records, RunCmdSendOtaData streams the body, a 0x10/2 acknowledgement queues RunCmdCRC, and
 * 0x10/3 gives the outcome. All steps share fileBuffer, the control buffers, the recv* arrays,
 * bytesSent and the phase flags. After a stack image the manager reconnects to the address with
 * its last octet incremented and writes through its own connection.
 */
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
import com.caltevan.bsbandlib.sdk.BSDfuBaseManager.OnDfuManagerListener.EnumDfuErr;
import com.caltevan.bsbandlib.sdk.BSDfuBaseManager.OnDfuManagerListener.EnumDfuStatus;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Process-wide singleton. The steps run as Runnables on bandCore.executor, while GATT callbacks
 * and the delayed notification enable arrive on other threads and touch the same fields.
 */
public class BSZhuoShengDfuManager extends BSDfuBaseManager{

    /**
     * Upper bound in milliseconds for each busy-wait in sendBytes; a write whose success callback
     * comes later counts as failed.
     */
    private static final int SEND_TIMEOUT_MS = 3000;

    /**
     * Held by createManager and dropped by clearInstance and reset, so the next createManager
     * builds a fresh manager.
     */
    private static BSZhuoShengDfuManager sInstance;

    /**
     * Connection used by sendBytes and for enabling notifications. In this class it is only
     * assigned by retryConnect, and startDfu enables nothing while it is null.
     */
    public BluetoothGatt mBluetoothGatt;

    /**
     * The fd01 characteristic picked up in onServicesDiscovered; every firmware packet is written
     * to it.
     */
    public BluetoothGattCharacteristic mOtaCharacteristic;

    /**
     * Both fields end up as the same fd02 characteristic: control records are written to it and
     * its notifications carry the band's replies.
     */
    public BluetoothGattCharacteristic mOtaCtrlCharacteristic, mOtaNotificationCharacteristic;

    private final boolean legacyMode = false;

    public static final String UUID_OTA_WRITECHAR    = "0000fd01-0000-1000-8000-00805f9b34fb";
    /**
     * The standard Client Characteristic Configuration descriptor, written to switch notifications
     * on at the band.
     */
    public static final String UUID_OTA_NOTIFICATION = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Only changes on this characteristic are passed to notifyValueChanged.
     */
    public static final String UUID_OTA_NOTIFICATIONCHAR = "0000fd02-0000-1000-8000-00805f9b34fb";//ZhuoSheng

    /**
     * Denominator for progress: app length plus stack length when a stack image exists, or only
     * the app length once the stack phase is skipped.
     */
    private long totalFileLength;

    /**
     * First 16 bytes of the current image. Bytes 0-7 form the version record (boot at 2, stack at
     * 3, app from 4), 8-11 the code size and 12-15 the CRC.
     */
    private byte[] otaHeader = new byte[16];

    /**
     * Opcode 0x01 followed by header bytes 0-7, so index i holds header byte i-1. buildOTAByte
     * overwrites the fields not being updated with the band's own values.
     */
    private byte[] ctrlVersionBuf = new byte[9];

    /**
     * Opcode 0x02 followed by header bytes 8-11.
     */
    private byte[] ctrlCodeSizeBuf = new byte[5];

    /**
     * Opcode 0x03 followed by header bytes 12-15; sent only after the band acknowledges the data.
     */
    private byte[] ctrlCrcBuf = new byte[5];


    /**
     * Whole current image including its 16-byte header, which sendFirmwareData skips because the
     * header goes out as control records.
     */
    private byte[] fileBuffer = null;
    /**
     * Set by onCharacteristicWrite on the callback thread and polled by sendBytes on the executor
     * thread; volatile keeps the polling loop seeing the update.
     */
    private volatile boolean writeFinished = false;
    /**
     * Set when a 0x10/3 reply is not 0x55; RunCmdCRC clears it and stops before any phase switch.
     */
    private boolean errorFlag;


    /**
     * Limits service discovery to one start per 10 s of connect events.
     */
    private long lastDiscoverTime;
    /**
     * Limits retryConnect to one scan per 10 s.
     */
    private long lastRetryTime;

    private File otaFile;
    private File stackFile;
    /**
     * True when the manifest names a stack image and that image passed its MD5 check.
     */
    private boolean hasStackFile;
    /**
     * True once a stack image has been sent and its CRC record written. It routes writes through
     * sendBytes instead of bandCore, and it makes a 0x10/1 reply go straight to the app image.
     */
    public boolean isAfterZSUpdateStack;
    /**
     * Set by buildOTAByte when the image's stack version differs from the band's; RunCmdCRC uses
     * it to decide whether to reconnect for the app phase.
     */
    private boolean needUpdateStack;

    /**
     * Versions read from the image header by buildOTAByte.
     */
    byte[] stackVersion = new byte[1];
    byte[] appVersion = new byte[4];
    byte[] bootVersion = new byte[1];

    /**
     * Copied from appVersion bytes 3 and 2; only logged.
     */
    byte[] appInBoot = new byte[1];
    byte[] appInStack = new byte[1];
    /**
     * Versions the band reported in its 0x10/1 notification.
     */
    byte[] recvStackVersion = new byte[1];
    byte[] recvAppVersion = new byte[4];
    byte[] recvRootVersion = new byte[1];//Boot version

    /**
     * Band CRC bytes taken from notification bytes 9 and 8; they replace version-record bytes 8
     * and 7 when boot or stack is updated.
     */
    byte[] recvCodeCrc = new byte[1];
    byte[] recvCodeCrcLow = new byte[1];


    private File manifestFile;
    /**
     * Sibling directory "<zip name>-Content" the package is unpacked into; deleted by reset.
     */
    private File unpackDir;
    /**
     * Fetched lazily by retryConnect for the LE scan.
     */
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Main-looper handler used for the 5 s delayed notification enable after service discovery.
     */
    private Handler  mHandler         = new Handler(Looper.getMainLooper());

    /**
     * Band address; retryConnect looks for this address with its last octet incremented.
     */
    public String macAddress;


    private BSZhuoShengDfuManager(Context context){
        super(context);
    }

    private BSZhuoShengDfuManager(Context context, File dfuFile){
        super(context, dfuFile);
    }

    public static void clearInstance(){
        sInstance = null;
    }

    /**
     * Double-checked creation: the first call builds the manager with its context, and later calls
     * return that manager and ignore their own context.
     */
    public static BSZhuoShengDfuManager createManager(Context context){
        if(sInstance == null) {
            synchronized (BSZhuoShengDfuManager.class){
                if(sInstance == null){
                    sInstance = new BSZhuoShengDfuManager(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Must be set before the band's first 0x10/1 reply, because RunInit reads firmwareFile then.
     */
    public void setDownLoadFile(File firmwareFile)
    {
        this.firmwareFile = firmwareFile;
    }

    /**
     * bandCore supplies the executor for every step and the write path used until the stack phase
     * ends.
     */
    @Override
    protected void init(){
        bandCore = BSBandCore.getInstance(context);

    }


    /**
     * Returns false only for a null listener or a missing bandCore. Otherwise it clears both phase
     * flags and enables notifications, and nothing more happens until the band answers with a
     * 0x10/1 notification. It still returns true when the connection or the notification
     * characteristic is unknown.
     */
    @Override
    public synchronized boolean startDfu(OnDfuManagerListener listener){


        if(listener == null) return false;

        Logger.info(logTag,"---OPEN OTA Notification --->>");

        this.listener = listener;

        if(bandCore == null){
            this.listener.onDfuOccurError(EnumDfuErr.DFU_ERR_SDK_IS_DESTROIED);
            return false;
        }
        this.listener.onDfuStatusChanged(EnumDfuStatus.DFU_STATUS_PREPARING);

        Logger.info(logTag, "---OPEN OTA Notification --->>");

        // A new run always starts in the first phase, so the 0x10/1 reply goes through RunInit.
        this.needUpdateStack = false;
        this.isAfterZSUpdateStack = false;
        enableCharacteristicNotify();


        return true;
    }

    /**
     * Runs 5 s after service discovery and acts only in the app phase, so the reconnected band
     * gets notifications back on and its 0x10/1 reply can start the app upload.
     */
    public void enableNotification(){
        if(!isAfterZSUpdateStack){
            return;
        }
        enableCharacteristicNotify();
    }

    private void enableCharacteristicNotify(){
        // Silently does nothing when the connection or characteristic is not known yet.
        if(mBluetoothGatt == null || mOtaNotificationCharacteristic == null ) return;
        // This only enables local delivery; writing the descriptor value below is what makes the
        // band send.
        mBluetoothGatt.setCharacteristicNotification(mOtaNotificationCharacteristic, true);
        BluetoothGattDescriptor descriptor = mOtaNotificationCharacteristic
                .getDescriptor(UUID.fromString(UUID_OTA_NOTIFICATION));
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }


    /**
     * Deletes the downloaded package and its unpacked directory, then drops the buffer and the
     * singleton.
     */
    @Override
    protected void reset(){
        if(firmwareFile != null && firmwareFile.exists()){
            FileUtil.deleteFileCleanly(firmwareFile);
        }

        if(firmwareFile != null && firmwareFile.exists()){
            FileUtil.deleteFileCleanly(firmwareFile);
        }

        if(unpackDir != null && unpackDir.exists()){
            FileUtil.deleteFileCleanly(unpackDir);
        }

        fileBuffer = null;
        sInstance = null;
    }

    /**
     * Parses band replies shaped as 0x10, subcommand, payload. Anything shorter than 2 bytes or
     * starting with another byte is ignored.
     */
    public void notifyValueChanged(byte[] value){
        if(value == null || value.length < 2){
            return;
        }

        Logger.debug(logTag, Logger.formatBytes(value, "notifyValueChanged--->"));

        switch(value[0]){
            case 0x10:
                switch(value[1]){
                    case 1:
                        // A version reply needs 10 bytes. Example: 10 01 00 00 05 02 34 12 AB CD
                        // gives boot 05, stack 02, app 34 12 AB, CRC low AB and CRC CD. Byte 8
                        // feeds both the third app byte and the CRC low byte.
                        if(value.length < 10){
                            break;
                        }

                        recvRootVersion[0] = value[4];
                        recvStackVersion[0] = value[5];
                        System.arraycopy(value,6,recvAppVersion,0,3);
                        recvCodeCrc[0] = value[9];
                        recvCodeCrcLow[0] = value[8];

                        Logger.debug(logTag, "isAfterUpdateStack222 = " + isAfterZSUpdateStack);

                        // In the app phase the package is already unpacked and checked, so only
                        // the app image is loaded; otherwise RunInit unpacks first.
                        if(isAfterZSUpdateStack){
                            startUpdate(false);
                        }else {
                            bandCore.executor.execute(new RunInit());
                        }


                        break;
                    case 2:
                        // Only 0x55 in byte 2 queues the CRC record; other values are ignored.
                        if(value.length > 2 && value[2] == 0x55){
                            bandCore.executor.execute(new RunCmdCRC());

                        }

                        break;
                    case 3:

                        // 0x55 is reported as setup finished; any other value marks the run failed
                        // for RunCmdCRC.
                        if(value.length > 2 && value[2] == 0x55){
                            listener.onDfuStatusChanged(EnumDfuStatus.DFU_STATUS_SETUP_FINISH);
                        }else{
                            errorFlag = true;
                            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_DFU_ERROR);
                        }

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }

    }

    /**
     * Builds the three control records from the image header and decides whether to proceed. The
     * first nonzero of the header's boot, stack and app version selects the branch. Returns false
     * for an empty buffer or for equal boot or stack versions.
     */
    public  boolean buildOTAByte(){

        if (fileBuffer == null || fileBuffer.length == 0){

            return false;
        }

        // A buffer shorter than 16 bytes makes this copy throw.
        System.arraycopy(fileBuffer,0,otaHeader,0,16);


        //build ota_crtl_version;
        if(otaHeader.length != 16) return true;
        ctrlVersionBuf[0] = 0x01;
        ctrlCodeSizeBuf[0] = 0x02;
        ctrlCrcBuf[0] = 0x03;

        // Each record keeps the header's field order after its opcode byte.
        System.arraycopy(otaHeader, 0, ctrlVersionBuf, 1, 8);
        System.arraycopy(otaHeader, 8, ctrlCodeSizeBuf, 1, 4);
        System.arraycopy(otaHeader, 12, ctrlCrcBuf, 1, 4);


        bootVersion[0] = otaHeader[2];

        Logger.log(logTag, "boot_version：" + String.format("%02x", bootVersion[0]));

        stackVersion[0] = otaHeader[3];//stack_version
        Logger.log(logTag, "stack_version：" + String.format("%02x", stackVersion[0]));

        System.arraycopy(otaHeader, 4, appVersion, 0, 3);
        Logger.log(logTag, "app_version：" + String.format("%02x", appVersion[1]) + String.format("%02x", appVersion[0]));

        appInBoot[0] = appVersion[3];//App_in_boot
        Logger.log(logTag, "app_boot：" + String.format("%02x", appInBoot[0]));

        appInStack[0] = appVersion[2];
        Logger.log(logTag, "app_stack：" + String.format("%02x", appInStack[0]));


        Logger.debug(logTag, "\n" + Logger.formatBytes(appVersion, "app_version =") + "\n" + Logger.formatBytes(recvAppVersion, "recv_app_version =")
                 + " \nBoot_version[0] = " + String.format("%02x", appInStack[0]) + " \nrecv_root_version[0] = " + String.format("%02x", recvRootVersion[0])
                 + " \nStack_version[0] = " + String.format("%02x", stackVersion[0]) + " \nrecv_stack_version[0] = "
                + String.format("%02x", recvStackVersion[0]));




        //Step1: Compare the version of boot

        if (bootVersion[0] != 0){

            // Boot update. Record bytes 4-8 (stack, two app bytes, CRC low, CRC) take the band's
            // values, so only the boot field carries the image's value. The < test only chooses
            // the log text.
            if (bootVersion[0] != recvRootVersion[0]){
                if (bootVersion[0] < recvRootVersion[0]) {
                    Logger.debug(logTag, "Be careful, Press Start will update to an older root version.");
                } else {
                    Logger.debug(logTag, "Root version unequal,Press Start to update root.");

                }

                ctrlVersionBuf[4] = recvStackVersion[0];
                ctrlVersionBuf[5] = recvAppVersion[0];
                ctrlVersionBuf[6] = recvAppVersion[1];
                ctrlVersionBuf[7] = recvCodeCrcLow[0];
                ctrlVersionBuf[8] = recvCodeCrc[0];



                // Returns before the records are logged.
                return true ;


            }else{
                Logger.debug(logTag, "You need not to ota");

                // An equal boot version is reported as a wrong file.
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);

                return false;

            }


        }else if (stackVersion[0] != 0){
            // Stack update. Record bytes 3 and 5-8 take the band's boot, app and CRC values, and
            // needUpdateStack tells RunCmdCRC to reconnect for the app afterwards.
            if (stackVersion[0] != recvStackVersion[0]) {
                if (stackVersion[0] < recvStackVersion[0]) {
                    Logger.debug(logTag, "Be careful, Press Start will update to an older stack version.");
                } else {
                    Logger.debug(logTag, "\nStack version unequal,Press Start to update stack.");
                }

                ctrlVersionBuf[3] = recvRootVersion[0];
                ctrlVersionBuf[5] = recvAppVersion[0];
                ctrlVersionBuf[6] = recvAppVersion[1];
                ctrlVersionBuf[7] = recvCodeCrcLow[0];
                ctrlVersionBuf[8] = recvCodeCrc[0];

                this.needUpdateStack = true;
                Logger.debug(logTag, "isNeedUpdateStack = " + needUpdateStack);
                return true;
            }else{
                Logger.debug(logTag, "You need not to ota stack,Stack_version is same" );
                this.needUpdateStack = false;
                // Returns false without an error, so RunCmdVersionInformation can switch to the
                // app image when the package has one.
                return false;

            }

        }else {
            this.needUpdateStack = false;
            Logger.debug(logTag, "isNeedUpdateStack ===>" + needUpdateStack);

            // Byte 0 is the high byte of the app version and byte 1 the low byte: for 0x01, 0x02
            // it is 2 + (1 << 8) = 258.
            if (appVersion[1] + (appVersion[0] << 8) != 0) {
                if ((appVersion[1] + (appVersion[0] << 8)) != (recvAppVersion[1] + (recvAppVersion[0] << 8))) {

                    if ((appVersion[1] + (appVersion[0] << 8)) < (recvAppVersion[1] + (recvAppVersion[0] << 8))) {
                        Logger.debug(logTag, "Be careful, You will update to an older app version.");
                    } else {
                        Logger.debug(logTag, "App Version unequal.");


                    }
                    Logger.debug(logTag, "App_in_boot[0] = " + appInBoot[0] + " recv_root_version[0] = " + recvRootVersion[0]
                            + " App_in_stack = " +  String.format("%02x", appInStack[0])  + " App_in_stack[0] = " + String.format("%02x", recvStackVersion[0]));

                    // Record bytes 3 and 4 take the band's boot and stack versions.
                    ctrlVersionBuf[3] = recvRootVersion[0];
                    ctrlVersionBuf[4] = recvStackVersion[0];

                } else {
                    // Equal and zero app versions take the same path and still end in true, so the
                    // upload proceeds.
                    ctrlVersionBuf[3] = recvRootVersion[0];
                    ctrlVersionBuf[4] = recvStackVersion[0];
                    Logger.debug(logTag, "You need not to ota,appversion is new");
                }
            } else {
                ctrlVersionBuf[3] = recvRootVersion[0];
                ctrlVersionBuf[4] = recvStackVersion[0];
                Logger.debug(logTag, "You need not to ota");
            }
        }


        // Only the app branch reaches these logs and the final true.
        Logger.debug(logTag, Logger.formatBytes(ctrlVersionBuf, "mOtaCtrlVersion--->"));

        Logger.debug(logTag, Logger.formatBytes(ctrlCodeSizeBuf, "mOtaCtrlCodeSize--->"));

        Logger.debug(logTag, Logger.formatBytes(ctrlCrcBuf, "mOtaCtrlCrc--->"));

        return true;
    }




    /**
     * Unpacks and checks the package, then starts the first phase. The manifest.application object
     * gives bin_file and init_packet_data.firmware_md5, plus an optional stack_file object with
     * stack_ota_file and stack_ota_md5. Every failure, including a key getJSONObject cannot find,
     * ends in DFU_ERR_FILE_IS_WRONG.
     */
    private class RunInit implements Runnable{

        @Override
        public void run() {
            if(firmwareFile == null) {
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                return;
            }

            Logger.debug(logTag, "firmwarePkg=" + firmwareFile.getAbsolutePath() + " " + firmwareFile.exists()
            );

            if(firmwareFile == null || !firmwareFile.exists() || !firmwareFile.isFile()){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                return;
            }
            unpackDir = new File(firmwareFile.getParentFile().getAbsolutePath() + "/" + firmwareFile.getName()+"-Content") ;

            Logger.debug(logTag, "mDfuPkg--->" + unpackDir.getAbsolutePath() + " " + unpackDir.exists()+ " " + unpackDir.isDirectory());
            try {
                if(!FileUtil.unpackZip(firmwareFile, unpackDir)){
                    listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                    return;
                }
                manifestFile = FileUtil.searchFile(unpackDir, "manifest.json", true);

                if(manifestFile == null){
                    listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                    return;
                }
                String manifest = FileUtil.readFileStringContent(manifestFile);
                if(TextUtils.isEmpty(manifest)){
                    listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                    return;
                }
                JSONObject dfuObj = new JSONObject(manifest);

                JSONObject application = dfuObj.getJSONObject("manifest").getJSONObject("application");
                String firmwareMd5 = application.getJSONObject("init_packet_data").optString("firmware_md5","");
                String binFileName = application.optString("bin_file");
                Logger.debug(logTag, "config md5 = " + firmwareMd5  + " bin_file = " + binFileName);

                otaFile = FileUtil.searchFile(unpackDir, binFileName, true);
                if(otaFile == null){
                    listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                    return;
                }
                if(!FileUtil.checkFileMD5(otaFile, firmwareMd5)){
                    listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                    return;
                }

                // Reset only here, so progress runs across both images. With a 40 KB stack and a
                // 60 KB app, the stack phase ends at 40% and the app continues to 100%.
                bytesSent = 0;
                totalFileLength = otaFile.length();
                Logger.debug(logTag,  "dfufile leng = "  + totalFileLength);


                JSONObject stackFileJson = application.optJSONObject("stack_file");
                hasStackFile = false;
                if(stackFileJson != null){
                    String stackFileName = stackFileJson.optString("stack_ota_file");
                    String stackFileMd5 = stackFileJson.optString("stack_ota_md5");
                    Logger.debug(logTag, "stack_ota_file = " + stackFileName + " stack_ota_md5");
                    if(!TextUtils.isEmpty(stackFileName)){
                        stackFile =  FileUtil.searchFile(unpackDir, stackFileName, true);
                        if(stackFile == null){
                            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                            return;
                        }

                        if(!FileUtil.checkFileMD5(stackFile, stackFileMd5)){
                            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
                            return;
                        }

                        // Both images count toward the total when a stack image exists.
                        totalFileLength += stackFile.length();
                        hasStackFile = true;


                    }else {
                        hasStackFile = false;
                    }
                }else {
                    hasStackFile = false;
                }


                Logger.debug(logTag, "mTotalDfuFileLength = " + (totalFileLength / (1024))+" KB");

                // A package with a stack image sends it first.
                startUpdate(hasStackFile);


            } catch (Exception e) {
                e.printStackTrace();
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);

            }
        }
    }

    /**
     * Loads the phase's image into fileBuffer. A missing or unreadable file reports a wrong file;
     * otherwise the version step is queued.
     */
    private void startUpdate(boolean isUpdateStack){

        if(isUpdateStack){
            fileBuffer = readFileBytes(stackFile);
        }else {
            fileBuffer = readFileBytes(otaFile);
        }


        Logger.debug(logTag, "isUpdateStack = " + isUpdateStack + " mFileBuffer--->" + (fileBuffer == null ? "null" : "size=" + fileBuffer.length));
        if(fileBuffer == null) {
            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
            return;
        }

        bandCore.executor.execute(new RunCmdVersionInformation());
    }

    /**
     * Sends the version record, then the code-size record. Both must be written before the data
     * step is queued, and any failure reports DFU_ERR_DFU_ERROR.
     */
    private class RunCmdVersionInformation implements Runnable{
        @Override
        public void run() {
            if(bandCore == null){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_SDK_IS_DESTROIED);
                return;
            }

            boolean canStart = buildOTAByte();

            // When a stack image is rejected without a pending stack update, fall back to the app
            // image and shrink the total to the app alone.
            if(!canStart && hasStackFile && !needUpdateStack){
                Logger.debug(logTag, "stack version same only update app");
                fileBuffer = readFileBytes(otaFile);
                totalFileLength = otaFile.length();
                canStart = buildOTAByte();
            }

            // Nothing is sent when neither image can start; any callback was already made by
            // buildOTAByte.
            if(!canStart) return;


            boolean isSucceed = false;

            Logger.debug(logTag,  Logger.formatBytes(ctrlVersionBuf, "send otacrtlVersion--->isAfterZSUpdateStack="+isAfterZSUpdateStack));

            // The app phase uses this manager's own connection. Earlier writes go through
            // bandCore, and its exceptions count as failure.
            if(isAfterZSUpdateStack) {
                isSucceed = sendBytes(ctrlVersionBuf, mOtaCtrlCharacteristic);
            }else {
                try {
                    isSucceed = bandCore.sendBytes(ctrlVersionBuf, false, mOtaCtrlCharacteristic);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                }
            }

            if(isSucceed) {
                Logger.debug(logTag,  Logger.formatBytes(ctrlCodeSizeBuf, "send OtaCtrlCodeSize--->"));
                if(isAfterZSUpdateStack){
                    isSucceed = sendBytes(ctrlCodeSizeBuf, mOtaCtrlCharacteristic);
                }else{

                    try {
                        isSucceed = bandCore.sendBytes(ctrlCodeSizeBuf, false, mOtaCtrlCharacteristic);
                    } catch (BSCmdException e) {
                        e.printStackTrace();
                    }
                }
            }


            if(!isSucceed){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_DFU_ERROR);
                return;
            }

            Logger.debug(logTag, "RunCmdVersionInformation isSucceed--->" + isSucceed);
            bandCore.executor.execute(new RunCmdSendOtaData());




        }
    }

    /**
     * Streams the current image body. On a failure in the app phase, bytesSent is rewound to the
     * stack length so a restarted app upload counts from where the stack ended.
     */
    private class RunCmdSendOtaData implements Runnable{

        @Override
        public void run() {

            Logger.debug(logTag, "size = "+fileBuffer.length);
            if(bandCore == null){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_SDK_IS_DESTROIED);
                return;
            }
            boolean isSucceed = sendFirmwareData();


            Logger.debug(logTag,  "flushdata isSucceed = " + isSucceed );

            if(!isSucceed && isAfterZSUpdateStack){
                bytesSent = stackFile.length();
            }

        }
    }

    /**
     * Sends the CRC record after the band acknowledges the data. Then it either ends the app phase
     * or, after a stack image, switches to the app phase, closes the connection and reconnects by
     * scanning for the incremented address.
     */
    private class RunCmdCRC implements Runnable{
        @Override
        public void run() {

            if(bandCore == null){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_SDK_IS_DESTROIED);
                return;
            }

            Logger.debug(logTag,  Logger.formatBytes(ctrlCrcBuf, "send mOtaCtrlCrc--->"));

            boolean isSucceed = false;
            if(isAfterZSUpdateStack) {
                isSucceed = sendBytes(ctrlCrcBuf, mOtaCtrlCharacteristic);
            }else {
                try {
                    isSucceed = bandCore.sendBytes(ctrlCrcBuf, false, mOtaCtrlCharacteristic);
                } catch (BSCmdException e) {
                    e.printStackTrace();
                }
            }

            if(!isSucceed){
                listener.onDfuOccurError(EnumDfuErr.DFU_ERR_DFU_ERROR);
                return;
            }

            // A failure reported by a 0x10/3 reply is consumed here and stops the run.
            if(errorFlag){
                errorFlag = false;
                return;
            }

            Logger.debug(logTag, "RunCmdCRC isSucceed--->true");

            // No stack update was pending, so this was the last image; the outcome arrives with
            // the 0x10/3 reply.
            if(!needUpdateStack){
                isAfterZSUpdateStack = false;
                return;
            }
            // Set before reconnecting, so the next 0x10/1 reply loads the app image directly.
            isAfterZSUpdateStack = true;
            needUpdateStack = false;
            Logger.debug(logTag, "stack升级成功 开始升级app ---> retryConnect2UpdateDfu = " + incrementMacAddress(macAddress));
            // The old connection is closed before retryConnect opens one to the incremented
            // address; retryConnect does nothing if it ran less than 10 s ago.
            mBluetoothGatt.close();

            retryConnect();

        }
    }

    /**
     * Writes the image after its 16-byte header in 20-byte packets, the last one trimmed to what
     * is left, and stops at the first failed write. Progress is ceil(bytesSent / totalFileLength ×
     * 100), capped at 100: 20 of 10,000 bytes gives ceil(0.2) = 1. A buffer of exactly 16 bytes
     * sends nothing and counts as failed.
     */
    private  boolean sendFirmwareData(){
        if(bandCore == null){
            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_SDK_IS_DESTROIED);
            return false;
        }

        InputStream inputStream = null;

        boolean isSucceed = false;

        inputStream = new ByteArrayInputStream(fileBuffer);

        // 20 bytes fits the default ATT MTU of 23 minus its 3-byte header.
        int packetSize = 20;
        byte[] cmd = new byte[packetSize];

        int size = -1;
        byte[] sendData = null;

        int progress;

        try {

            // The header already went out as control records.
            inputStream.skip(16);//0到第16个字节  初始包   跳过
            while ((size = inputStream.read(cmd)) != -1) {

                // A short final chunk is copied so no stale bytes from the previous packet are
                // sent.
                if (size != packetSize) {
                    sendData = new byte[size];
                    System.arraycopy(cmd, 0, sendData, 0, size);
                    Logger.debug(logTag,  Logger.formatBytes(sendData, "sendLastData--->"));
                    if(isAfterZSUpdateStack) {
                        isSucceed = sendBytes(sendData, mOtaCharacteristic);
                    }else{
                        isSucceed = bandCore.sendBytes(sendData, false, mOtaCharacteristic);
                    }
                } else {
                    Logger.debug(logTag,  Logger.formatBytes(cmd, "sendData--->"));
                    if(isAfterZSUpdateStack) {
                        isSucceed = sendBytes(cmd, mOtaCharacteristic);
                    }else {
                        isSucceed = bandCore.sendBytes(cmd, false, mOtaCharacteristic);
                    }
                }

                Logger.debug(logTag, "sendBytes result = "+isSucceed);

                if(!isSucceed) break;

                // Advanced only after a confirmed write.
                bytesSent += size;

                progress = (int)Math.min(Math.ceil((bytesSent * 1.0f) / totalFileLength * 100), 100);
                listener.onDfuProgress(progress);
            }

            inputStream.close();

        } catch (IOException e) {

        } catch (BSCmdException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }

        // In the app phase a failure is not reported here; RunCmdSendOtaData rewinds the count
        // instead.
        if(!isSucceed && !isAfterZSUpdateStack){
            listener.onDfuOccurError(EnumDfuErr.DFU_ERR_DFU_ERROR);
            return false;
        }

        Logger.debug(logTag, "FLUSH DATA RESULT = "+isSucceed);

        return isSucceed;
    }

    /**
     * Bytes of image bodies sent so far across both phases; used for progress and rewound by
     * RunCmdSendOtaData.
     */
    long bytesSent;
    /**
     * Reads a whole regular file in 1 KB chunks. Returns null when the file is missing, is not a
     * regular file, or a read throws.
     */
    private byte[] readFileBytes(File file){
        byte[] buffer = null;

        if(file == null || !file.exists() || !file.isFile())
            return buffer;


        InputStream inSteam = null;// 文件流
        int length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {

            inSteam = new FileInputStream(file);

            byte[] temp = new byte[1024];

            while((length = inSteam.read(temp)) != -1)
                bos.write(temp, 0, length);

            buffer = bos.toByteArray();
            Logger.debug(logTag, "parseDfuFile---> buffer.length = " + buffer.length);

            StringBuffer sb = new StringBuffer();
            // Logs the first 16 header bytes only when the file holds more than a header.
            if(buffer.length > 16) {
                for (int i = 0; i < 16; i++) {
                    sb.append(String.format("%02x",buffer[i]) + " ");
                }
                Logger.debug(logTag, "New DfuFile BEGIN 16 BYTES--> " + sb.toString());
            }

            inSteam.close();

            bos.close();

            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(inSteam != null) inSteam.close();

                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;

    }



    /**
     * 通过特征值传送字节
     *
     * @param cmd 发送的指令
     * @return 返回发送后的结果
     */
    public boolean sendBytes(byte[] cmd, BluetoothGattCharacteristic mSendCharacteristic) {
        // Writes once, then polls writeFinished until the success callback arrives or
        // SEND_TIMEOUT_MS passes; returns true only for a confirmed write. Null or empty data
        // returns false with nothing sent. The loop blocks the calling thread, so it must not run
        // on the thread that delivers GATT callbacks.
        Logger.log(logTag, "sendBytes");

        if (cmd == null || cmd.length == 0) {
            return false;
        }
        Logger.log(logTag, Logger.formatBytes(cmd, "Send"));
        long startTime = System.currentTimeMillis();
        // Cleared before the write so a success from the previous write is not taken for this one.
        writeFinished = false;
        mSendCharacteristic.setValue(cmd);
        // If the write cannot be started, no callback arrives and the wait ends by timeout.
        mBluetoothGatt.writeCharacteristic(mSendCharacteristic);
        // busy-wait until onCharacteristicWrite reports success or the timeout passes
        while ((!writeFinished)) {
            if(System.currentTimeMillis()-startTime>SEND_TIMEOUT_MS){
                break;
            }
        }
        Logger.debug(logTag,"isSendFinish = " + writeFinished);
        if(!writeFinished){
            return false;
        }

        return true;
    }

    /**
     * Callback for the connection opened by retryConnect. It passes band replies to
     * notifyValueChanged, starts service discovery, records the OTA characteristics, re-enables
     * notifications and signals write completion to sendBytes.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.debug(logTag, "onCharacteristicRead------------------->");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Logger.debug(logTag, "onCharacteristicChanged---------------->");
            byte[] data = characteristic.getValue();

            // Only fd02 changes are band replies; others are just logged.
            if (TextUtils.equals(UUID_OTA_NOTIFICATIONCHAR, characteristic.getUuid().toString())) {
                Logger.debug(logTag, Logger.formatBytes(data, "onCharacteristicChanged --->"));
                notifyValueChanged(data);
            }else {
                Logger.debug(logTag, Logger.formatBytes(data, "recv Ori"));

            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.log(logTag, "onConnectionStateChange--->status=" + status + " newState = " + newState + " GATT_SUCCESS = 0 STATE_CONNECTED = 2 STATE_DISCONNECTED = 0");

            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // Throttled to one discovery per 10 s of connect events.
                if(System.currentTimeMillis() - lastDiscoverTime > 10 * 1000){
                    lastDiscoverTime = System.currentTimeMillis();

                    boolean isDiscoverService = mBluetoothGatt.discoverServices();
                    Logger.log(logTag, "Attempting to start service discovery:" + isDiscoverService);
                }


            } else if(newState == BluetoothProfile.STATE_DISCONNECTED && isAfterZSUpdateStack){

                // After the stack phase, a disconnect triggers another reconnect attempt, itself
                // throttled by retryConnect.
                Logger.debug(logTag, "after updatestack retryconnct--->");
                mBluetoothGatt.close();
                retryConnect();


            }


        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.log(logTag, "onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    Logger.log(logTag, "----- service uuid : " + service.getUuid().toString());

                    for (BluetoothGattCharacteristic chara : service.getCharacteristics()) {

                        Logger.log(logTag, "        chara uuid : " + chara.getUuid().toString());
                        if (TextUtils.equals(UUID_OTA_WRITECHAR, chara.getUuid().toString())) {

                            Logger.debug(logTag, "---ZhuoSheng OTA CHAR------------------------->");

                            mOtaCharacteristic = chara;

                        } else if (TextUtils.equals(UUID_OTA_NOTIFICATIONCHAR, chara.getUuid().toString())) {

                            Logger.debug(logTag, "---ZhuoSheng OTA Notification CHAR------------->");
                            // Control records and replies share this characteristic.
                            mOtaCtrlCharacteristic = chara;
                            mOtaNotificationCharacteristic = chara;

                            // Waits 5 s on the main thread, then calls enableNotification, which
                            // acts only in the app phase.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debug(logTag, "afterupdatestack enableNotification()------> isAfterZSUpdateStack = " + isAfterZSUpdateStack);
                                    enableNotification();
                                }
                            },5000);


                        }
                    }
                }

            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.log(logTag, "onCharacteristicWrite status=" + status + " " + Logger.formatBytes(characteristic.getValue(), "value"));
            super.onCharacteristicWrite(gatt, characteristic, status);

            // Only a successful write releases sendBytes; a failed status leaves it to time out.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeFinished = true;
            }
        }
    };

    /**
     * Scans with the legacy LE scan API for the band's address plus one in the last octet, and
     * connects with autoConnect false to the first match. Calls within 10 s of the last scan are
     * ignored.
     */
    private void retryConnect() {
        long retryConnectSpace = System.currentTimeMillis() - lastRetryTime;
        Logger.debug(logTag, "retryConnect2UpdateDfu macAddress = " + incrementMacAddress(macAddress) + " retryConnectSpace = " +retryConnectSpace);

        if(retryConnectSpace>10*1000){
            lastRetryTime = System.currentTimeMillis();
            if (bluetoothManager == null || bluetoothAdapter == null)
            {
                bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);

                bluetoothAdapter = bluetoothManager.getAdapter();

            }
            bluetoothAdapter.startLeScan(new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

                    Logger.debug(logTag, "retryConnect2UpdateDfu scandevice---> address = " + device.getAddress());

                    if (TextUtils.equals(device.getAddress(), incrementMacAddress(macAddress))) {


                        // Stopped before connecting so the scan does not keep running alongside
                        // the new connection.
                        bluetoothAdapter.stopLeScan(this);
                        Logger.debug(logTag, "device.connectGatt---> address = " + device.getAddress());
                        mBluetoothGatt = device.connectGatt(context, false, mGattCallback);

                    }

                }
            });
        }

    }



    /**
     * Adds one to the hex value after the last colon and writes it back as two uppercase digits.
     * FF wraps to 00 without carrying into earlier octets: "AA:BB:CC:DD:EE:0F" gives
     * "AA:BB:CC:DD:EE:10", and "...:FF" gives "...:00". Returns null for null or for strings
     * shorter than 3 characters.
     */
    private String  incrementMacAddress(String macAddress) {


        if (macAddress == null || macAddress.length() < 3) {
            return null;
        }
        int startIndex = macAddress.lastIndexOf(":") + 1;
        String endAddress = macAddress.substring(startIndex, macAddress.length());
        byte b = (byte) (Integer.parseInt(endAddress, 16) & 0xFF);
        if (b == (byte)0xFF)
        {
            b = 0;
        } else
        {
            b += 1;
        }
        endAddress = String.format("%02X", new Object[] { Byte.valueOf(b) });
        char[] macCharArr = macAddress.toCharArray();
        char[] endAddressCharArr = endAddress.toCharArray();
        System.arraycopy(endAddressCharArr, 0, macCharArr, startIndex, endAddressCharArr.length);
        return new String(macCharArr);
    }

}
