package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.utils.AttrUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The band's 13-byte info record in the old "AA" command family: read with AA 08 (reply AA 88 0D
 * and the record), written back with AA 06 0D and the record. Layout: battery, then the sleep
 * alarm (hour and minute in BCD, a flags byte) and the sit reminder (start and end hour in BCD, a
 * flags byte, the interval in minutes); the last five bytes go back as they came. A flags byte
 * holds the weekdays in bits 0-6 and the on switch in bit 7, as the multiple alarms do.
 */
public class BSBandInfo {

    private static final int LENGTH = 13;

    private final byte[] record = new byte[LENGTH];

    public boolean parse(List<Byte> reply) {
        if (reply == null || reply.size() < 3 + LENGTH) {
            return false;
        }
        for (int i = 0; i < LENGTH; i++) {
            record[i] = reply.get(3 + i);
        }
        return true;
    }

    public ArrayList<Byte> toByteList() {
        ArrayList<Byte> list = new ArrayList<>(Arrays.asList((byte) 0xAA, (byte) 0x06, (byte) LENGTH));
        for (byte b : record) {
            list.add(b);
        }
        return list;
    }

    public int getBattery() {
        return record[0] & 0xFF;
    }

    public int getSleepAlarmHour() {
        return AttrUtil.BCD2Int(record[1]);
    }

    public void setSleepAlarmHour(int hour) {
        record[1] = AttrUtil.Int2BCD(hour);
    }

    public int getSleepAlarmMinute() {
        return AttrUtil.BCD2Int(record[2]);
    }

    public void setSleepAlarmMinute(int minute) {
        record[2] = AttrUtil.Int2BCD(minute);
    }

    public boolean[] getSleepRepeatWeek() {
        return AttrUtil.getRepeatByte2Bool(record[3]);
    }

    public void setSleepRepeatWeek(boolean[] week) {
        record[3] = (byte) (record[3] & 0x80 | AttrUtil.getRepeatBool2Byte(week));
    }

    public boolean isSleepAlarmOpen() {
        return (record[3] & 0x80) != 0;
    }

    public void setSleepAlarmOpen(boolean open) {
        record[3] = (byte) (open ? record[3] | 0x80 : record[3] & 0x7F);
    }

    public int getSitStartTime() {
        return AttrUtil.BCD2Int(record[4]);
    }

    public void setSitStartTime(int hour) {
        record[4] = AttrUtil.Int2BCD(hour);
    }

    public int getSitEndTime() {
        return AttrUtil.BCD2Int(record[5]);
    }

    public void setSitEndTime(int hour) {
        record[5] = AttrUtil.Int2BCD(hour);
    }

    public boolean[] getSitRepeatWeek() {
        return AttrUtil.getRepeatByte2Bool(record[6]);
    }

    public void setSitRepeatWeek(boolean[] week) {
        record[6] = (byte) (record[6] & 0x80 | AttrUtil.getRepeatBool2Byte(week));
    }

    public boolean isSitAlarmOpen() {
        return (record[6] & 0x80) != 0;
    }

    public void setSitAlarmOpen(boolean open) {
        record[6] = (byte) (open ? record[6] | 0x80 : record[6] & 0x7F);
    }

    public int getSitInterval() {
        return record[7] & 0xFF;
    }

    public void setSitInterval(int minutes) {
        record[7] = (byte) minutes;
    }
}
