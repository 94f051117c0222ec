package com.caltevan.bsbandlib.sdk;

/**
 * A notification the app pushes to the band: its type and the parameter bytes sent with it.
 */
public class BSActivityNotification {

    private final int type;
    private final byte[] paramData;

    public BSActivityNotification(int type, byte[] paramData) {
        this.type = type;
        this.paramData = paramData;
    }

    public int getType() {
        return type;
    }

    public byte[] getParamData() {
        return paramData;
    }
}
