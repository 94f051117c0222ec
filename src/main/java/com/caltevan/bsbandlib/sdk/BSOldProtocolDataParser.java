package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import com.caltevan.bsbandlib.utils.BaseUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sports and sleep data under the band's old protocol: AA 0C announces the payload length and the
 * packet count, then AA 11 02 index fetches each packet. The packets share the length out evenly,
 * the last one taking what is left. The joined payload is a run of 8-byte records whose first byte
 * tells a sports record (0x01) from a sleep record (0x02).
 */
public class BSOldProtocolDataParser {

    private static final int RECORD = 8;

    private final int dataLength;
    private final int packetCount;
    private int packetsParsed;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final List<BSSportsData> sportsData = new ArrayList<>();
    private final List<BSSleepDataOld> sleepData = new ArrayList<>();

    /** For saved sleep records (parse). */
    public BSOldProtocolDataParser() {
        this(0, 0);
    }

    public BSOldProtocolDataParser(int dataLength, int packetCount) {
        this.dataLength = dataLength;
        this.packetCount = packetCount;
    }

    public int getRemainingCount() {
        return packetCount - packetsParsed;
    }

    /** Length of the next packet. */
    public int getPacketLength() {
        int perPacket = packetCount == 0 ? 0 : (dataLength + packetCount - 1) / packetCount;
        return Math.min(perPacket, dataLength - data.size());
    }

    /** False for a packet of the wrong length or one too many. */
    public boolean parsePacket(byte[] packet) {
        if (getRemainingCount() <= 0 || packet.length != getPacketLength()) {
            return false;
        }
        data.write(packet, 0, packet.length);
        packetsParsed++;
        return true;
    }

    public void finishParsing() {
        byte[] bytes = data.toByteArray();
        for (int i = 0; i + RECORD <= bytes.length; i += RECORD) {
            if (bytes[i] == 0x01) {
                sportsData.add(new BSSportsData());
            } else if (bytes[i] == 0x02) {
                sleepData.add(new BSSleepDataOld());
            }
        }
    }

    /** Takes saved sleep records, one hex string each. */
    public void parse(List<String> hexRecords) {
        for (String hex : hexRecords) {
            byte[] bytes = BaseUtil.formatHexString2ByteArray(hex);
            if (bytes != null) {
                data.write(bytes, 0, bytes.length);
            }
        }
        finishParsing();
    }

    public List<BSSportsData> getSportsDataList() {
        return sportsData;
    }

    public List<BSSleepDataOld> getSleepDataList() {
        return sleepData;
    }

    public BSSleepAlgoData getSleepAlgoData() {
        return sleepData.isEmpty() ? null : new BSSleepAlgoData();
    }
}
