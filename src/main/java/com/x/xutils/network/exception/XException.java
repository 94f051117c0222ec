package com.x.xutils.network.exception;

import android.text.TextUtils;

import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;

/**
 * The type X exception.
 *
 */
public class XException extends Exception {

    /**
     * Success.
     */
    public static final int SYSTEM_SUCCESS = 200;
    /**
     * Invalid token.
     */
    public static final int INVALID_TOKEN = 401;
    /**
     * Expired token.
     */
    public static final int EXPIRED_TOKEN = 401;
    /**
     * Stays 0 when the exception is built from a message alone.
     */
    private int resultCode;
    private String detailMessage = "";

    /**
     * Instantiates a new X exception.
     *
     * @param message the message
     */
    public XException(String message) {
        super(message);
        // Holds the resolved text passed to super, so it equals getMessage().
        detailMessage = message;
    }

    /**
     * Instantiates a new X exception.
     *
     * @param resultBean the result bean
     */
    public XException(HttpResultNew resultBean) {
        // The bean must be non-null. Its message is resolved before resultCode is set because
        // this(...) has to come first.
        this(XException.getXExceptionMessage(resultBean.getCode(), resultBean.getMessage()));
        this.resultCode = resultBean.getCode();
    }

    /**
     * Instantiates a new X exception.
     *
     * @param resultBean the result bean
     */
    public XException(HttpResultListNew resultBean) {
        this(XException.getXExceptionMessage(resultBean.getCode(), resultBean.getMessage()));
        this.resultCode = resultBean.getCode();
    }

    /**
     * Instantiates a new X exception.
     *
     * @param code the code
     */
    @Deprecated
    public XException(int code) {
        this(XException.getXExceptionMessage(code, ""));
        this.resultCode = code;
    }

    /**
     * Instantiates a new X exception.
     *
     * @param code    the code
     * @param message the message
     */
    public XException(int code, String message) {
        this(XException.getXExceptionMessage(code, message));
        this.resultCode = code;
    }

    /**
     * Gets result code.
     *
     * @return the result code
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Gets detail message.
     *
     * @return the detail message
     */
    public String getDetailMessage() {
        return detailMessage;
    }

    /**
     * A non-empty message is returned as is, whatever the code. A null or empty message falls back
     * by code: 200 gives an empty string, and any other code gives a generic text ending in the
     * code, e.g. 500 ends with "code：500）".
     */
    private static String getXExceptionMessage(int code, String message) {
        String tmpMessage = "";
        if (!TextUtils.isEmpty(message))
            return message;
        switch (code) {
            case SYSTEM_SUCCESS:
                break;
            default:
                if (TextUtils.isEmpty(tmpMessage)) {
                    tmpMessage = "未知错误，请稍候再试。（" + "code：" + code + "）";
                }
                break;
        }
        return tmpMessage;
    }
}
