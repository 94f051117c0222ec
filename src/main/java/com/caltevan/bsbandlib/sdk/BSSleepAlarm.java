/*
 * A mutable holder for one alarm; the no-argument constructor gives an alarm that is off, set to
 * hour 0, minute 0, with no repeat days.
 */
package com.caltevan.bsbandlib.sdk;

/**
 * One sleep (wake-up) alarm: time, the weekdays it repeats on (Monday first) and whether it is on.
 */
public class BSSleepAlarm {

    private boolean sleepAlarmOpen;
    private int mSleepAlarmHour;
    private int mSleepAlarmMinute;
    private boolean[] mSleepAlarmRepeat_week = new boolean[7];

    public BSSleepAlarm() {
    }

    /**
     * The repeat array is stored itself, not copied, so the caller's later changes show here; hour
     * and minute are not range-checked.
     */
    public BSSleepAlarm(boolean open, int hour, int minute, boolean[] repeatWeek) {
        sleepAlarmOpen = open;
        mSleepAlarmHour = hour;
        mSleepAlarmMinute = minute;
        mSleepAlarmRepeat_week = repeatWeek;
    }

    public boolean isSleepAlarmOpen() {
        return sleepAlarmOpen;
    }

    public void setSleepAlarmOpen(boolean open) {
        sleepAlarmOpen = open;
    }

    public int getmSleepAlarmHour() {
        return mSleepAlarmHour;
    }

    public void setmSleepAlarmHour(int hour) {
        mSleepAlarmHour = hour;
    }

    public int getmSleepAlarmMinute() {
        return mSleepAlarmMinute;
    }

    public void setmSleepAlarmMinute(int minute) {
        mSleepAlarmMinute = minute;
    }

    public boolean[] getmSleepAlarmRepeat_week() {
        return mSleepAlarmRepeat_week;
    }

    /**
     * Replaces the array by reference; a null or wrong-length array is accepted unchanged.
     */
    public void setmSleepAlarmRepeat_week(boolean[] repeatWeek) {
        mSleepAlarmRepeat_week = repeatWeek;
    }
}
