package com.caltevan.bsbandlib.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The band's 14-byte user record, in the band's old "AA" command family: read with AA 07 (reply
 * AA 87 0E and the record), written back with AA 05 0E and the record.
 */
public class BSUserInfo {

    private static final int LENGTH = 14;

    private final byte[] record = new byte[LENGTH];

    /** Takes the record from a reply that starts with the three header bytes. */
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
        ArrayList<Byte> list = new ArrayList<>(Arrays.asList((byte) 0xAA, (byte) 0x05, (byte) LENGTH));
        for (byte b : record) {
            list.add(b);
        }
        return list;
    }
}
