/*
 * Serves as the single public entry point to a BLE wristband: it validates a license, owns the
 * band core, and turns app calls into device commands whose results come back through listener
 * callbacks. initSDK builds the one instance. A connection then runs through onConnect, a delayed
 * device-type check, a manufacturer-ID test against the license's device list, and a bind payload
 * of six code digits plus a 16-byte key, before onConnectSucceed fires. Most command methods first
 * reject features the device lacks (only when its function table is known) and calls made while
 * updateMode is set, posting those rejections to the main thread. Firmware updates run their
 * check, download and flashing steps through one background executor and hold updateMode while
 * they run.
 */
package com.caltevan.bsbandlib.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.caltevan.bsbandlib.BSConfigTokens;
import com.caltevan.bsbandlib.request.BaseRequest;
import com.caltevan.bsbandlib.request.CheckDeviceVersionRequest;
import com.caltevan.bsbandlib.request.RequestCallback;
import com.caltevan.bsbandlib.support.AesCipher;
import com.caltevan.bsbandlib.support.Logger;
import com.caltevan.bsbandlib.listeners.BSApduListener;
import com.caltevan.bsbandlib.listeners.BSAtrListener;
import com.caltevan.bsbandlib.listeners.BSBindBandListener;
import com.caltevan.bsbandlib.listeners.BSChangeDfuModeListener;
import com.caltevan.bsbandlib.listeners.BSClearActualSportDataListener;
import com.caltevan.bsbandlib.listeners.BSClearCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSClearDataListener;
import com.caltevan.bsbandlib.listeners.BSCloseHeartRateTestListener;
import com.caltevan.bsbandlib.listeners.BSConnectDeviceListener;
import com.caltevan.bsbandlib.listeners.BSConnectDeviceListener2;
import com.caltevan.bsbandlib.listeners.BSDfuCheckListener;
import com.caltevan.bsbandlib.listeners.BSDfuListener;
import com.caltevan.bsbandlib.listeners.BSEnterRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSExitRemoteModeListener;
import com.caltevan.bsbandlib.listeners.BSGetActualSportDataListener;
import com.caltevan.bsbandlib.listeners.BSGetAncsSwitchListener;
import com.caltevan.bsbandlib.listeners.BSGetBandStatusListener;
import com.caltevan.bsbandlib.listeners.BSGetBtcInfoListener;
import com.caltevan.bsbandlib.listeners.BSGetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSGetDeviceBatteryListener;
import com.caltevan.bsbandlib.listeners.BSGetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.listeners.BSGetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSGetHealthDataListener;
import com.caltevan.bsbandlib.listeners.BSGetLocBroadcastSwitchListener;
import com.caltevan.bsbandlib.listeners.BSGetRaiseAwakeListener;
import com.caltevan.bsbandlib.listeners.BSGetRondomNumberFromMCUListener;
import com.caltevan.bsbandlib.listeners.BSGetSitAlarmListener;
import com.caltevan.bsbandlib.listeners.BSGetSleepAlarmListener;
import com.caltevan.bsbandlib.listeners.BSGetSleepAlarmListener2;
import com.caltevan.bsbandlib.listeners.BSGetSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsAndSleepDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsDataListener;
import com.caltevan.bsbandlib.listeners.BSGetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSGetTimeListener;
import com.caltevan.bsbandlib.listeners.BSGetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSGetUserInfoListener;
import com.caltevan.bsbandlib.listeners.BSModifiyMissedCallListener;
import com.caltevan.bsbandlib.listeners.BSModifiyUnreadSmsListener;
import com.caltevan.bsbandlib.listeners.BSNoticeCallListener;
import com.caltevan.bsbandlib.listeners.BSNoticeSmsListener;
import com.caltevan.bsbandlib.listeners.BSNotifyBandReadSKListener;
import com.caltevan.bsbandlib.listeners.BSOnGetWeChatAddressListener;
import com.caltevan.bsbandlib.listeners.BSOnWeChatSwitchListener;
import com.caltevan.bsbandlib.listeners.BSPasswordManagerWithTypeListener;
import com.caltevan.bsbandlib.listeners.BSPushActivityNotificationListener;
import com.caltevan.bsbandlib.listeners.BSReadBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceShowWordListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceShowWordListener2;
import com.caltevan.bsbandlib.listeners.BSRemoteEventListener;
import com.caltevan.bsbandlib.listeners.BSResetDeviceListener;
import com.caltevan.bsbandlib.listeners.BSScanDeviceListener;
import com.caltevan.bsbandlib.listeners.BSSeListener;
import com.caltevan.bsbandlib.listeners.BSSendCmdListener;
import com.caltevan.bsbandlib.listeners.BSSetAncsSwitchListener;
import com.caltevan.bsbandlib.listeners.BSSetBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceShowWordListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedNameListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordEnableListener;
import com.caltevan.bsbandlib.listeners.BSSetCustomizedWordListener;
import com.caltevan.bsbandlib.listeners.BSSetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.listeners.BSSetDisplaySelectionListener;
import com.caltevan.bsbandlib.listeners.BSSetLocBroadcastSwitchListener;
import com.caltevan.bsbandlib.listeners.BSSetRaiseAwakeListener;
import com.caltevan.bsbandlib.listeners.BSSetSitAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSetSleepAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSetSportsTargetAlarmListener;
import com.caltevan.bsbandlib.listeners.BSSetTimeListener;
import com.caltevan.bsbandlib.listeners.BSSetUndisturbedSettingListener;
import com.caltevan.bsbandlib.listeners.BSSetUserInfoListener;
import com.caltevan.bsbandlib.listeners.BSStartHeartRateTestListener;
import com.caltevan.bsbandlib.listeners.BSStopNoticeCallListener;
import com.caltevan.bsbandlib.listeners.BSUpdateBandShakeListener;
import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import com.caltevan.bsbandlib.sleepalgo.SleepAlgoVersion;
import com.caltevan.bsbandlib.utils.BSBluetoothDevice;
import com.caltevan.bsbandlib.utils.BaseUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BSBandSDKManager {

    /**
     * Version string of this SDK. It is a non-final public static, so any caller can overwrite it.
     */
    public static String SDK_VERSION = "2.3.2";
    private static final String TAG = "BSBandSDKManager";
    //Call the function of getting sleeping algorithm version
    //调用获取睡眠算法版本的函数
    public static String SLEEP_ALGO_VERSION = SleepAlgoVersion.VCOMB_NEW_V001.getVersionName();

    /**
     * Picks the sleep algorithm version for the connected device: V002 when the device reports
     * newSleepDataProtocolSupport, otherwise V001. It can therefore differ from the static
     * SLEEP_ALGO_VERSION, which is fixed at V001. It reads core.devFunc directly, so it needs an
     * initialized core whose function table was loaded by a connection.
     */
    public String getSLEEP_ALGO_VERSION() {
        if (core.devFunc.newSleepDataProtocolSupport)
            return SleepAlgoVersion.VCOMB_NEW_V002.getVersionName();
        else
            return SleepAlgoVersion.VCOMB_NEW_V001.getVersionName();
    }

    /**
     * The only instance. initSDK sets it when initialization succeeds and destroySDK clears it, so
     * getSDKManager returns null before init, after a failed init and after destroy.
     */
    private static BSBandSDKManager instance = null;
    /**
     * True once the preset license or the key file passed validation. initSDK refuses a second
     * instance while it is set, and loadKeyStream and loadLicense return at once when it is
     * already true.
     */
    private static boolean initialized = false;
    /**
     * Set by the OTA debug config token. requestFirmwareCheck uses it to take the debug update
     * host instead of the normal one from the native config.
     */
    private static boolean sdkDebug = false;
    /**
     * Preset license chosen by loadConfig. When it is non-null the constructor takes the license
     * path and never reads the key stream, so loadConfig must run before initSDK for it to matter.
     */
    private static BSLicense license = null;
    /**
     * Band core created in loadKeyStream or loadLicense and set back to null on a failed init and
     * in destroySDK. Most public methods dereference it directly, so they need a successful
     * initSDK first.
     */
    BSBandCore core;
    /**
     * Native helper. Its init must succeed before the core is created, and it supplies the AES key
     * for the key file and the update host strings.
     */
    private BSBandJniHelper jniHelper;
    /**
     * Package name, app ID and app key. validateLicense matches listed app IDs against the package
     * name, and requestFirmwareCheck sends the ID and key to the update server. It is static and
     * is filled in the constructor before instance is assigned.
     */
    static BSApplicationInfo appInfo = null;
    /**
     * Static firmware-update listener set by updateDeviceFirmware. Every download and flashing
     * event, and getRootActivityClass, goes through it.
     */
    private static BSDfuListener dfuListener = null;

    /**
     * Single-thread executor. The delayed device check, the bind sends, the version request, the
     * firmware download, the multi-alarm runners and the switch requests all run on it one at a
     * time, in the order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Handler on the main looper. Every callback this class produces itself is posted here, so
     * apps receive rejections on the UI thread even when the request was refused at once.
     */
    private Handler mainHandler;
    private Context context;
    private BleStatusReceiver bleStatusReceiver;
    /**
     * Holds the listener and flags of the latest connect call. Each connect call replaces it, so
     * callbacks from an earlier connection attempt reach the newest listener.
     */
    private BSConnectHandler connectHandler;
    /**
     * Receives scan hits. startScanDevice sets it before scanning starts, because leScanCallback
     * calls it directly.
     */
    private BSScanDeviceListener scanListener = null;
    /**
     * Persistent key-value store. It keeps the hex bind key under authentication_code_2 between
     * connections.
     */
    private BSBandCache cache;
    /**
     * Flashing manager of the running update. onDownloadFinish or the update-mode switch chooses
     * it; it is released on DFU errors, on finish and in destroySDK.
     */
    private BSDfuBaseManager dfuManager = null;
    private BSBleStatusListener bleStateListener = null;


    /**
     * Set by disconnectDevice and cleared by onConnect.
     */
    private boolean disconnectRequested = false;
    /**
     * Receives connection events from the core and drives the connect sequence: onConnect
     * schedules the type check, onCheckDevType decides whether verification may start, and onBind
     * reports success to the app.
     */
    private BSBandCore.BSBandInternalCallback coreCallback = new BSBandCore.BSBandInternalCallback() {
        // Posted on the main thread to the latest connect listener, so a connect call must have
        // set connectHandler.
        @Override
        public void onFailToConnect() {
            Logger.info(TAG, "onFailToConnect");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    connectHandler.listener.onFailedToConnect();
                }
            });
        }

        @Override
        public void onDisconnect() {
            Logger.info(TAG, "onDisconnect");
            // While updateMode is set the disconnect is swallowed. Neither the app listener nor
            // dfuCheckResult is touched, so the stored check result stays available to the
            // flashing step while the band drops its normal link.
            if (updateMode) {
                return;
            }

            // Outside an update, a disconnect discards the version check, so
            // checkDeviceFirmwareUpdate must run again after reconnecting.
            dfuCheckResult = null;
            if (connectHandler != null && connectHandler.listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectHandler.listener.onDisconnect();
                    }
                });
            }
        }

        @Override
        public void onConnect() {
            // A fresh link clears the update flag and any old check result, then hands off to
            // scheduleCoreInit. That method asks the core for the device type half a second later,
            // and the answer arrives in onCheckDevType.
            updateMode = false;
            disconnectRequested = false;
            dfuCheckResult = null;
            scheduleCoreInit();
        }

        @Override
        public void onBind() {
            // Called after the band accepted the bind payload. This is the only place the app
            // receives onConnectSucceed.
            Logger.info(TAG, "onConnect");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    connectHandler.listener.onConnectSucceed();
                }
            });
        }

        // Gatekeeper for new connections. A missing function table, or a device type, major or
        // minor version of -1, drops the link. Otherwise the versions are recorded for later
        // firmware checks and the manufacturer ID is compared with the license's device list: a
        // null list drops the link, an empty list admits any device, and a list containing the ID
        // admits it.
        @Override
        public void onCheckDevType(BSDevFuncManager.BSDevFunc func) {
            Logger.info(TAG, "onCheckDevType");
            if (core.devFunc == null ||
                    core.devFunc.getDeviceType() == -1 ||
                    core.devFunc.getVerMajor() == -1 ||
                    core.devFunc.getVerMinor() == -1) {
                // Drops the link the same way as the end of this method: disconnect when the core
                // holds no bluetoothDevice, cancelConnect otherwise.
                if (core.bluetoothDevice == null) {
                    core.disconnect();
                } else {
                    Logger.warn(TAG, "disconnectUnsupportedDevice--->");
                    core.cancelConnect();
                }
                return;
            }
            // The firmware version check starts from these three values. requestFirmwareCheck
            // sends them to the server and compares the server's device type with getmDeviceType.
            dfuCheckResult = new BSDfuCheckResult();
            dfuCheckResult.setDeviceType(core.devFunc.getDeviceType());
            dfuCheckResult.setOldMajorVersion(core.devFunc.getVerMajor());
            dfuCheckResult.setOldMinorVersion(core.devFunc.getVerMinor());

            Logger.debug(TAG, "onCheckDevType--->mBSDevFunc.manufacturerID = " + core.devFunc.manufacturerId);
            for (Integer manufacturerId : BSDevFuncManager.customWordIds) {
                Logger.debug(TAG, "onCheckDevType--->MANUFACTURER_SUPPORT = " + manufacturerId);
            }

            // customWordIds is filled by validateLicense from the license's device IDs, each
            // masked to 16 bits in parseLicenseJson.
            if (BSDevFuncManager.customWordIds == null) {
                core.cancelConnect();
                return;
            } else if (BSDevFuncManager.customWordIds.isEmpty()) {
                startConnectVerification();
                return;
            } else {
                // Example: a license listing 0x0102 and 0x0304 admits a device whose
                // manufacturerId is 0x0304 and rejects one reporting 0x0500.
                for (Integer manufacturerId : BSDevFuncManager.customWordIds) {
                    if (manufacturerId == core.devFunc.manufacturerId) {
                        startConnectVerification();
                        return;
                    }
                }
            }

            // Reached only when the list is non-empty and no listed ID matched the device.
            if (core.bluetoothDevice == null) {
                core.disconnect();
            } else {
                Logger.warn(TAG, "disconnectUnsupportedDevice--->");
                core.cancelConnect();
            }
        }
    };

    /**
     * Filters raw scan results down to bands whose advertisement carries a 16-byte ID equal to
     * BSBandCore.KEY_BYTES. Each match goes to scanListener with its name, address and RSSI.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Logger.info(TAG, "onLeScan--->" + device.getName());
            // A record shorter than 18 bytes cannot hold the 2-byte field header plus 16 data
            // bytes.
            if (scanRecord == null || scanRecord.length < 18) {
                return;
            }

            // look for a 128-bit service UUID field (length 0x11, type 0x06) holding the device id
            int bleLen = scanRecord.length;
            int idStartIndex = 0;
            int idEndIndex = 0;
            // The loop does not stop at the first hit, so when several fields qualify the last one
            // is used. Example: with 0x11 0x06 at i = 3, the ID occupies bytes 5 through 20.
            for (int i = 0; i < bleLen - 1; i++) {
                if ((scanRecord[i] & 0xFF) == 0x11 &&
                        (scanRecord[i + 1] & 0xFF) == 0x06 &&
                        bleLen - i - 1 >= 16) {
                    idStartIndex = i + 2;
                    idEndIndex = idStartIndex + 16 - 1;
                }
            }

            // Rejects records with no matching field (both indexes still 0). It also rejects
            // records where the ID reaches the last byte, so at least one byte must follow the ID.
            // In the example above the record must be longer than 21 bytes.
            if ((idStartIndex == 0 && idEndIndex == 0) || idEndIndex + 1 >= bleLen) {
                return;
            }

            // Copies the 16 bytes in reverse order because 128-bit UUIDs in advertising data are
            // sent least significant byte first. id[0] is therefore the last byte of the field.
            byte[] id = new byte[16];
            for (int i = 0; i < 16; i++) {
                id[i] = (byte) (scanRecord[idEndIndex - i] & 0xFF);
            }

            // Compares byte by byte with KEY_BYTES. Any difference drops the device silently, and
            // the scan listener is not told.
            boolean idIsRight = true;
            for (int i = 0; i < 16; i++) {
                if ((id[i] & 0xFF) != (BSBandCore.KEY_BYTES[i] & 0xFF)) {
                    idIsRight = false;
                    break;
                }
            }
            if (idIsRight) {
                scanListener.onScanDevice(new BSBluetoothDevice(device.getName(), device.getAddress(), rssi));
            }
        }
    };

    private boolean scanStarted = false;
    private boolean nativeReady = false;
    private boolean bleReady = false;

    private boolean remoteModeFlag = false;

    private ArrayList<Byte> cachedBytes = null;
    private ArrayList<Byte> cachedBytesSecond = null;


    /**
     * Version data of the connected device plus the server's answer and the update target. It is
     * created in onCheckDevType, filled in requestFirmwareCheck, and used by updateDeviceFirmware
     * and the download callback.
     */
    private BSDfuCheckResult dfuCheckResult = null;
    /**
     * True from the start of a download until a DFU error, a download error or a failed switch
     * into update mode; onConnect also clears it. Nearly every command checks it and answers
     * CMD_STATUS_OTHER_CMD_IS_EXECUTING while it is set.
     */
    private boolean updateMode = false;
    /**
     * Listener of the latest checkDeviceFirmwareUpdate call. The server answer is posted to
     * whichever listener is stored when it arrives.
     */
    private BSDfuCheckListener dfuCheckListener = null;
    /**
     * Translates events from the flashing manager into BSDfuListener events on the main thread.
     */
    private BSDfuBaseManager.OnDfuManagerListener dfuManagerListener = new BSDfuBaseManager.OnDfuManagerListener() {
        @Override
        public void onDfuOccurError(final BSDfuBaseManager.OnDfuManagerListener.EnumDfuErr error) {
            Logger.warn(TAG, "DfuManager.onDfuOccurError--->" + error.name());
            // Every listed error clears updateMode. The sdk-destroyed, wrong-file, protocol and
            // no-space errors are reported as DFU_ERR_OTHER_ERROR, a lost device keeps its own
            // code, and a general DFU failure becomes DFU_ERR_SETUP_ERROR; each carries the
            // manager's message.
            switch (error) {
                case DFU_ERR_SDK_IS_DESTROIED:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, error.getErrMsg());
                        }
                    });
                    break;
                case DFU_ERR_CAN_NOT_FIND_DEVICE:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_CAN_NOT_FIND_DEVICE, error.getErrMsg());
                        }
                    });
                    break;
                case DFU_ERR_FILE_IS_WRONG:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, error.getErrMsg());
                        }
                    });
                    break;
                case DFU_ERR_DFU_PROTOCOL_ERROR:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, error.getErrMsg());
                        }
                    });
                    break;
                case DFU_ERR_NO_MORE_SPACE:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, error.getErrMsg());
                        }
                    });
                    break;
                case DFU_ERR_DFU_ERROR:
                    updateMode = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_SETUP_ERROR, error.getErrMsg());
                        }
                    });
                    break;
            }
            // Runs after the switch, so the manager is released for every error, including ones
            // the switch does not list.
            if (dfuManager != null) {
                dfuManager.release();
            }
        }

        @Override
        public void onDfuStatusChanged(BSDfuBaseManager.OnDfuManagerListener.EnumDfuStatus status) {
            // Preparing and start both map to SETUP_START and set updateMode. Finish releases the
            // manager before reporting and leaves updateMode unchanged; onConnect clears it when
            // the next link comes up.
            switch (status) {
                case DFU_STATUS_PREPARING:
                    updateMode = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuStatusChanged(BSDfuListener.EnumDfuStatus.DFU_STATUS_SETUP_START);
                        }
                    });
                    break;
                case DFU_STATUS_START_SETUP:
                    updateMode = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuStatusChanged(BSDfuListener.EnumDfuStatus.DFU_STATUS_SETUP_START);
                        }
                    });
                    break;
                case DFU_STATUS_SETUP_FINISH:
                    if (dfuManager != null) {
                        dfuManager.release();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dfuListener.onDfuStatusChanged(BSDfuListener.EnumDfuStatus.DFU_STATUS_SETUP_FINISH);
                        }
                    });

                    break;
            }
        }

        @Override
        public void onDfuProgress(final int progress) {
            // Progress values pass through unchanged and are posted to the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuListener.onDfuSetupProgress(progress);
                }
            });
        }
    };


    /**
     * Callbacks of the firmware download that startFirmwareDownload queues on the executor.
     */
    private BSDownloadRequest.BSDownloadCallback downloadCallback = new BSDownloadRequest.BSDownloadCallback() {
        @Override
        public void onDownloadStart(int fileSize) {
            Logger.info(TAG, "onDownloadStart--->" + fileSize);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dfuListener != null) {
                        dfuListener.onDfuStatusChanged(BSDfuListener.EnumDfuStatus.DFU_STATUS_PREPARING);
                    }
                }
            });
        }

        @Override
        public void onDownloadProgress(float size) {
            // Only logged. The app receives no download progress, only flashing progress through
            // onDfuProgress.
            Logger.info(TAG, "onDownloadProgress--->" + size);
        }

        @Override
        public void onDownloadError() {
            Logger.info(TAG, "onDownloadError--->");
            // Clears updateMode so commands are accepted again, then reports
            // DFU_ERR_GET_FIRMWARE_FAILED.
            updateMode = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_GET_FIRMWARE_FAILED, "Getting firmware file occur error !");
                }
            });
        }

        @Override
        public void onDownloadFinish(File folder) {
            Logger.info(TAG, "onDownloadFinish--->");
            // Stores the downloaded folder on the check result and chooses a flasher by socIcId.
            // Values 3 and 4 start their chip-specific managers at once. Any other value, or an
            // unknown function table, takes the default branch, which first asks the band to enter
            // update mode.
            dfuCheckResult.setDfuFile(folder);
            updateMode = true;
            if (core.devFunc == null) {
                switchToNordicDfu();
            } else {
                switch (core.devFunc.socIcId) {
                    case 3:
                        dfuManager = BSYiChipDfuManager.create(context, dfuCheckResult.getDfuFile());
                        dfuManager.startDfu(dfuManagerListener);
                        break;
                    case 4:
                        dfuManager = BSZhuoShengDfuManager.createManager(context);
                        BSZhuoShengDfuManager.createManager(context).setDownLoadFile(dfuCheckResult.getDfuFile());
                        dfuManager.startDfu(dfuManagerListener);
                        break;
                    default:
                        switchToNordicDfu();
                        break;
                }
            }
        }
    };

    /**
     * Fills appInfo, the executor and the cache, then validates either the preset license or the
     * key stream. On failure initialized stays false, and initSDK then discards this object.
     */
    private BSBandSDKManager(Context context, InputStream en) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Preset-license path: the license type selects a fixed appInfo, and the key stream is
        // never read.
        if (license != null) {
            switch (license.getLicenseType()) {
                case LICENSE_TYPE_FORCE_BHSDK:
                    appInfo = BSApplicationInfo.forcedSdkInfo();
                    break;
                case LICENSE_TYPE_FORCE_TONGLIAN:
                    appInfo = BSApplicationInfo.forcedPartnerInfo();
                    break;
                case LICENSE_TYPE_FORCE_GDSDK:
                    appInfo = BSApplicationInfo.forcedAltSdkInfo();
                    break;
            }
            // A missing app ID or key only disables features that need them, such as firmware
            // checks; initialization continues.
            if (!hasAppIdAndKey()) {
                Logger.warn(TAG, "INIT WARNING: some function is not supported without valid appID and appKey");
            }
            this.executor = Executors.newSingleThreadExecutor();
            this.cache = BSBandCache.getInstance(this.context);
            this.loadLicense(license);
        } else {
            // Key-file path: app ID and key come from the manifest meta-data entries appid and
            // appkey of this package.
            appInfo = new BSApplicationInfo(this.context.getPackageName());
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // appid may be declared as a string or as a number. A numeric value is
                    // converted to text, and 0 or a missing entry becomes null. Example: meta-data
                    // appid 10023 stored as an integer yields the string 10023.
                    String appId = applicationInfo.metaData.getString("appid", null);
                    if (appId == null) {
                        appId = Integer.toString(applicationInfo.metaData.getInt("appid", 0));
                        if (appId.equals("0")) {
                            appId = null;
                        }
                    }
                    appInfo.setAppId(appId);
                    String appKey = applicationInfo.metaData.getString("appkey", null);
                    appInfo.setAppKey(appKey);
                    Logger.info(TAG, "BSBandSDKManager--->appid=" + appId);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, ID and key stay null, which hasAppIdAndKey treats
                // as missing.
                appInfo.setAppId(null);
                appInfo.setAppKey(null);
            }

            if (!this.hasAppIdAndKey()) {
                Logger.warn(TAG, "INIT WARNING: some function is not supported without valid appID and appKey");
            }
            this.executor = Executors.newSingleThreadExecutor();
            this.cache = BSBandCache.getInstance(this.context);
            this.loadKeyStream(en);
        }
    }

    /**
     * Returns null until initSDK has succeeded, and again after destroySDK.
     */
    public static BSBandSDKManager getSDKManager() {
        return instance;
    }

    /**
     * Key-file initialization. It loads the native library, creates and initializes the core, then
     * decrypts and validates the key file. A failure at any step returns with initialized still
     * false. Only a valid file registers the Bluetooth state receiver.
     */
    private void loadKeyStream(InputStream en) {
        if (initialized) {
            return;
        }
        jniHelper = BSBandJniHelper.getInstance();
        boolean a = jniHelper.init();
        Logger.info(TAG, "JNI init--->" + a);
        if (!a) {
            Logger.warn(TAG, "INIT FAILED: can not load native lib");
            return;
        }
        boolean r = true;
        // An existing core is reused. A failed initialize sets it back to null so that no
        // half-built core is kept.
        if (core == null) {
            core = BSBandCore.getInstance(context);
            r = core.initialize(coreCallback, cache);
            core.setLicence(license);
        }
        if (!r) {
            Logger.warn(TAG, "INIT FAILED: init core failed");
            core = null;
            return;
        }

        // Reading closes the stream. Decryption uses the AES key from the native helper, which
        // jniHelper.init has just prepared.
        byte[] keyBytes = readKeyFileBytes(en);
        boolean result = parseKeyFileBytes(keyBytes);
        if (result) {
            this.bleStatusReceiver = new BleStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(bleStatusReceiver, intentFilter);
        }
        initialized = result;
    }

    /**
     * Same sequence as loadKeyStream, except that the preset license object is validated directly
     * instead of a decrypted key file.
     */
    private void loadLicense(BSLicense license) {
        if (initialized) {
            return;
        }
        jniHelper = BSBandJniHelper.getInstance();
        boolean a = jniHelper.init();
        Logger.info(TAG, "JNI init--->" + a);
        if (!a) {
            Logger.warn(TAG, "INIT FAILED: can not load native lib");
            return;
        }
        boolean r = true;
        if (core == null) {
            core = BSBandCore.getInstance(context);
            r = core.initialize(coreCallback, cache);
            core.setLicence(license);
        }
        if (!r) {
            Logger.warn(TAG, "INIT FAILED: init core failed");
            core = null;
            return;
        }
        boolean result = this.validateLicense(license);
        if (result) {
            this.bleStatusReceiver = new BleStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            this.context.registerReceiver(this.bleStatusReceiver, intentFilter);
        }
        initialized = result;
    }

    /**
     * Applies configuration tokens separated by '|', such as the log token and a preset license
     * token joined by '|'. Empty pieces, for example from a doubled separator, are skipped. Must
     * be called before initSDK for the license tokens to take effect.
     */
    public static void loadConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        Logger.debug(TAG, "loadConfig--->" + config);
        if (config.contains("|")) {
            String[] tokens = config.split("\\|");
            for (String token : tokens) {
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                loadSingleConfig(token);
            }
        } else {
            loadSingleConfig(config);
        }
    }

    /**
     * Each token is compared with every known BSConfigTokens constant, and unknown tokens do
     * nothing. The three license tokens each replace license, so when several appear the last one
     * wins.
     */
    private static void loadSingleConfig(String token) {
        Logger.debug(TAG, "loadSingleConfig--->" + token);
        if (token.equals(BSConfigTokens.LOG_ENABLE)) {
            Logger.setEnabled(true);
        }
        if (token.equals(BSConfigTokens.OTA_DEBUG)) {
            sdkDebug = true;
        }
        if (token.equals(BSConfigTokens.PRESET_LICENSE)) {
            license = BSLicense.presetLicense();
        }
        if (token.equals(BSConfigTokens.PRESET_LICENSE_VARIANT)) {
            license = BSLicense.presetLicenseVariant();
        }
        if (token.equals(BSConfigTokens.PRESET_LICENSE_ALTERNATE)) {
            license = BSLicense.presetLicenseAlternate();
        }
    }

    /**
     * Creates the single manager. It fails on Android API levels below 18, on a null context, or
     * when there is no preset license and the stream is null or reports nothing available; in that
     * case a non-null stream is closed first. It also fails while an instance exists or
     * initialized is set.
     */
    public static synchronized boolean initSDK(Context context, InputStream en) {
        if (Build.VERSION.SDK_INT < 18) {
            Logger.warn(TAG, "INIT FAILED: Android sdk must be upper 18 (4.3)");
            return false;
        } else {
            try {
                // && binds tighter than ||, so the stream is only examined when license is null.
                if (context == null || license == null && (en == null || en.available() <= 0)) {
                    if (en != null) {
                        en.close();
                    }
                    Logger.warn(TAG, "INIT FAILED: attrs are invalid");
                    return false;
                }

            } catch (IOException e) {
                Logger.warn(TAG, "INIT FAILED: attrs are invalid");
                return false;
            }
            boolean b = false;
            // The constructor reports failure only through initialized. A failed construction
            // therefore leaves instance null, and a later call may try again.
            if (instance == null && !initialized) {
                instance = new BSBandSDKManager(context, en);
                if (!initialized) {
                    instance = null;
                }

                if (instance != null) {
                    b = true;
                }

                return b;
            } else {
                Logger.warn(TAG, "INIT FAILED: can not init duplicately");
                return false;
            }
        }
    }

    /**
     * Reads the whole stream in 1024-byte chunks, growing the array each time. Example: a
     * 2500-byte file arrives as 1024, 1024 and 452 bytes, so the array grows to 1024, 2048 and
     * 2500. The bytes are then decrypted with the AES key from the native helper. I/O errors and
     * empty input give null.
     */
    private byte[] readKeyFileBytes(InputStream keyBr) {
        try {
            InputStream is = new BufferedInputStream(keyBr);
            byte[] bytes = null;
            byte[] buff = new byte[1024];

            int length;
            if (is.available() <= 0) {
                return null;
            }

            while ((length = is.read(buff)) > 0) {
                if (bytes == null) {
                    bytes = Arrays.copyOf(buff, length);
                } else {
                    byte[] temp = new byte[bytes.length + length];
                    System.arraycopy(bytes, 0, temp, 0, bytes.length);
                    System.arraycopy(buff, 0, temp, bytes.length, length);
                    bytes = Arrays.copyOf(temp, temp.length);
                }
            }
            // On the success path both the buffered wrapper and the caller's stream are closed.
            is.close();
            keyBr.close();
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            bytes = AesCipher.decrypt(jniHelper.getConfigValue(BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_AES256_KEY_SDK), bytes);
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The decrypted bytes, decoded with the platform default charset, must form one JSON object.
     * It is turned into a BSLicense and validated. Malformed JSON, or a license that
     * parseLicenseJson rejects, gives false.
     */
    private boolean parseKeyFileBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(new String(bytes));
            Logger.info(TAG, "keyFile--->" + obj.toString());
            BSLicense license = parseLicenseJson(obj);
            return validateLicense(license);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rules: version must be 1, platform exactly Android, and the package name must equal one
     * non-empty listed app ID; a null or empty app list admits any package. The device list must
     * be non-null. Each device ID is copied into BSDevFuncManager.customWordIds, which
     * onCheckDevType checks at connect time. A null device ID fails validation and leaves the list
     * partly filled.
     */
    private boolean validateLicense(BSLicense license) {
        if (license == null) {
            return false;
        }
        //目前仅支持version 1
        if (license.getVersion() != 1) {
            return false;
        }
        // parseLicenseJson always sets the platform, using the empty string when it is missing,
        // and the empty string fails this test.
        if (!license.getPlatform().equals("Android")) {
            Logger.warn(TAG, "PARSE FAILED: platform is not supported");
            return false;
        }
        boolean match = false;
        List<String> appids = license.getAppIds();
        if (appids == null || appids.isEmpty()) {
            match = true;
        } else {
            for (String appid : appids) {
                if (TextUtils.isEmpty(appid)) {
                    continue;
                }
                if (appid.equals(appInfo.getPackageName())) {
                    match = true;
                    break;
                }
            }
        }


        if (!match) {
            Logger.warn(TAG, "PARSE FAILED: package name isn't supported");
            return false;
        }
        List<Integer> devices = license.getDeviceIds();
        if (devices == null) {
            Logger.warn(TAG, "PARSE FAILED: no devices supported");
            return false;
        }
        // Replaces any list from an earlier validation. An empty device list gives an empty list,
        // which onCheckDevType treats as admitting every manufacturer.
        BSDevFuncManager.customWordIds = new ArrayList<>();
        for (Integer id : devices) {
            if (id == null) {
                return false;
            }
            // Example: id 772 is logged as 772 0304.
            Logger.info(TAG, "parseKeyFile--->device id=" + id + " " + String.format("%04x", id));
            BSDevFuncManager.customWordIds.add(id);
        }
        return true;
    }

    /**
     * Builds a BSLicense from JSON. It returns null unless the version is 1 and the platform, apps
     * and devices keys all exist. Each apps entry adds its id, or an empty string when it has
     * none. An empty apps array leaves the app list unset, which validateLicense treats as any
     * package.
     */
    private BSLicense parseLicenseJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        Logger.info(TAG, "parseKeyFile--->" + obj.toString());
        // A missing or non-numeric version reads as 0 and is rejected.
        int version = obj.optInt("version", 0);

        //目前仅支持version 1
        if (version != 1) {
            return null;
        }

        if (!(obj.has("platform") && obj.has("apps") && obj.has("devices"))) {
            Logger.warn(TAG, "PARSE FAILED: license format is wrong");
            return null;
        }

        BSLicense license = new BSLicense();
        license.setDesc(obj.optString("desc", ""));
        license.setPlatform(obj.optString("platform", ""));
        license.setVersion(version);

        JSONArray array = obj.optJSONArray("apps");
        if (array != null && array.length() != 0) {
            int len = array.length();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // getJSONObject throws JSONException when an entry is not an object, and
                // parseKeyFileBytes turns that into false.
                JSONObject temp = array.getJSONObject(i);
                if (temp == null) {
                    continue;
                }
                String id = temp.optString("id", "");
                ids.add(id);
            }
            license.setAppIds(ids);
        } else {
            Logger.warn(TAG, "PARSE package name = null");
        }

        // getJSONArray throws JSONException when devices is not an array, which ends parsing in
        // parseKeyFileBytes's catch.
        JSONArray devicesArr = obj.getJSONArray("devices");
        if (devicesArr == null) {
            Logger.warn(TAG, "PARSE FAILED: can not parse devices support");
            return null;
        } else {
            int len = devicesArr.length();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject temp = devicesArr.getJSONObject(i);
                if (temp == null) {
                    continue;
                }
                // A missing id reads as 0. The mask keeps the low 16 bits, so 0x12345 becomes
                // 0x2345 and -1 becomes 0xFFFF.
                int id = temp.optInt("id", 0);
                id = id & 0x000000000000ffff;
                ids.add(id);
            }
            license.setDeviceIds(ids);
        }

        return license;
    }

    /**
     * Both values must be non-empty, whether they came from the manifest or from a forced license
     * info. Firmware checks refuse to start otherwise.
     */
    private boolean hasAppIdAndKey() {
        return !TextUtils.isEmpty(appInfo.getAppId()) && !TextUtils.isEmpty(appInfo.getAppKey());
    }

    /**
     * Receives Bluetooth on and off events from BleStatusReceiver. Passing null stops delivery.
     */
    public void setBleStateListener(BSBleStatusListener listener) {
        this.bleStateListener = listener;
    }

    /**
     * Tears down in reverse order of init: releases any flashing manager, unregisters the
     * Bluetooth receiver, clears initialized, releases the native helper, and drops the core and
     * the instance. After that initSDK can create a new manager. Does nothing if init never
     * succeeded.
     */
    public synchronized void destroySDK() {
        if (!initialized) {
            return;
        }
        if (dfuManager != null) {
            dfuManager.release();
        }
        // The receiver is registered only after successful validation, which is also the only way
        // initialized becomes true, so this unregistration matches an earlier registration.
        context.unregisterReceiver(bleStatusReceiver);
        initialized = false;
        if (jniHelper != null) {
            jniHelper.release();
        }
        core = null;
        instance = null;
    }

    /**
     * Runs on the executor: waits 500 ms after the link comes up, then asks the core for the
     * device type, whose answer arrives in onCheckDevType. An interruption skips the check without
     * any callback.
     */
    private void scheduleCoreInit() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    core.checkDeviceType();
                } catch (InterruptedException e) {

                }
            }
        });
    }

    /**
     * Second stage of connecting. For connectDeviceWithCheck the app sees the device functions and
     * answers through onDeviceConnectChecked. Otherwise the bind payload is built from the cache
     * or from a fresh key. Nothing happens when no connect call set a handler or the core holds no
     * device.
     */
    private void startConnectVerification() {
        if (connectHandler == null || core.bluetoothDevice == null) {
            return;
        }

        if (connectHandler.checkDevice) {
            // The cast holds because only connectDeviceWithCheck sets FLAG_CHECK_DEVICE, and that
            // method takes a BSConnectDeviceListener2.
            BSConnectDeviceListener2 connectedListener = (BSConnectDeviceListener2) connectHandler.listener;
            connectedListener.onRequestCheckDevice(core.devFunc, new BSConnectDeviceListener2.BSDeviceConnectCheckListener() {
                @Override
                public void onDeviceConnectChecked(boolean result, String deviceKey) {
                    // A rejection by the app disconnects the band and reports failed-to-connect on
                    // the main thread.
                    if (!result) {
                        disconnectDevice();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                connectHandler.listener.onFailedToConnect();
                            }
                        });
                        return;
                    }
                    byte[] keyBytes;
                    // The app's key must be 32 hex characters that give 16 bytes. Anything else,
                    // including a string that cannot be parsed, falls back to a random key.
                    // Example: a 32-character hex string becomes 16 bytes, while a 30-character
                    // one is replaced.
                    if (TextUtils.isEmpty(deviceKey) || deviceKey.length() != 32) {
                        keyBytes = generateRandomKey();
                    } else {
                        keyBytes = BaseUtil.formatHexString2ByteArray(deviceKey);
                        if (keyBytes == null || keyBytes.length != 16) {
                            keyBytes = generateRandomKey();
                        }
                    }
                    sendVerificationWithKey(keyBytes);
                }
            });
        } else {
            sendAuthorizationCode();
        }
    }

    /**
     * Sends the bind payload after a 500 ms pause on the executor; a null payload sends nothing.
     * The band's acceptance comes back through onBind.
     */
    private void sendAuthorizationCode() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    byte[] authBuff = buildAuthPayload();
                    if (authBuff != null) {
                        core.sendBind(authBuff);
                    }
                } catch (InterruptedException e) {

                }
            }
        });
    }

    /**
     * Same as sendAuthorizationCode, but the key comes from the app's device check.
     */
    private void sendVerificationWithKey(final byte[] key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    byte[] authBuff = buildAuthPayloadWithKey(key);
                    if (authBuff != null) {
                        core.sendBind(authBuff);
                    }
                } catch (InterruptedException e) {

                }
            }
        });
    }

    /**
     * Builds the 22-byte bind payload: six ASCII digit bytes followed by a 16-byte key. With
     * autoConnect, or when no key is cached, a new random key is made and the app is asked for a
     * verification code. Without autoConnect and with a cached key, the cached key is reused and
     * the app is not asked, so the code becomes 888888. The key used is saved as hex for the next
     * connect.
     */
    private byte[] buildAuthPayload() {
        byte[] key;
        String showNum = "";
        if (connectHandler.autoConnect) {
            key = generateRandomKey();
            showNum = connectHandler.listener.onReuqestVerificationCode();
        } else {
            String str = cache.getStringData("authentication_code_2", "");
            if (TextUtils.isEmpty(str)) {
                key = generateRandomKey();
                showNum = connectHandler.listener.onReuqestVerificationCode();
            } else {
                key = BaseUtil.formatHexString2ByteArray(str);
            }
        }
        // Example: code 123456 gives bytes 0x31 to 0x36, and the 16 key bytes follow them.
        byte[] code = formatShowNumber(showNum, 6);

        byte[] authBuff = new byte[code.length + key.length];
        System.arraycopy(code, 0, authBuff, 0, code.length);
        System.arraycopy(key, 0, authBuff, code.length, key.length);
        cache.saveStringData("authentication_code_2", BaseUtil.formatByteArray2HexString(key, true));
        return authBuff;
    }

    /**
     * Always asks the app for a verification code and pairs it with the supplied key. The key is
     * cached the same way as in buildAuthPayload.
     */
    private byte[] buildAuthPayloadWithKey(byte[] key) {
        String showNum = connectHandler.listener.onReuqestVerificationCode();
        byte[] code = formatShowNumber(showNum, 6);
        byte[] authBuff = new byte[code.length + key.length];
        System.arraycopy(code, 0, authBuff, 0, code.length);
        System.arraycopy(key, 0, authBuff, code.length, key.length);
        cache.saveStringData("authentication_code_2", BaseUtil.formatByteArray2HexString(key, true));
        return authBuff;
    }

    /**
     * Turns a code into exactly limit ASCII bytes, and a value that is not limit digits becomes
     * limit eights. Example with limit 6: 123456 gives 0x31 0x32 0x33 0x34 0x35 0x36, while 12a456
     * or 1234 gives six 0x38 bytes.
     */
    private byte[] formatShowNumber(String showNumber, int limit) {
        // A non-positive limit falls back to 6.
        if (limit < 1) {
            limit = 6;
        }
        if (!isNumericOfLength(showNumber, limit)) {
            showNumber = "";
        }
        if (TextUtils.isEmpty(showNumber)) {
            for (int i = 0; i < limit; i++) {
                showNumber += "8";
            }
        }
        Logger.debug(TAG, "formatShowNum--->" + showNumber);

        byte[] numBytes = new byte[limit];
        for (int i = 0; i < numBytes.length; i++) {
            numBytes[i] = (byte) (showNumber.charAt(i) & 0xff);
        }
        return numBytes;
    }

    /**
     * True only for a string of exactly length characters, each an ASCII digit 0 to 9; null or
     * empty gives false.
     */
    private boolean isNumericOfLength(String str, int length) {
        if (TextUtils.isEmpty(str) || str.length() != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills 16 bytes from SecureRandom, one nextInt call per byte.
     */
    private byte[] generateRandomKey() {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (0x000000FF & random.nextInt(0xFF));
        }
        return key;
    }

    /**
     * Stores the listener before scanning starts so that leScanCallback can report hits. Returns
     * the core's start result, or false for a null listener without starting.
     */
    public boolean startScanDevice(BSScanDeviceListener listener) {
        if (listener == null) {
            return false;
        }
        scanListener = listener;
        return core.startScanBleDev(leScanCallback);
    }

    /**
     * Stops the core's BLE scan; scanListener stays set.
     */
    public void stopScanDevice() {
        core.stopScanBleDev();
    }

    /**
     * Connects by address only, using an empty name. An empty address returns false without
     * touching the core.
     */
    public synchronized boolean connectDeviceWithCheck(String address, BSConnectDeviceListener2 listener) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        return connectDeviceWithCheck(new BSBluetoothDevice("", address), listener);
    }

    /**
     * Connects in check mode. After the manufacturer check, the app's listener decides whether to
     * bind and may supply its own device key. Any earlier connect handler is replaced before the
     * core connects.
     */
    public synchronized boolean connectDeviceWithCheck(BSBluetoothDevice device, BSConnectDeviceListener2 listener) {
        Logger.info(TAG, "connectDevice--->stop scan");

        if (listener == null) {
            return false;
        }
        int flag = BSConnectHandler.FLAG_CHECK_DEVICE;
        connectHandler = new BSConnectHandler(listener, flag);
        return core.connect(device);
    }

    /**
     * Address-only overload. An empty address returns false without touching the core.
     */
    public synchronized boolean connectDevice(String address, boolean autoConnect, BSConnectDeviceListener listener) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        return connectDevice(new BSBluetoothDevice("", address), autoConnect, listener);
    }

    /**
     * autoConnect sets FLAG_AUTO_CONNECT, which makes buildAuthPayload always create a new key and
     * ask for a code; false lets a cached key be reused. The handler is replaced before
     * core.connect so that the steps triggered by onConnect use this listener.
     */
    public synchronized boolean connectDevice(BSBluetoothDevice device, boolean autoConnect, BSConnectDeviceListener listener) {
        if (listener == null) {
            return false;
        }
        int flag = 0;
        if (autoConnect) {
            flag |= BSConnectHandler.FLAG_AUTO_CONNECT;
        }
        connectHandler = new BSConnectHandler(listener, flag);
        return core.connect(device);
    }

    /**
     * Marks the disconnect as requested before asking the core. Returns false when there is no
     * core.
     */
    public synchronized boolean disconnectDevice() {
        disconnectRequested = true;
        if (core == null) {
            return false;
        }
        return core.disconnect();
    }

    /**
     * Synchronous secure-element switch. Returns false when the device lacks APDU support or an
     * update is running. An unknown function table is treated as supporting it.
     */
    public synchronized boolean switchSE(boolean isInit, int seType) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            return false;
        }
        if (updateMode) {
            return false;
        }
        return core.switchSeSync(isInit, seType);
    }

    /**
     * Asynchronous variant. The two rejections are posted to the main thread; the core's result is
     * forwarded on whatever thread the core calls back.
     */
    public void switchSE_Async(final boolean isInit, final int seType, final BSSeListener callback) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSwitchSE_Async(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }

        core.switchSeAsync(isInit, seType, new BSBandCore.BSSeInternalListener() {
            @Override
            public void onSwitchSE_Async(EnumCmdStatus status, boolean state) {
                if (callback != null) {
                    callback.onSwitchSE_Async(status, state);
                }
            }
        });
    }

    /**
     * Synchronous ATR read. null means the device lacks APDU support, an update is running, or the
     * core returned null.
     */
    public synchronized ArrayList<Byte> doATR(int equipmentId) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            return null;
        }
        if (updateMode) {
            return null;
        }
        return core.readSeData(equipmentId);
    }

    /**
     * Rejections carry null ATR data. Otherwise the core's status and bytes are forwarded
     * unchanged.
     */
    public void doATR_Async(final int equipmentId, final BSAtrListener callback) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onATR_Async(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onATR_Async(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.queryAtr(equipmentId, new BSBandCore.BSAtrInternalListener() {
            @Override
            public void onATR_Async(EnumCmdStatus status, ArrayList<Byte> atrBuf) {
                if (callback != null) {
                    callback.onATR_Async(status, atrBuf);
                }
            }
        });
    }

    /**
     * Sends one APDU and returns the response synchronously. The same two conditions as in doATR
     * give null.
     */
    public synchronized ArrayList<Byte> doAPDU(ArrayList<Byte> head, int equipmentId) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            return null;
        }
        if (updateMode) {
            return null;
        }
        return core.transmitApdu(head, equipmentId);
    }

    /**
     * Asynchronous APDU with the same order of rejections as the other secure-element calls:
     * missing support first, then a running update.
     */
    public void doAPDU_Async(final ArrayList<Byte> head, final int equipmentId, final BSApduListener callback) {
        if (core.devFunc != null && !core.devFunc.apduSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAPDU_Async(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAPDU_Async(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.transmitApduAsync(head, equipmentId, new BSBandCore.BSApduInternalListener() {
            @Override
            public void onAPDU_Async(EnumCmdStatus status, ArrayList<Byte> atrBuf) {
                if (callback != null) {
                    callback.onAPDU_Async(status, atrBuf);
                }
            }
        });
    }

    /**
     * The core's current function table, or null when there is no core.
     */
    public BSDevFuncManager.BSDevFunc getDeviceInfo() {
        return core == null ? null : core.devFunc;
    }

    /**
     * The battery level comes from the same device info record that the alarm query returns. Any
     * status other than success reports -1.
     */
    public void getDeviceBattery(final BSGetDeviceBatteryListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDeviceBattery(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, -1);
                    }
                }
            });
            return;
        }
        // A queryAlarm with true, the same form the read methods use.
        core.queryAlarm(true, new BSBandCore.BSGetAlarmInternalListener() {
            @Override
            public void onGetAlarm(EnumCmdStatus status, BSBandInfo info) {
                if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    if (callback != null) {
                        callback.onGetDeviceBattery(status, -1);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onGetDeviceBattery(status, info.getBattery());
                }
            }
        });
    }

    /**
     * Only the update check applies here. The user info is passed to the core as given.
     */
    public void setUserInfoSetting(final BSUserInfo userInfo, final BSSetUserInfoListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetUserInfo(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        // The core's status is forwarded as is.
        core.setUserInfo(userInfo, new BSBandCore.BSSetUserInfoInternalListener() {
            @Override
            public void onSetUserInfo(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onSetUserInfo(status);
                }
            }
        });
    }

    /**
     * The single-alarm call maps to slot 0 of setSleepAlarmSettingByIndex, and is refused when the
     * device lacks the old alarm format.
     */
    public void setSleepAlarmSetting(final BSSleepAlarm sleepAlarm, final BSSetSleepAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.oldAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        setSleepAlarmSettingByIndex(0, sleepAlarm, callback);
    }

    /**
     * Read-modify-write: the band's current alarm record is fetched, only its five sit fields are
     * replaced, and the whole record is written back, so the sleep alarm fields go back unchanged.
     * A null alarm is rejected before any query.
     */
    public void setSitAlarmSetting(final BSSitAlarm sitAlarm, final BSSetSitAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.sitAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSitAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSitAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        if (sitAlarm == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSitAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                }
            });
            return;
        }
        core.queryAlarm(false, new BSBandCore.BSGetAlarmInternalListener() {
            @Override
            public void onGetAlarm(EnumCmdStatus status, final BSBandInfo info) {
                // A failed read reports its status and skips the write.
                if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    if (callback != null) {
                        callback.onSetSitAlarm(status);
                    }
                    return;
                }
                info.setSitStartTime(sitAlarm.getmStartTimeOfSportAlarm_24H());
                info.setSitEndTime(sitAlarm.getmEndTimeOfSportAlarm_24H());
                info.setSitRepeatWeek(sitAlarm.getmSportAlarmRepeat_week());
                info.setSitInterval(sitAlarm.getmSportInterval());
                info.setSitAlarmOpen(sitAlarm.isSportAlarmOpen());
                if (info == null) {
                    if (callback != null) {
                        callback.onSetSitAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                    return;
                }
                // The app receives setAlarm's status.
                core.setAlarm(info, true, new BSBandCore.BSSetAlarmInternalListener() {
                    @Override
                    public void onSetAlarm(EnumCmdStatus status) {
                        if (callback != null) {
                            callback.onSetSitAlarm(status);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the band's user info and status exactly as the core delivers them.
     */
    public void getUserInfoSetting(final BSGetUserInfoListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetUserInfo(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        core.queryUserInfo(new BSBandCore.BSGetUserInfoInternalListener() {
            @Override
            public void onGetUserInfo(EnumCmdStatus status, BSUserInfo userInfo) {
                if (callback != null) {
                    callback.onGetUserInfo(status, userInfo);
                }
            }
        });
    }

    /**
     * Reads slot 0 through getSleepAlarmSettingByIndex and passes on only the per-index callback.
     * That method calls only onGetSleepAlarmByIndex, so the other two methods of the adapter are
     * left empty.
     */
    public void getSleepAlarmSetting(final BSGetSleepAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.oldAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        getSleepAlarmSettingByIndex(0, new BSGetSleepAlarmListener2() {
            @Override
            public void onGetSleepAlarmByIndex(EnumCmdStatus status, int index, BSSleepAlarm sleepAlarm) {
                if (callback != null) {
                    callback.onGetSleepAlarm(status, sleepAlarm);
                }
            }

            @Override
            public void onGetSleepAlarm(EnumCmdStatus status, BSSleepAlarm sleepAlarm) {

            }

            @Override
            public void onGetSleepAlarmArray(EnumCmdStatus status, BSSleepAlarm[] sleepAlarms) {

            }
        });
    }

    /**
     * Reads the sit alarm from the general device record and copies its five fields into a new
     * BSSitAlarm.
     */
    public void getSitAlarmSetting(final BSGetSitAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.sitAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSitAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSitAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        core.queryAlarm(true, new BSBandCore.BSGetAlarmInternalListener() {
            @Override
            public void onGetAlarm(EnumCmdStatus status, BSBandInfo info) {
                if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    if (callback != null) {
                        callback.onGetSitAlarm(status, null);
                    }
                    return;
                }
                BSSitAlarm alarm = new BSSitAlarm();
                alarm.setmStartTimeOfSportAlarm_24H(info.getSitStartTime());
                alarm.setmEndTimeOfSportAlarm_24H(info.getSitEndTime());
                alarm.setSportAlarmOpen(info.isSitAlarmOpen());
                alarm.setmSportAlarmRepeat_week(info.getSitRepeatWeek());
                alarm.setmSportInterval(info.getSitInterval());
                if (callback != null) {
                    callback.onGetSitAlarm(status, alarm);
                }
            }
        });
    }

    /**
     * Writes one sleep alarm slot; valid indexes run from 0 to sleepAlarmMaxSupportSize - 1. Slot
     * 0 uses the old single alarm record when the device has one, by read-modify-write of the
     * sleep fields. Otherwise slot 0 and all higher slots go to the multiple-alarm command. A slot
     * with no supporting command answers FUNCTION_UNSUPPORTED.
     */
    public synchronized void setSleepAlarmSettingByIndex(final int index, final BSSleepAlarm sleepAlarm, final BSSetSleepAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.newAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        // Example: with a maximum of 5, indexes 0 to 4 pass, while 5 or -1 report
        // ILLEGAL_ARGUMENTS; a null alarm fails the same way.
        if (index < 0 ||
                index > core.devFunc.sleepAlarmMaxSupportSize() - 1 ||
                sleepAlarm == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                }
            });
            return;
        }
        if (index == 0) {
            if (core.devFunc.oldAlarmSupport) {
                core.queryAlarm(false, new BSBandCore.BSGetAlarmInternalListener() {
                    @Override
                    public void onGetAlarm(EnumCmdStatus status, BSBandInfo info) {
                        if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                            if (callback != null) {
                                callback.onSetSleepAlarm(status);
                            }
                            return;
                        }
                        // Only the four sleep fields change; the sit fields and other values go
                        // back as they were read.
                        info.setSleepAlarmHour(sleepAlarm.getmSleepAlarmHour());
                        info.setSleepAlarmMinute(sleepAlarm.getmSleepAlarmMinute());
                        info.setSleepAlarmOpen(sleepAlarm.isSleepAlarmOpen());
                        info.setSleepRepeatWeek(sleepAlarm.getmSleepAlarmRepeat_week());

                        core.setAlarm(info, true, new BSBandCore.BSSetAlarmInternalListener() {
                            @Override
                            public void onSetAlarm(EnumCmdStatus status) {
                                if (callback != null) {
                                    callback.onSetSleepAlarm(status);
                                }
                            }
                        });

                    }
                });
                return;
            }
            // Without the old record, slot 0 is multiple-alarm index 0.
            if (core.devFunc.multipleSleepAlarmSupport) {
                core.setMultipleSleepAlarm(index, sleepAlarm, new BSBandCore.BSSetMultipleSleepAlarmInternalListener() {
                    @Override
                    public void onSetMultipleSleepAlarm(EnumCmdStatus status) {
                        if (callback != null) {
                            callback.onSetSleepAlarm(status);
                        }
                    }
                });
                return;
            }
        } else {
            if (core.devFunc.multipleSleepAlarmSupport) {
                // the first slot belongs to the old single alarm when that one is supported
                int i = index - (core.devFunc.oldAlarmSupport ? 1 : 0);
                // Example: with the old alarm present, public index 3 becomes multiple-alarm index
                // 2; without it, index 3 stays 3.
                core.setMultipleSleepAlarm(i, sleepAlarm, new BSBandCore.BSSetMultipleSleepAlarmInternalListener() {
                    @Override
                    public void onSetMultipleSleepAlarm(EnumCmdStatus status) {
                        if (callback != null) {
                            callback.onSetSleepAlarm(status);
                        }
                    }
                });
                return;
            }
        }
        // Reached when the chosen slot has no supporting command, such as slot 1 on a device that
        // only has the old alarm.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                }
            }
        });
    }

    /**
     * Reads one slot with the same index rules and mapping as setSleepAlarmSettingByIndex. The
     * reply always carries the public index the caller asked for, not the device-side index.
     */
    public synchronized void getSleepAlarmSettingByIndex(final int index, final BSGetSleepAlarmListener2 callback) {
        if (core.devFunc != null && !core.devFunc.newAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarmByIndex(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, index, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarmByIndex(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, index, null);
                    }
                }
            });
            return;
        }
        if (index < 0 ||
                index > core.devFunc.sleepAlarmMaxSupportSize() - 1) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarmByIndex(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS, index, null);
                    }
                }
            });
            return;
        }
        if (index == 0) {
            if (core.devFunc.oldAlarmSupport) {
                core.queryAlarm(true, new BSBandCore.BSGetAlarmInternalListener() {
                    @Override
                    public void onGetAlarm(EnumCmdStatus status, BSBandInfo info) {
                        if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                            if (callback != null) {
                                callback.onGetSleepAlarmByIndex(status, index, null);
                            }
                            return;
                        }
                        BSSleepAlarm alarm = new BSSleepAlarm();
                        alarm.setmSleepAlarmHour(info.getSleepAlarmHour());
                        alarm.setmSleepAlarmMinute(info.getSleepAlarmMinute());
                        alarm.setSleepAlarmOpen(info.isSleepAlarmOpen());
                        alarm.setmSleepAlarmRepeat_week(info.getSleepRepeatWeek());
                        Logger.debug(TAG, "is UIThread:" + Looper.myLooper().equals(Looper.getMainLooper()));
                        if (callback != null) {
                            callback.onGetSleepAlarmByIndex(status, index, alarm);
                        }
                    }
                });
                return;
            }
            if (core.devFunc.multipleSleepAlarmSupport) {
                core.getMultipleSleepAlarm(index, new BSBandCore.BSGetMultipleSleepAlarmInternalListener() {
                    @Override
                    public void onGetMultipleSleepAlarm(EnumCmdStatus status, int alarmIndex, BSSleepAlarm alarm) {
                        if (callback != null) {
                            // The caller's index is returned, not alarmIndex from the core.
                            callback.onGetSleepAlarmByIndex(status, index, alarm);
                        }
                    }
                });
                return;
            }
        } else {
            if (core.devFunc.multipleSleepAlarmSupport) {
                // Example: with the old alarm present, public index 1 reads multiple-alarm index
                // 0.
                int i = index - (core.devFunc.oldAlarmSupport ? 1 : 0);
                core.getMultipleSleepAlarm(i, new BSBandCore.BSGetMultipleSleepAlarmInternalListener() {
                    @Override
                    public void onGetMultipleSleepAlarm(EnumCmdStatus status, int alarmIndex, BSSleepAlarm alarm) {
                        if (callback != null) {
                            callback.onGetSleepAlarmByIndex(status, index, alarm);
                        }
                    }
                });
                return;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onGetSleepAlarmByIndex(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, index, null);
                }
            }
        });
    }

    /**
     * Validates the whole array first: not empty, no longer than the slot count, and no null
     * entries. Then it writes slot i from element i on the executor. Example: three alarms on a
     * five-slot device fill slots 0 to 2 and leave slots 3 and 4 untouched.
     */
    public void setMultipleSleepAlarmArray(final BSSleepAlarm[] sleepAlarms, final BSSetSleepAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.newAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        if (sleepAlarms == null ||
                sleepAlarms.length == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                }
            });
            return;
        }
        if (sleepAlarms.length > core.devFunc.sleepAlarmMaxSupportSize()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                    }
                }
            });
            return;
        }
        for (BSSleepAlarm alarm : sleepAlarms) {
            if (alarm == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSetSleepAlarm(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS);
                        }
                    }
                });
                return;
            }
        }

        RunSetMultipleSleepAlarm alarm = new RunSetMultipleSleepAlarm(callback, sleepAlarms);
        executor.execute(alarm);
    }


    /**
     * Sends every slot write in turn without waiting for answers, then gathers the answers and
     * reports once.
     */
    private class RunSetMultipleSleepAlarm implements Runnable {
        private int index = 0;
        /**
         * Monitor object guarding statusResults across the answer callbacks.
         */
        private String lockName = "isRun";
        /**
         * Collected statuses. Set to null once a result has been reported, so later answers are
         * ignored.
         */
        private List<EnumCmdStatus> statusResults;
        private BSSetSleepAlarmListener listener;
        private BSSleepAlarm[] alarms;

        public RunSetMultipleSleepAlarm(BSSetSleepAlarmListener callback, BSSleepAlarm[] sleepAlarms) {
            this.listener = callback;
            this.alarms = sleepAlarms;
        }

        @Override
        public void run() {
            // index is reset so that the same runner can be executed again.
            this.index = 0;
            final int count = alarms.length;
            statusResults = new ArrayList<>();
            while (index < count) {
                final int finalIndex = index;

                setSleepAlarmSettingByIndex(finalIndex, alarms[finalIndex], new BSSetSleepAlarmListener() {
                    @Override
                    public void onSetSleepAlarm(final EnumCmdStatus status) {
                        synchronized (lockName) {
                            if (statusResults == null) {
                                return;
                            }
                            statusResults.add(status);
                            // report once: on the first failure or after every alarm has been set
                            if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED) ||
                                    statusResults.size() == count) {
                                // Nulling the list makes every later answer return at the top of
                                // the callback. The app therefore sees exactly one status: the
                                // first failure, or success once all count answers arrived.
                                statusResults = null;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSetSleepAlarm(status);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                index = finalIndex + 1;
            }
        }
    }

    /**
     * Reads every slot from 0 to sleepAlarmMaxSupportSize - 1 on the executor and returns them as
     * one array.
     */
    public void getMultipleSleepAlarmArray(final BSGetSleepAlarmListener2 callback) {
        if (core.devFunc != null && !core.devFunc.newAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarmArray(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepAlarmArray(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        RunGetMultipleSleepAlarm alarm = new RunGetMultipleSleepAlarm(callback, core.devFunc.sleepAlarmMaxSupportSize());
        executor.execute(alarm);
    }

    /**
     * Read counterpart of RunSetMultipleSleepAlarm: requests all slots, gathers the replies and
     * reports once.
     */
    private class RunGetMultipleSleepAlarm implements Runnable {
        private int index = 0;
        /**
         * Cleared once the result is posted, so later replies are dropped.
         */
        private boolean collecting = true;
        private String lock = "lock";
        private int maxCount = 0;
        private List<BSSleepAlarm> alarmResults;
        private BSGetSleepAlarmListener2 listener;
        /**
         * Status of the reply that ended collection; it is passed to the app.
         */
        private EnumCmdStatus lastStatus;

        public RunGetMultipleSleepAlarm(BSGetSleepAlarmListener2 callback, int maxSize) {
            this.listener = callback;
            this.maxCount = maxSize;
        }

        @Override
        public void run() {
            collecting = true;
            alarmResults = new ArrayList<>();
            index = 0;
            while (index < maxCount) {
                getSleepAlarmSettingByIndex(index, new BSGetSleepAlarmListener2() {
                    @Override
                    public void onGetSleepAlarmByIndex(EnumCmdStatus status, int index, BSSleepAlarm sleepAlarm) {
                        synchronized (lock) {
                            if (!collecting) {
                                return;
                            }
                            lastStatus = status;
                            // Replies are appended in arrival order, so a position in the array
                            // follows the order the answers arrived, not the index carried by the
                            // reply.
                            alarmResults.add(sleepAlarm);
                            // report once: on the first failure or after every alarm has been read
                            if (!status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED) ||
                                    alarmResults.size() == maxCount) {
                                collecting = false;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The array is built only when every slot answered. After
                                        // an early failure the app gets the failing status and
                                        // null. Example: with maxCount 3 and slot 1 failing after
                                        // slot 0 succeeded, two results are stored, so the app
                                        // gets slot 1's status and null.
                                        BSSleepAlarm[] alarms = null;
                                        if (alarmResults.size() == maxCount) {
                                            alarms = new BSSleepAlarm[maxCount];
                                            for (int i = 0; i < maxCount; i++) {
                                                alarms[i] = alarmResults.get(i);
                                            }
                                        }
                                        if (listener != null) {
                                            listener.onGetSleepAlarmArray(lastStatus, alarms);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onGetSleepAlarm(EnumCmdStatus status, BSSleepAlarm sleepAlarm) {

                    }

                    @Override
                    public void onGetSleepAlarmArray(EnumCmdStatus status, BSSleepAlarm[] sleepAlarms) {

                    }
                });
                index++;
            }
        }
    }


    /**
     * Sets the band clock. The core supplies the time, and this layer only adds the update check.
     */
    public void setDeviceTime(final BSSetTimeListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetDeviceTime(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.setDeviceTimeAsync(new BSBandCore.BSSetTimeInternalListener() {
            @Override
            public void onSetDeviceTime(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onSetDeviceTime(status);
                }
            }
        });
    }

    /**
     * Returns the band's timestamp and time zone. Rejections carry 0 and null.
     */
    public void getDeviceTime(final BSGetTimeListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, 0, null);
                    }
                }
            });
            return;
        }
        core.getDeviceTimeAsync(new BSBandCore.BSGetTimeInternalListener() {
            @Override
            public void onGetDeviceTime(EnumCmdStatus status, long timestamp, TimeZone timeZone) {
                if (callback != null) {
                    callback.onGetDeviceTime(status, timestamp, timeZone);
                }
            }
        });
    }

    /**
     * Private sports-data read using the new protocol. Unlike most methods here, the update check
     * comes before the support check.
     */
    private void getSportsDataInternal(final BSGetSportsDataListener callback) {

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSportsData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        if (core.devFunc != null && !core.devFunc.newProtocolSportsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSportsData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        core.getSportsDataAsync(true, callback);
    }


    /**
     * Private sleep-data read. It is rejected when the device lacks the new sleep protocol, and
     * the reply carries both the algorithm result and the raw records.
     */
    private void getSleepDataInternal(final BSGetSleepDataListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null, null);
                    }
                }
            });
            return;
        }
        if (core.devFunc != null && !core.devFunc.newSleepDataProtocolSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSleepData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null, null);
                    }
                }
            });
            return;
        }
        core.getSleepDataAsync(true, callback);
    }

    /**
     * Health data needs healthDataProtocolSupport. An unknown function table lets the call
     * through.
     */
    public void getHealthData(final BSGetHealthDataListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        if (core.devFunc != null && !core.devFunc.healthDataProtocolSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetHealthData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        core.getHealthData(true, callback);
    }

    /**
     * Reads sports and sleep data together. When the device supports both new protocols, sports
     * are read first and sleep is read only after sports succeed. Otherwise one combined legacy
     * health read is used. Replies go through the reflective method when the listener's class
     * declares it, and through onGetSportsAndSleepData otherwise.
     */
    public void getSportsAndSleepData(final BSGetSportsAndSleepDataListener callback) {
        // listeners that declare this method also receive the raw sleep data
        final Method method = findListenerMethod(callback, "onGetSportsAndSleepDataWithOriData");
        if (updateMode) {
            if (method == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetSportsAndSleepData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null, null);
                    }
                });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The four arguments are status, sports list, raw sleep list and
                            // algorithm data, the same order used on the success path.
                            method.invoke(callback, EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null, null, null);
                        } catch (Exception e) {

                        }
                    }
                });
            }
            return;
        }
        if (core.devFunc != null &&
                core.devFunc.newProtocolSportsSupport &&
                core.devFunc.newSleepDataProtocolSupport) {
            core.getSportsDataAsync(false, new BSGetSportsDataListener() {
                @Override
                public void onGetSportsData(EnumCmdStatus status, final List<BSSportsData> sportsData) {
                    if (status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                        // The sleep read starts inside the sports callback, so the two requests
                        // never overlap, and sportsData is kept for the combined reply.
                        core.getSleepDataAsync(true, new BSGetSleepDataListener() {
                            @Override
                            public void onGetSleepData(final EnumCmdStatus status, final BSSleepAlgoData algoData, final List<BSSleepDataParser.Data> sleepData) {
                                if (status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                                    if (method == null) {
                                        // Without the reflective method the raw sleep list is
                                        // dropped and only the algorithm result is passed on.
                                        callback.onGetSportsAndSleepData(status, sportsData, algoData);
                                    } else {
                                        try {
                                            method.invoke(callback, status, sportsData, sleepData, algoData);
                                        } catch (Exception e) {

                                        }
                                    }
                                } else {
                                    if (method == null) {
                                        callback.onGetSportsAndSleepData(status, null, null);
                                    } else {
                                        try {
                                            method.invoke(callback, status, null, null, null);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
            return;
        }
        // Legacy path: one core request returns sports data, old-format sleep records and
        // algorithm data together.
        core.getHealthDataInternal(new BSBandCore.BSGetHealthDataInternalListener() {
            @Override
            public void onGetHealthData(EnumCmdStatus status, List<BSSportsData> data, List<BSSleepDataOld> data2, BSSleepAlgoData data3) {
                if (method == null) {
                    if (callback != null) {
                        callback.onGetSportsAndSleepData(status, data, data3);
                    }
                } else {
                    // If the reflective call throws, the plain callback is tried instead, without
                    // the old-format records.
                    try {
                        method.invoke(callback, status, data, data2, data3);
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onGetSportsAndSleepData(status, data, data3);
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks only at methods declared by the listener's own class, not inherited ones, and matches
     * by name alone. Returns the first match found, or null.
     */
    private Method findListenerMethod(BSGetSportsAndSleepDataListener callback, String methodName) {
        if (callback == null) {
            return null;
        }
        Class<?> cr = callback.getClass();
        if (cr == null) {
            return null;
        }
        Method m = null;
        for (Method method : cr.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                m = method;
                break;
            }
        }
        return m;
    }

    /**
     * Reads the current step, distance and calorie counters. Rejections report -1 for all three.
     */
    public void getActualSportData(final BSGetActualSportDataListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetActualSportData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, -1, -1, -1);
                    }
                }
            });
            return;
        }
        core.getActualSportData(new BSBandCore.BSGetActualSportDataInternalListener() {
            @Override
            public void onGetActualSportData(EnumCmdStatus status, int step, int distance, int calories) {
                if (callback != null) {
                    callback.onGetActualSportData(status, step, distance, calories);
                }
            }
        });
    }

    /**
     * With both new protocols it clears with core argument 1 and, only if that succeeds, with
     * argument 2, whose result goes straight to the app. Otherwise one legacy health clear is
     * used. A failed first step reports its status and skips the second.
     */
    public void clearSportsAndSleepData(final BSClearDataListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClearData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        if (core.devFunc != null && core.devFunc.newProtocolSportsSupport &&
                core.devFunc.newSleepDataProtocolSupport) {
            core.clearData(1, new BSClearDataListener() {
                @Override
                public void onClearData(EnumCmdStatus status) {
                    if (status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                        core.clearData(2, callback);
                    } else if (callback != null) {
                        callback.onClearData(status);
                    }
                }
            });
            return;
        }
        core.clearHealthData(new BSBandCore.BSClearHealthDataInternalListener() {
            @Override
            public void onClearHealthData(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onClearData(status);
                }
            }
        });
    }

    /**
     * Clears with core argument 3 after the health-protocol check. The app listener is handed
     * straight to the core.
     */
    public void clearHealthData(final BSClearDataListener callback) {

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClearData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        if (core.devFunc != null && !core.devFunc.healthDataProtocolSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClearData(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        core.clearData(3, callback);
    }

    /**
     * Resets the live sport counters. Only the update check applies.
     */
    public void clearActualSportData(final BSClearActualSportDataListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClearActualSportData(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.clearActualSportData(new BSBandCore.BSClearActualSportDataInternalListener() {
            @Override
            public void onClearActualSportData(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onClearActualSportData(status);
                }
            }
        });
    }

    /**
     * Reads the two notification switches. Rejections report both as false.
     */
    public void getAncsSwitchSetting(final BSGetAncsSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false, false);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetAncsSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false, false);
                    }
                }
            });
            return;
        }
        core.getAncsSwitch(new BSBandCore.BSGetAncsSwitchInternalListener() {
            @Override
            public void onGetAncsSwitch(EnumCmdStatus status, boolean receiveCallNotice, boolean smsNotice) {
                if (callback != null) {
                    callback.onGetAncsSwitch(status, receiveCallNotice, smsNotice);
                }
            }
        });
    }

    /**
     * The reply carries the switch values the core returns, not the ones requested.
     */
    public void setAncsSwitchSetting(final boolean receiveCallNotice, final boolean smsNotice, final BSSetAncsSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false, false);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetAncsSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false, false);
                    }
                }
            });
            return;
        }
        core.setAncsSwitch(receiveCallNotice, smsNotice, new BSBandCore.BSSetAncsSwitchInternalListener() {
            @Override
            public void onSetAncsSwitch(EnumCmdStatus status, boolean receiveCallNotice, boolean smsNotice) {
                if (callback != null) {
                    callback.onSetAncsSwitch(status, receiveCallNotice, smsNotice);
                }
            }
        });
    }

    /**
     * Sends a missed-call count. The number is passed through unchecked.
     */
    public void ancsModifiyMissCall(final int missCallNum, final BSModifiyMissedCallListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onModifiyMissedCall(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.modifyMissedCall(missCallNum, new BSBandCore.BSModifiyMissedCallInternalListener() {
            @Override
            public void onModifiyMissedCall(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onModifiyMissedCall(status);
                }
            }
        });
    }

    /**
     * Forwards smsNum to the core's SMS notice command after the support and update checks.
     */
    public void ancsNoticeSms(final int smsNum, final BSNoticeSmsListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onNoticeSms(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onNoticeSms(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.noticeSms(smsNum, new BSBandCore.BSNoticeSmsInternalListener() {
            @Override
            public void onNoticeSms(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onNoticeSms(status);
                }
            }
        });
    }

    /**
     * Forwards the unread SMS count after the usual support and update checks.
     */
    public void ancsModifiyUnreadSms(final int unreadSms, final BSModifiyUnreadSmsListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onModifiyUnreadSms(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.modifyUnreadSms(unreadSms, new BSBandCore.BSModifiyUnreadSmsInternalListener() {
            @Override
            public void onModifiyUnreadSms(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onModifiyUnreadSms(status);
                }
            }
        });
    }

    /**
     * Asks the core to stop a running call notice. Needs ancsSupport like the other notice calls.
     */
    public void ancsStopNoticeCall(final BSStopNoticeCallListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStopNoticeCall(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.stopNoticeCall(new BSBandCore.BSStopNoticeCallInternalListener() {
            @Override
            public void onStopNoticeCall(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onStopNoticeCall(status);
                }
            }
        });
    }

    /**
     * Passes the caller's number string to the core unchecked.
     */
    public void ancsNoticeCall(final String callNum, final BSNoticeCallListener callback) {
        if (core.devFunc != null && !core.devFunc.ancsSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onNoticeCall(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onNoticeCall(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.noticeCall(callNum, new BSBandCore.BSNoticeCallInternalListener() {
            @Override
            public void onNoticeCall(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onNoticeCall(status);
                }
            }
        });
    }

    /**
     * Asks the core for the adapter state.
     */
    public boolean isBluetoothEnable() {
        return core.isBluetoothEnabled();
    }

    /**
     * Queues the switch-on request on the executor and re-posts the core's answer to the main
     * thread. During an update, or when the switch request cannot be queued, it returns false and
     * the listener is not called.
     */
    public boolean registerWeChat(final BSOnWeChatSwitchListener listener) {
        return registerWeChatSwitch(true, new BSOnWeChatSwitchListener() {
            @Override
            public void onSwitchState(final EnumCmdStatus status, final boolean isSuccess) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSwitchState(status, isSuccess);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the switch state and re-posts the answer to the main thread. During an update nothing
     * is sent and the listener is not called.
     */
    public void readWeChatStatus(final BSOnWeChatSwitchListener listener) {
        readWeChatSwitch(new BSOnWeChatSwitchListener() {
            @Override
            public void onSwitchState(final EnumCmdStatus status, final boolean isOn) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSwitchState(status, isOn);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports the core's servicesFound flag; no request is sent.
     */
    public boolean isWeChatAvailable() {
        return core.servicesFound;
    }

    /**
     * Queues the address request on the executor and returns true. Returns false during an update
     * or without a callback.
     */
    boolean requestWeChatAddress(final BSOnGetWeChatAddressListener callback) {
        if (updateMode) {
            return false;
        }
        if (callback == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                core.getWeChatAddress(callback);
            }
        });
        return true;
    }

    /**
     * Queues the switch change on the executor; the core calls back with the result.
     */
    private boolean registerWeChatSwitch(final boolean enable, final BSOnWeChatSwitchListener callback) {
        if (updateMode) {
            return false;
        }
        if (callback == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                core.switchWeChat(enable, callback);
            }
        });
        return true;
    }

    private boolean readWeChatSwitch(final BSOnWeChatSwitchListener callback) {
        if (updateMode) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                core.checkWeChatSwitch(callback);
            }
        });
        return true;
    }

    /**
     * Passes the notification and listener to the core after the update check.
     */
    public void pushActivityNotification(final BSActivityNotification activityNotification, final BSPushActivityNotificationListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPushActivityNotification(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.pushActivityNotification(activityNotification, callback);
    }

    /**
     * Both listeners are required; if either is null the call returns without any callback. The
     * remote event listener is handed to the core together with the mode.
     */
    public void enterRemoteMode(final BSRemoteMode.RemoteMode remoteMode, final BSEnterRemoteModeListener callback, final BSRemoteEventListener remoteEventListener) {
        if (callback == null || remoteEventListener == null) {
            return;
        }
        if (core.devFunc != null && !core.devFunc.remoteModeSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onEnterRemoteMode(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }
        core.enterRemoteMode(remoteMode, callback, remoteEventListener);
    }

    /**
     * Leaves remote mode. The same remoteModeSupport flag applies as when entering it.
     */
    public void exitRemoteMode(final BSExitRemoteModeListener callback) {
        if (core.devFunc != null && !core.devFunc.remoteModeSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onExitRemoteMode(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.exitRemoteMode(callback);
    }

    /**
     * Passes state, mode and listener straight to the core. Rejections report false and a null
     * mode.
     */
    public void setDisconnectAlarmSwitch(final boolean state, final BSDisconnectAlarmMode disconnectAlarmMode, final BSSetDisconnectAlarmSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.disconnectAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false, null);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false, null);
                    }
                }
            });
            return;
        }
        core.setDisconnectAlarmSwitch(state, disconnectAlarmMode, callback);
    }

    /**
     * Reads the disconnect alarm switch and its mode. Rejections report false and null.
     */
    public void getDisconnectAlarmSwitch(final BSGetDisconnectAlarmSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.disconnectAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false, null);
                    }
                }
            });
            return;
        }
        core.getDisconnectAlarmSwitch(callback);
    }

    /**
     * Read-modify-write: fetches the current distance, major and third value, then writes them
     * back with only the on flag changed. A failed read reports its status with false and skips
     * the write.
     */
    public void setLocBroadcastSwitch(final boolean on, final BSSetLocBroadcastSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.locateSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }
        core.getLocBroadcastSwitch(new BSBandCore.BSGetLocBroadcastSwitchInternalListener() {
            @Override
            public void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean state, int distance, int major, byte third, UUID uuid) {
                if (status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    Logger.debug(TAG, "get->set--->uuid=" + uuid.toString());
                    core.setLocBroadcastSwitch(on, distance, major, third, new BSBandCore.BSSetLocBroadcastSwitchInternalListener() {
                        @Override
                        public void onSetLocBroadcastSwitch(EnumCmdStatus status, boolean state, int distance, int major, byte third) {
                            if (callback != null) {
                                callback.onSetLocBroadcastSwitch(status, state);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onSetLocBroadcastSwitch(status, false);
                    }
                }
            }
        });
    }

    /**
     * Reports only the on/off state. Distance, major, third value and UUID from the read are not
     * passed on.
     */
    public void getLocBroadcastSwitch(final BSGetLocBroadcastSwitchListener callback) {
        if (core.devFunc != null && !core.devFunc.locateSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }
        core.getLocBroadcastSwitch(new BSBandCore.BSGetLocBroadcastSwitchInternalListener() {
            @Override
            public void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean state, int distance, int major, byte third, UUID uuid) {
                if (callback != null) {
                    callback.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, state);
                }
            }
        });
    }

    /**
     * Hands the raise-to-wake settings to the core after the support and update checks.
     */
    public void setRaiseAwake(final BSRaiseAwake raiseAwake, final BSSetRaiseAwakeListener callback) {
        if (core.devFunc != null && !core.devFunc.raise2AwakeSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.setRaiseAwake(raiseAwake, callback);
    }

    /**
     * Reads the raise-to-wake settings. Rejections carry null.
     */
    public void getRaiseAwake(final BSGetRaiseAwakeListener callback) {
        if (core.devFunc != null && !core.devFunc.raise2AwakeSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetRaise2AwakeSetting(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.getRaiseAwake(callback);
    }

    /**
     * Sets which display the band shows. Needs displaySelectionSupport.
     */
    public void setDeviceDisplaySelection(final BSDeviceDisplay identify, final BSSetDisplaySelectionListener callback) {
        if (core.devFunc != null && !core.devFunc.displaySelectionSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetDisplaySelection(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.setDisplaySelection(identify, callback);
    }

    /**
     * Reads the display selection. Rejections carry null.
     */
    public void getDeviceDisplaySelection(final BSGetDisplaySelectionListener callback) {
        if (core.devFunc != null && !core.devFunc.displaySelectionSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDisplaySelection(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.getDisplaySelection(callback);
    }

    /**
     * Asks the core to reset the band. Needs deviceResetSupport and no running update.
     */
    public void resetDevice(final BSResetDeviceListener callback) {
        if (core.devFunc != null && !core.devFunc.deviceResetSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResetDevice(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResetDevice(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.resetDevice(callback);
    }

    /**
     * Reads the do-not-disturb settings. Rejections carry null.
     */
    public void getUndisturbedSetting(final BSGetUndisturbedSettingListener callback) {
        if (core.devFunc != null && !core.devFunc.undisturbedSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, null);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.getUndisturbedSetting(callback);
    }


    /**
     * Writes the do-not-disturb settings passed in, after the support and update checks.
     */
    public void setUndisturbedSetting(final BSUndisturbedSetting undisturbedSetting, final BSSetUndisturbedSettingListener callback) {
        if (core.devFunc != null && !core.devFunc.undisturbedSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetUndisturbedSetting(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.setUndisturbedSetting(undisturbedSetting, callback);
    }

    /**
     * Passes the switch and target number to the core unchecked.
     */
    public void setSportsTargetAlarm(final boolean sportsTargetAlarmOpen, final int sportsTargetNumber, final BSSetSportsTargetAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.sportsTargetAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.setSportsTargetAlarm(sportsTargetAlarmOpen, sportsTargetNumber, callback);
    }

    /**
     * Reads the sports target alarm. Rejections report it as closed with a target of 0.
     */
    public void getSportsTargetAlarm(final BSGetSportsTargetAlarmListener callback) {
        if (core.devFunc != null && !core.devFunc.sportsTargetAlarmSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false, 0);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetSportsTargetAlarm(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false, 0);
                    }
                }
            });
            return;
        }
        core.getSportsTargetAlarm(callback);
    }

    /**
     * The word is always encoded as UTF-8 before the core sends it.
     */
    public void setCustomizedWord(final String customizedWord, final BSSetCustomizedWordListener callback) {
        if (core.devFunc != null && !core.devFunc.customizedWordDisplaySupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetCustomizedWord(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.setCustomizedWord(customizedWord, Charset.forName("UTF-8"), callback);
    }

    /**
     * Turns the customized word display on or off. Needs customizedWordDisplaySupport.
     */
    public void setCustomizedWordEnable(final boolean isOn, final BSSetCustomizedWordEnableListener callback) {
        if (core.devFunc != null && !core.devFunc.customizedWordDisplaySupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.setCustomizedWordEnable(isOn, callback);
    }

    /**
     * Reads whether the customized word is shown. Rejections report false.
     */
    public void getCustomizedWordEnable(final BSGetCustomizedWordEnableListener callback) {
        if (core.devFunc != null && !core.devFunc.customizedWordDisplaySupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, false);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetCustomizedWordEnable(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }
        core.getCustomizedWordEnable(callback);
    }

    /**
     * Lets apps check whether a firmware update is holding the command gate.
     */
    public boolean isUpdateMode() {
        return updateMode;
    }

    /**
     * Starts a firmware version check. The conditions are checked in this order: app ID and key
     * present, no update running, band in normal command mode, and a device type recorded at
     * connect time by onCheckDevType. Each failure posts its own error, and the server is queried
     * only when all pass.
     */
    public void checkDeviceFirmwareUpdate(BSDfuCheckListener out) {
        if (out == null) {
            return;
        }
        // Stored before the checks so that every error below, and the later server answer, reach
        // this listener.
        dfuCheckListener = out;
        if (!hasAppIdAndKey()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_INVALID_APP_ID_KEY, "Must append APP_ID and APP_KEY in AndroidManifest.xml !");
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_IS_DOING_DFU, "Device has been doing dfu !");
                }
            });
            return;
        }
        if (!BSBandCore.DeviceMode.MODE_NORMAL_CMD.equals(core.getDeviceMode())) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_DEVICE_IN_REMOTE_MODE, "Device is in Remote Mode !");
                }
            });
            return;
        }
        if (dfuCheckResult == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_UNSUPPORT_DEVICE, "Device is unsupport !");
                }
            });
        } else {
            requestFirmwareCheck();
        }


    }

    // the device advertises in update mode under its address with the last byte incremented
    private void makeUpdateDeviceInfo() {
        // Derives the update-mode target from the connected device. Example: AA:BB:CC:DD:EE:10
        // becomes AA:BB:CC:DD:EE:11, with the name DMDDEE11 built from the last three octets.
        // Without a device, a check result or a usable address nothing is set, and
        // requestFirmwareCheck then reports an error.
        BluetoothDevice device = core.getConnectedDevice();
        Logger.info(TAG, "makeUpdateDeviceInfo--->getConnectedDevice-->"
                + (device == null ? "" : device.getName() + " " + device.getAddress()));
        if (device == null || dfuCheckResult == null) {
            return;
        }
        String addr = device.getAddress();
        if (addr == null || addr.length() < 3) {
            return;
        }
        int index = addr.lastIndexOf(":") + 1;
        int addrLen = addr.length();

        String suffixStr = addr.substring(index, addrLen);
        // Parses the octet after the last colon as hex; a suffix that is not hex throws
        // NumberFormatException. After the byte mask, FF wraps to 00.
        byte suffix = (byte) (Integer.parseInt(suffixStr, 16) & 0xFF);
        suffix = suffix == 0xFF ? 0 : (byte) (suffix + 1 & 0xFF);

        suffixStr = String.format("%02x", suffix).toUpperCase();

        char[] addrChars = addr.toCharArray();
        char[] newChars = suffixStr.toCharArray();
        System.arraycopy(newChars, 0, addrChars, index, newChars.length);
        String updateDeviceAddress = new String(addrChars);

        String[] arr = updateDeviceAddress.split(":");
        int len = arr.length;
        if (len < 3) {
            return;
        }

        suffixStr = "";
        // Collects the last three octets in their original order by prepending from the end.
        for (int i = len - 1; i > len - 4; i--) {
            suffixStr = arr[i] + suffixStr;
        }
        String updateDeviceName = "DM" + suffixStr;
        Logger.info(TAG, "makeUpdateDeviceInfo--->update Name:" + updateDeviceName + " update Addr:" + updateDeviceAddress);
        dfuCheckResult.setUpdateDeviceName(updateDeviceName);
        dfuCheckResult.setUpdateDeviceAddress(updateDeviceAddress);
    }

    /**
     * Builds the server version request from the app ID and key, the update host chosen by
     * sdkDebug, the recorded device type and versions, and the package name, then runs it on the
     * executor.
     */
    private void requestFirmwareCheck() {
        CheckDeviceVersionRequest versionRequest = new CheckDeviceVersionRequest(new RequestCallback() {
            @Override
            public void onRequestFinished(BaseRequest request) {
                final CheckDeviceVersionRequest result = (CheckDeviceVersionRequest) request;
                // Result 0 is success. The answer counts only if the server's device type equals
                // the recorded one and is not -1.
                if (result.result == 0) {
                    if (dfuCheckResult.getmDeviceType() == result.beaconType &&
                            result.beaconType != -1) {
                        // This timestamp starts the ten-minute window that updateDeviceFirmware
                        // enforces.
                        dfuCheckResult.setCheckTime(SystemClock.uptimeMillis());
                        dfuCheckResult.setNewMajorVersion(result.majorVersion);
                        dfuCheckResult.setNewMinorVersion(result.minorVersion);
                        dfuCheckResult.setDownloadUrl(result.downloadUrl);
                        // Any difference counts as new, including a lower server version. Example:
                        // recorded 1.5 against server 1.6 or 0.9 gives true, and 1.5 against 1.5
                        // gives false.
                        dfuCheckResult.setHasNewVersion(
                                dfuCheckResult.getmOldMajorVersion() != result.majorVersion ||
                                        dfuCheckResult.getmOldMinorVersion() != result.minorVersion);
                        dfuCheckResult.setMustUpdate(BSDfuCheckResult.parseMustUpdate(result.mustUpdate));

                        // The update target must be derivable; otherwise the check is reported as
                        // an error even though the server answered.
                        makeUpdateDeviceInfo();

                        if (TextUtils.isEmpty(dfuCheckResult.getUpdateDeviceName()) ||
                                TextUtils.isEmpty(dfuCheckResult.getUpdateDeviceAddress())) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_UNSUPPORT_DEVICE, "Firmware file exist error !");
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The app receives BSDfuCheckResult.copyOf the stored result,
                                    // while the stored object stays in place for
                                    // updateDeviceFirmware.
                                    dfuCheckListener.onCheckFirmwareVersion(BSDfuCheckResult.copyOf(dfuCheckResult));
                                }
                            });
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_UNSUPPORT_DEVICE, "Device is unsupport !");
                            }
                        });
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Server codes are mapped as follows: 201 to firmware-is-new, 107 to
                            // invalid app ID or key, 502 to unsupported device. Any other code
                            // becomes a server error that carries the number.
                            if (result.result == 201) {
                                dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_FIRMWARE_IS_NEW, "Device is new !");
                            } else if (result.result == 107) {
                                dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_INVALID_APP_ID_KEY, "The appID or appKey is incorrect");
                            } else if (result.result == 502) {
                                dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_UNSUPPORT_DEVICE, "Device is unsupport !");
                            } else {
                                dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_SERVER_ERROR, "Server code:" + result.result);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRequestOccurError(int error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dfuCheckListener.onCheckFirmwareError(BSDfuCheckListener.EnumDfuCheckErr.ERR_CHECK_DFU_NETWORK_ERR, "Network connect error !");
                    }
                });
            }
        }, appInfo.getAppId(), appInfo.getAppKey(),
                BSBandJniHelper.getInstance().getConfigValue(sdkDebug
                        ? BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_HOST_OTA_SDK_DEBUG
                        : BSBandJniHelper.BSConfigJniKey.CONFIG_JNI_KEY_HOST_OTA_SDK),
                dfuCheckResult.getmDeviceType(),
                dfuCheckResult.getmOldMajorVersion(), dfuCheckResult.getmOldMinorVersion() + 0, appInfo.getPackageName());
        executor.execute(versionRequest);
    }

    /**
     * Asks the core to enter update mode and passes the status on. During an update it answers at
     * once on the calling thread.
     */
    private void changeDfuMode(final BSChangeDfuModeListener listener) {
        if (updateMode) {
            if (listener != null) {
                listener.onChangeDfuMode(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
            }
            return;
        }
        core.changeDfuMode(new BSBandCore.BSChangeDfuModeInternalListener() {
            @Override
            public void onChangeDfuMode(EnumCmdStatus status) {
                if (listener != null) {
                    listener.onChangeDfuMode(status);
                }
            }
        });
    }

    /**
     * Default flashing path: asks the band to enter update mode, and on success creates the
     * flasher from the downloaded folder and the derived update name and address. On failure
     * updateMode is cleared and the error goes to dfuListener on the core's callback thread,
     * without the main handler.
     */
    private void switchToNordicDfu() {
        core.changeDfuMode(new BSBandCore.BSChangeDfuModeInternalListener() {
            @Override
            public void onChangeDfuMode(EnumCmdStatus status) {
                if (status.equals(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED)) {
                    updateMode = true;
                    dfuManager = BSNordicDfuManager.create(context, dfuCheckResult.getDfuFile(), dfuCheckResult.getUpdateDeviceName(), dfuCheckResult.getUpdateDeviceAddress());
                    dfuManager.startDfu(dfuManagerListener);
                } else {
                    updateMode = false;
                    if (dfuListener != null) {
                        dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_CHANGED_UPDATE_MODE_FAILED, "SDK: Device changed update mode failed");
                    }
                }
            }
        });
    }

    /**
     * Starts a firmware update. It requires a listener, no running update, normal command mode, a
     * version check made within the last ten minutes, a derived update name and address, and an
     * existing external files folder. Returns true once the download is queued; each failure posts
     * an error and returns false.
     */
    public boolean updateDeviceFirmware(final BSDfuListener callback) {
        if (callback == null) {
            return false;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_ALREADY_UPDATING, "Update already start !");
                }
            });
            return false;
        }
        if (!BSBandCore.DeviceMode.MODE_NORMAL_CMD.equals(core.getDeviceMode())) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_DEVICE_IN_REMOTE_MODE, "Device is in Remote Mode !");
                }
            });
            return false;
        }
        // The listener becomes the static dfuListener for all later download and flashing events.
        dfuListener = callback;
        if (dfuCheckResult == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_NOT_CHECKED, "Must check version before update !");
                }
            });
            return false;
        } else if (SystemClock.uptimeMillis() - dfuCheckResult.getmCheckTime() > 600000L) {
            // a version check is only valid for ten minutes
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a check at uptime 1,000,000 ms followed by a call at 1,700,000 ms
                    // gives 700,000 ms, which is above 600,000, so the call fails.
                    dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_CHECKED_OVERTIME, "Must update in " + 10.0 + " minute(s) after checking version information !");
                }
            });
            return false;
        } else if (!TextUtils.isEmpty(dfuCheckResult.getUpdateDeviceName()) && !TextUtils.isEmpty(dfuCheckResult.getUpdateDeviceAddress())) {
            // The firmware is downloaded into the app's external files directory; without it the
            // update cannot start.
            File dfuFolder = context.getExternalFilesDir("");
            if (dfuFolder != null && dfuFolder.exists()) {
                startFirmwareDownload(dfuCheckResult.getDownloadUrl(), dfuFolder.getAbsolutePath());
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, "Can not make dfu file !");
                    }
                });
                return false;
            }
            return true;
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_OTHER_ERROR, "Can not find device !");
                }
            });
            return false;
        }
    }


    /**
     * Reads the static dfuListener, so updateDeviceFirmware must have stored a listener first.
     */
    static Class<? extends Activity> getRootActivityClass() {
        return dfuListener.getRootActivityClass();
    }

    /**
     * Sets updateMode before queueing the download, so commands are refused from this point on. A
     * second call while the flag is set only reports DFU_ERR_ALREADY_UPDATING.
     */
    private void startFirmwareDownload(String newVersionUrl, String folderPath) {
        if (!updateMode) {
            updateMode = true;
            executor.execute(new BSDownloadRequest(newVersionUrl, folderPath, true, downloadCallback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dfuListener != null) {
                        dfuListener.onDfuOccurError(BSDfuListener.EnumDfuErr.DFU_ERR_ALREADY_UPDATING, "Update already start !");
                    }
                }
            });
        }
    }

    /**
     * Reports disconnected when there is no core, otherwise the core's state.
     */
    public BSBluetoothDevice.BSDeviceStatus checkDeviceConnStatus() {
        if (core == null) {
            return BSBluetoothDevice.BSDeviceStatus.BLE_DEVICE_DISCONNECTED;
        }
        return core.getDeviceStatus();
    }

    /**
     * Returns BSBluetoothDevice.copy of the core's current device, or null without a core.
     */
    public BSBluetoothDevice getConnectedDevice() {
        if (core == null) {
            return null;
        }
        return BSBluetoothDevice.copy(core.currentDevice);
    }

    /**
     * Sends raw command bytes. Without a core the listener gets CMD_STATUS_DEVICE_NOT_CONNECTED
     * directly on the calling thread, together with the unsent bytes.
     */
    public void asyncSendCmd(ArrayList<Byte> cmds, BSSendCmdListener listener) {
        if (core == null) {
            listener.onSendCmd(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, cmds);
            return;
        }
        core.sendCmd(cmds, listener);
    }

    /**
     * Turns vibration on or off. Needs vibrationSupport.
     */
    public void updateBandShakeSwitch(final boolean on, final BSUpdateBandShakeListener callback) {
        if (core.devFunc != null && !core.devFunc.vibrationSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }

        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.setBandShakeEnable(on, callback);
    }

    /**
     * Passes count, time and space to the core unchanged and unchecked.
     */
    public void updateBandShake(final int count, final int time, final int space, final BSUpdateBandShakeListener callback) {
        if (core.devFunc != null && !core.devFunc.vibrationSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateBandShake(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.updateBandShake(count, time, space, callback);
    }

    /**
     * Sends the same request as getDeviceTime, with the same update check.
     */
    public void getDeviceTime2(final BSGetTimeListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetDeviceTime(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, 0, null);
                    }
                }
            });
            return;
        }

        core.getDeviceTimeAsync(new BSBandCore.BSGetTimeInternalListener() {
            @Override
            public void onGetDeviceTime(EnumCmdStatus status, long timestamp, TimeZone timeZone) {
                if (callback != null) {
                    callback.onGetDeviceTime(status, timestamp, timeZone);
                }
            }
        });
    }

    /**
     * No update or support check; the core's answer is forwarded as is.
     */
    public void getBtcInfo(final BSGetBtcInfoListener callback) {
        core.getBtcInfo(new BSGetBtcInfoListener() {
            @Override
            public void onGetBtcInfo(EnumCmdStatus status, ArrayList<Byte> info) {
                if (callback != null) {
                    callback.onGetBtcInfo(status, info);
                }
            }
        });
    }


    /**
     * Passes the command type, read type and command list to the core with no update or support
     * check.
     */
    public void setCardBalanceReadCmdAndType(byte readCmdType, byte readType, ArrayList<Byte[]> cmdArrValue, final BSSetCardBalanceReadCmdAndTypeListener callback) {
        core.setCardBalanceReadCmdAndType(readCmdType, readType, cmdArrValue, new BSSetCardBalanceReadCmdAndTypeListener() {
            @Override
            public void onSetCardBalanceReadCmdAndType(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onSetCardBalanceReadCmdAndType(status);
                }
            }
        });

    }


    /**
     * Reads back the stored command type, read type and command list. No update or support check
     * applies.
     */
    public void readCardBalanceReadCmdAndType(final BSReadCardBalanceReadCmdAndTypeListener callback) {
        core.readCardBalanceReadCmdAndType(new BSReadCardBalanceReadCmdAndTypeListener() {
            @Override
            public void onReadCardBalanceReadCmdAndType(EnumCmdStatus status, byte cmdType, byte readType, ArrayList<Byte[]> cmdList) {
                if (callback != null) {
                    callback.onReadCardBalanceReadCmdAndType(status, cmdType, readType, cmdList);
                }
            }
        });
    }


    /**
     * Passes the tag and values to the core unchecked and forwards its status.
     */
    public void setBoostRegisterParams(byte tag, ArrayList<Byte> values, final BSSetBoostRegisterParamsListener callback) {
        core.setBoostRegisterParams(tag, values, new BSSetBoostRegisterParamsListener() {
            @Override
            public void onSetBoostRegisterParams(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onSetBoostRegisterParams(status);
                }
            }
        });
    }


    /**
     * Reads back the tag and values the core returns.
     */
    public void readBoostRegisterParams(final BSReadBoostRegisterParamsListener callback) {
        core.readBoostRegisterParams(new BSReadBoostRegisterParamsListener() {
            @Override
            public void onReadBoostRegisterParams(EnumCmdStatus status, byte tag, ArrayList<Byte> values) {
                if (callback != null) {
                    callback.onReadBoostRegisterParams(status, tag, values);
                }
            }
        });
    }

    /**
     * Passes the display bytes to the core with no update or support check.
     */
    public void setCardBalanceShowWord(ArrayList<Byte> values, final BSSetCardBalanceShowWordListener callback) {
        core.setCardBalanceShowWord(values, new BSSetCardBalanceShowWordListener() {
            @Override
            public void onSetCardBalanceShowWord(EnumCmdStatus status) {
                if (callback != null) {
                    callback.onSetCardBalanceShowWord(status);
                }
            }
        });
    }


    /**
     * Shared state of a paged read in progress. Every call uses the same fields, so only one
     * readCardBalanceShowWord may run at a time.
     */
    byte cardBalanceIndex = 1;
    /**
     * Sum of the per-page lengths, held in a byte, so a total above 127 wraps into the negative
     * byte range.
     */
    byte cardBalanceTotal = 0;
    ArrayList<Byte> cardBalanceData = new ArrayList<>();

    /**
     * Resets the paging state and starts at page 1.
     */
    public void readCardBalanceShowWord(final BSReadCardBalanceShowWordListener callback) {
        cardBalanceIndex = 1;
        cardBalanceTotal = 0;
        cardBalanceData.clear();

        readCardBalanceShowWordInternal(callback);
    }

    // reads page after page; the result starts with page count, last page index and total length
    private void readCardBalanceShowWordInternal(final BSReadCardBalanceShowWordListener callback) {
        // Each successful page adds its data and length, and while pageIndex is below pages the
        // next page is requested from inside the callback. Example: 3 pages of 20, 20 and 10 bytes
        // end with a list that starts 3, 3, 50 and is followed by the 50 data bytes. Any failed
        // page reports its status with null, and earlier pages are discarded.
        core.readCardBalanceShowWord(cardBalanceIndex, new BSReadCardBalanceShowWordListener2() {
            @Override
            public void onReadCardBalanceShowWord2(EnumCmdStatus status, byte pages, byte pageIndex, byte lengthInPage, ArrayList<Byte> data) {
                if (status == EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED) {
                    cardBalanceData.addAll(data);
                    cardBalanceTotal += lengthInPage;
                    if (pageIndex < pages) {
                        cardBalanceIndex++;
                        readCardBalanceShowWordInternal(callback);
                    } else {
                        // Inserting at positions 0, 1 and 2 in turn leaves the order pages, last
                        // index, total.
                        cardBalanceData.add(0, pages);
                        cardBalanceData.add(1, cardBalanceIndex);
                        cardBalanceData.add(2, cardBalanceTotal);

                        callback.onReadCardBalanceShowWord(status, cardBalanceData);
                    }
                } else {
                    callback.onReadCardBalanceShowWord(status, null);
                }
            }
        });
    }

    /**
     * Starts a heart rate test. Rejections report 0 for both values.
     */
    public void startHeartRateTest(final BSStartHeartRateTestListener callback) {
        if (core.devFunc != null && !core.devFunc.heartRateTestSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED, 0, 0);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStartHeartRateTest(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, 0, 0);
                    }
                }
            });
            return;
        }
        core.startHeartRateTest(callback);
    }

    /**
     * Stops the heart rate test. Needs heartRateTestSupport.
     */
    public void closeHeartRateTest(final BSCloseHeartRateTestListener callback) {
        if (core.devFunc != null && !core.devFunc.heartRateTestSupport) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_FUNCTION_UNSUPPORTED);
                    }
                }
            });
            return;
        }
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCloseHeartRateTest(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }
        core.closeHeartRateTest(callback);
    }

    /**
     * Only the update check applies; the name is passed as given.
     */
    public void setCustomizedName(final String cName, final BSSetCustomizedNameListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSetCustomizedName(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.setCustomizedName(cName, callback);
    }

    /**
     * Clears the customized name after the update check.
     */
    public void clearCustomizedName(final BSClearCustomizedNameListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClearCustomizedName(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING);
                    }
                }
            });
            return;
        }

        core.clearCustomizedName(callback);
    }

    /**
     * Reads the band status. Rejections carry null.
     */
    public void getBandStatus(final BSGetBandStatusListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetBandStatus(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.getBandStatus(callback);
    }


    /**
     * Rejections report false; otherwise the core answers.
     */
    public void bindBand(final BSBindBandListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onBindBand(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }

        core.bindBand(callback);
    }


    /**
     * Rejections report false; otherwise the core answers.
     */
    public void notifyBandReadSK(final BSNotifyBandReadSKListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onNotifyBandReadSK(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }

        core.notifyBandReadSK(callback);
    }


    /**
     * Rejections carry null data.
     */
    public void getRondomNumberFromMCU(final BSGetRondomNumberFromMCUListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGetRondomNumberFromMCU(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, null);
                    }
                }
            });
            return;
        }

        core.getRandomNumberFromMcu(callback);
    }

    /**
     * Passes type and data to the core unchanged. Rejections report false.
     */
    public void passwordManagerWithType(EnumPwdType type, byte[] pwdDesData, final BSPasswordManagerWithTypeListener callback) {
        if (updateMode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPasswordManagerWithType(EnumCmdStatus.CMD_STATUS_OTHER_CMD_IS_EXECUTING, false);
                    }
                }
            });
            return;
        }

        core.passwordManagerWithType(type, pwdDesData, callback);
    }


    /**
     * Adapter states reported through BSBleStatusListener.
     */
    public enum EnumBleState {
        BLE_STATE_ON,
        BLE_STATE_NO_BLUETOOTH,
        BLE_STATE_OFF
    }

    public interface BSBleStatusListener {
        void onBleState(EnumBleState result, String msg);
    }

    /**
     * Registered for ACTION_STATE_CHANGED after a successful init. Only the final on and off
     * states are forwarded; the turning-on and turning-off states are ignored.
     */
    private class BleStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
                int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                Logger.info(TAG, "BleStatusReceiver--->previousState=" + preState + " state=" + currentState);
                if (currentState == BluetoothAdapter.STATE_ON) {
                    if (bleStateListener != null) {
                        bleStateListener.onBleState(EnumBleState.BLE_STATE_ON, "蓝牙已开启");
                    }
                } else if (currentState == BluetoothAdapter.STATE_OFF) {
                    core.isBluetoothEnabled();
                    if (bleStateListener != null) {
                        bleStateListener.onBleState(EnumBleState.BLE_STATE_OFF, "蓝牙未开启");
                    }
                }
            }
        }
    }

    /**
     * Per-connect options decoded from a bit mask: bit 0x01 is auto-connect and bit 0x02 is device
     * check. Example: flags 0x02 gives autoConnect false and checkDevice true, and flags 0 turns
     * both off.
     */
    private static class BSConnectHandler {
        static int FLAG_AUTO_CONNECT = 0x01;
        static int FLAG_CHECK_DEVICE = 0x02;

        private BSConnectDeviceListener listener = null;
        //标识位
        private int flags = 0;
        /**
         * The constructor always overwrites this initial value.
         */
        private boolean autoConnect = true;
        private boolean checkDevice = false;

        BSConnectHandler(BSConnectDeviceListener listener, int flags) {
            this.listener = listener;
            this.flags = flags;
            autoConnect = (flags & FLAG_AUTO_CONNECT) == FLAG_AUTO_CONNECT;
            checkDevice = (flags & FLAG_CHECK_DEVICE) == FLAG_CHECK_DEVICE;
        }
    }
}
