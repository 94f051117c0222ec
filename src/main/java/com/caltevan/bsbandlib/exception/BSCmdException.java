package com.caltevan.bsbandlib.exception;

/**
 * Thrown by the core's send path: a timeout while writing or waiting for the reply, or a payload
 * that cannot be sent.
 */
public class BSCmdException extends Exception {

    public enum BSBandExceptionType {
        EXCEPTION_TYPE_TIMEOUT,
        EXCEPTION_TYPE_PARAMS_ERROR
    }

    private final BSBandExceptionType type;

    public BSCmdException(BSBandExceptionType type) {
        this(type.name(), type);
    }

    public BSCmdException(String message, BSBandExceptionType type) {
        super(message);
        this.type = type;
    }

    public BSBandExceptionType getExceptionType() {
        return type;
    }
}
