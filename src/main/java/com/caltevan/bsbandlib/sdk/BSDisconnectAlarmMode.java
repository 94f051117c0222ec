package com.caltevan.bsbandlib.sdk;

/**
 * How the band alarms when the phone's link drops; getTime is the delay, in seconds, that the
 * band is sent.
 */
public enum BSDisconnectAlarmMode {
    DISCONN_ALARM_MODE_DEFALUT(0);

    private final int time;

    BSDisconnectAlarmMode(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
