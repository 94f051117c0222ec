/*
 * A mutable holder for the reminder's settings; every value is stored as given, without checks. A
 * new instance is off, with hours 0, interval 0 and no weekday selected.
 */
package com.caltevan.bsbandlib.sdk;

/**
 * The sit (move) reminder: the hours it is active, the weekdays, the interval in minutes and whether
 * it is on.
 */
public class BSSitAlarm {

    private boolean sportAlarmOpen;
    private int mStartTimeOfSportAlarm_24H;
    private int mEndTimeOfSportAlarm_24H;
    /**
     * Seven flags, one per weekday, all false until set.
     */
    private boolean[] mSportAlarmRepeat_week = new boolean[7];
    private int mSportInterval;

    public boolean isSportAlarmOpen() {
        return sportAlarmOpen;
    }

    public void setSportAlarmOpen(boolean open) {
        sportAlarmOpen = open;
    }

    public int getmStartTimeOfSportAlarm_24H() {
        return mStartTimeOfSportAlarm_24H;
    }

    public void setmStartTimeOfSportAlarm_24H(int hour) {
        mStartTimeOfSportAlarm_24H = hour;
    }

    public int getmEndTimeOfSportAlarm_24H() {
        return mEndTimeOfSportAlarm_24H;
    }

    public void setmEndTimeOfSportAlarm_24H(int hour) {
        mEndTimeOfSportAlarm_24H = hour;
    }

    public boolean[] getmSportAlarmRepeat_week() {
        return mSportAlarmRepeat_week;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to it show here; a null or
     * wrong-length array is kept as well.
     */
    public void setmSportAlarmRepeat_week(boolean[] repeatWeek) {
        mSportAlarmRepeat_week = repeatWeek;
    }

    public int getmSportInterval() {
        return mSportInterval;
    }

    public void setmSportInterval(int minutes) {
        mSportInterval = minutes;
    }
}
