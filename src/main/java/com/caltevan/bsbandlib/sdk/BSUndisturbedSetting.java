/*
 * A mutable do-not-disturb holder whose values are stored without checks. A new instance is
 * disabled, covering 00:00 to 00:00.
 */
package com.caltevan.bsbandlib.sdk;

/**
 * Do-not-disturb: whether it is on and the period it covers.
 */
public class BSUndisturbedSetting {

    private boolean enable;
    private int startHour;
    private int startMin;
    /**
     * Stop hour and minute are kept as given, so a stop earlier than the start stays as it is.
     */
    private int stopHour;
    private int stopMin;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getStopHour() {
        return stopHour;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public int getStopMin() {
        return stopMin;
    }

    public void setStopMin(int stopMin) {
        this.stopMin = stopMin;
    }
}
