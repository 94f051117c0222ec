package com.caltevan.bsbandlib.utils;

/**
 * Value conversions for band settings: BCD time fields, weekday masks and digit checks.
 */
public final class AttrUtil {

    private AttrUtil() {
    }

    /** 0x59 gives 59. */
    public static int BCD2Int(byte bcd) {
        return (bcd >> 4 & 0x0F) * 10 + (bcd & 0x0F);
    }

    /** 59 gives 0x59; only the last two decimal digits are kept. */
    public static byte Int2BCD(int value) {
        value = Math.abs(value) % 100;
        return (byte) (value / 10 << 4 | value % 10);
    }

    /** Weekday i (Monday first) becomes bit i; bit 7 stays free for an on/off flag. */
    public static byte getRepeatBool2Byte(boolean[] week) {
        int mask = 0;
        for (int i = 0; week != null && i < week.length && i < 7; i++) {
            if (week[i]) mask |= 1 << i;
        }
        return (byte) mask;
    }

    public static boolean[] getRepeatByte2Bool(byte mask) {
        boolean[] week = new boolean[7];
        for (int i = 0; i < 7; i++) {
            week[i] = (mask >> i & 1) == 1;
        }
        return week;
    }

    public static boolean isAllNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
