// Stand-in for the Sunmi Device Manager SDK's DeviceManagerException: an unchecked error carrying a code.
package com.sunmi.devicemanager.exception;

public class DeviceManagerException extends RuntimeException {
    private final int code;

    public DeviceManagerException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
