package com.caltevan.bsbandlib.sdk;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the update of bands on a YiChip chip: that chip's update protocol is not in the
 * tree and no library for it is served, so a started update ends with DFU_ERR_DFU_PROTOCOL_ERROR
 * (a missing firmware file with DFU_ERR_FILE_IS_WRONG).
 */
public class BSYiChipDfuManager extends BSDfuBaseManager {

    private BSYiChipDfuManager(Context context, File firmwareFile) {
        super(context, firmwareFile);
    }

    public static BSYiChipDfuManager create(Context context, File firmwareFile) {
        return new BSYiChipDfuManager(context, firmwareFile);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void reset() {
    }

    @Override
    protected boolean startDfu(OnDfuManagerListener listener) {
        if (listener == null) return false;
        this.listener = listener;
        listener.onDfuOccurError(firmwareFile == null || !firmwareFile.isFile()
                ? OnDfuManagerListener.EnumDfuErr.DFU_ERR_FILE_IS_WRONG
                : OnDfuManagerListener.EnumDfuErr.DFU_ERR_DFU_PROTOCOL_ERROR);
        return false;
    }
}
