/*
 * Drives one firmware update through Nordic's DFU library. startDfu checks the file, registers
 * progressListener and starts BSNordicDfuService on the given address. The library's events then
 * reach the OnDfuManagerListener as a status change, a percent or an error. reset unregisters
 * progressListener, so no further events are forwarded after it.
 */
package com.caltevan.bsbandlib.sdk;

import android.content.Context;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Updates a band on a Nordic chip, after changeDfuMode has restarted it in its bootloader (which
 * advertises under the update name and address), through Nordic's DFU library and BSNordicDfuService.
 */
public class BSNordicDfuManager extends BSDfuBaseManager {

    private final String deviceName;
    private final String deviceAddress;

    /**
     * Each callback ignores the address and the library's codes and forwards one value; errors of
     * every type map to DFU_ERR_DFU_ERROR. The null checks guard against a listener that was never
     * set.
     */
    private final DfuProgressListenerAdapter progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDfuProcessStarting(String address) {
            if (listener != null) listener.onDfuStatusChanged(OnDfuManagerListener.EnumDfuStatus.DFU_STATUS_START_SETUP);
        }

        @Override
        public void onProgressChanged(String address, int percent, float speed, float avgSpeed, int part, int partsTotal) {
            if (listener != null) listener.onDfuProgress(percent);
        }

        @Override
        public void onDfuCompleted(String address) {
            if (listener != null) listener.onDfuStatusChanged(OnDfuManagerListener.EnumDfuStatus.DFU_STATUS_SETUP_FINISH);
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            if (listener != null) listener.onDfuOccurError(OnDfuManagerListener.EnumDfuErr.DFU_ERR_DFU_ERROR);
        }
    };

    private BSNordicDfuManager(Context context, File firmwareFile, String deviceName, String deviceAddress) {
        super(context, firmwareFile);
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public static BSNordicDfuManager create(Context context, File firmwareFile, String deviceName, String deviceAddress) {
        return new BSNordicDfuManager(context, firmwareFile, deviceName, deviceAddress);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void reset() {
        // Removes the same listener object that startDfu registered, which is why it is kept in a
        // field.
        DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
    }

    @Override
    protected boolean startDfu(OnDfuManagerListener listener) {
        // Without a listener nothing can be reported, so the update is refused with false and no
        // event is sent.
        if (listener == null) return false;
        this.listener = listener;
        if (firmwareFile == null || !firmwareFile.isFile()) {
            listener.onDfuOccurError(OnDfuManagerListener.EnumDfuErr.DFU_ERR_FILE_IS_WRONG);
            return false;
        }
        listener.onDfuStatusChanged(OnDfuManagerListener.EnumDfuStatus.DFU_STATUS_PREPARING);
        // Registered before the service starts, so its earliest events, such as the process
        // starting, are not missed.
        DfuServiceListenerHelper.registerProgressListener(context, progressListener);
        // The package must be a zip and is passed by absolute path; the target is the address and
        // name given at create.
        new DfuServiceInitiator(deviceAddress)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setZip(firmwareFile.getAbsolutePath())
                .start(context, BSNordicDfuService.class);
        return true;
    }
}
