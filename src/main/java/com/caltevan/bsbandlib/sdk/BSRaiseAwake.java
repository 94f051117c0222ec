/*
 * An immutable raise-to-wake setting: all five values are fixed at construction and stored as
 * given.
 */
package com.caltevan.bsbandlib.sdk;

/**
 * Raise-to-wake: the screen lights when the wrist is raised between the start and end times.
 */
public class BSRaiseAwake {

    private final int mStartHour;
    private final int mStartMin;
    private final int mEndHour;
    private final int mEndMin;
    private final boolean open;

    /**
     * Start and end are hour-minute pairs with no range checks, and nothing here orders them, so
     * an end earlier than the start is kept as it is.
     */
    public BSRaiseAwake(int startHour, int startMin, int endHour, int endMin, boolean open) {
        mStartHour = startHour;
        mStartMin = startMin;
        mEndHour = endHour;
        mEndMin = endMin;
        this.open = open;
    }

    public int getmStartHour() {
        return mStartHour;
    }

    public int getmStartMin() {
        return mStartMin;
    }

    public int getmEndHour() {
        return mEndHour;
    }

    public int getmEndMin() {
        return mEndMin;
    }

    public boolean isOpen() {
        return open;
    }
}
