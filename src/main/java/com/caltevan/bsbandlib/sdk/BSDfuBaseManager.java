/*
 * Base for firmware-update managers, holding the context, the firmware file, a band core reference
 * and the progress listener. The constructor records the runtime subclass name as the log tag and
 * then calls the subclass's init(). release() has the subclass reset and then drops the listener.
 * OnDfuManagerListener carries status changes, errors with a message and numeric progress back to
 * the caller.
 */
package com.caltevan.bsbandlib.sdk;

import android.content.Context;

import java.io.File;

public abstract class BSDfuBaseManager {

    protected Context context;
    protected BSBandCore bandCore;
    protected final String logTag;
    protected File firmwareFile;
    protected OnDfuManagerListener listener;

    protected BSDfuBaseManager(Context context,File firmwareFile) {
        // getClass() gives the concrete subclass, so each manager logs under its own simple name.
        logTag = this.getClass().getSimpleName();
        this.context = context;
        this.firmwareFile = firmwareFile;
        // init() runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so those subclass fields are not yet set when init() executes.
        init();
    }

    /**
     * Creates a manager with no firmware file; firmwareFile stays null.
     */
    protected BSDfuBaseManager(Context context) {
        this(context, null);
    }

    protected abstract void init();

    protected abstract void reset();

    protected abstract boolean startDfu(OnDfuManagerListener listener);

    /**
     * Ends this manager's update: the subclass clears its files and state, and the listener is
     * dropped.
     */
    public void release() {
        reset();
        listener = null;
    }

    public interface OnDfuManagerListener{

        /**
         * Each error constant carries a readable message returned by getErrMsg.
         */
        public enum EnumDfuErr{
            DFU_ERR_SDK_IS_DESTROIED("SDK is destroied !"),
            DFU_ERR_CAN_NOT_FIND_DEVICE("Can't find device !"),
            DFU_ERR_FILE_IS_WRONG("Firmware file is wrong !"),
            DFU_ERR_DFU_ERROR("Occur ERROR during installing !"),
            DFU_ERR_DFU_PROTOCOL_ERROR("get DFU protocol error !"),

            DFU_ERR_DFU_TRANSMIT_TIMEOUT("transmit timeout!"),
            DFU_ERR_NO_MORE_SPACE("device has no more space !");


            private String errMsg;

            private EnumDfuErr(String errMsg) {
                this.errMsg = errMsg;
            }

            public String getErrMsg() {
                return errMsg;
            }

            /**
             * Enum constants are single shared instances, so changing a message here changes it
             * for every user of that constant.
             */
            public void setErrMsg(String errMsg) {
                this.errMsg = errMsg;
            }
        }
        public enum EnumDfuStatus{
            DFU_STATUS_PREPARING,
            DFU_STATUS_START_SETUP,
            DFU_STATUS_SETUP_FINISH
        }

        /**
         * 当OTA状态改变时
         */
        public void onDfuStatusChanged(EnumDfuStatus status);

        /**
         * 当OTA过程发生错误
         */
        public void onDfuOccurError(EnumDfuErr err);

        /**
         * 当OTA进度发生变化时
         * @param progress 进度
         */
        public void onDfuProgress(int progress);

    }
}
