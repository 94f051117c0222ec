package com.caltevan.bsbandlib.sdk;

import java.util.ArrayList;

/**
 * One command frame, before the 0xC0 escaping that BSBandCore adds on the wire. The bytes follow
 * the order in which the core fills a request:
 * <pre>
 * [ipc code][reserved][code high][code low][property number][property id][protocol version][data...]
 * </pre>
 * A request carries its sequence number in the two code bytes. A reply carries there the number
 * of data bytes that follow (BSDevFuncManager.parseDevFunc checks the device-type reply against
 * it), so a reply is good when its header is complete and that count matches.
 */
public class CmdItem {

    static final int HEADER_LENGTH = 7;

    private byte ipcCode;
    private byte reserved;
    private byte subCodeHigh;
    private byte subCodeLow;
    private byte propertyNumber;
    private byte propertyId;
    private byte protocolVersion;
    private byte[] data = new byte[0];
    private boolean success;

    public void setIpcCode(byte ipcCode) {
        this.ipcCode = ipcCode;
    }

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public void setSubCodeHigh(byte subCodeHigh) {
        this.subCodeHigh = subCodeHigh;
    }

    public void setSubCodeLow(byte subCodeLow) {
        this.subCodeLow = subCodeLow;
    }

    public void setPropertyNumber(byte propertyNumber) {
        this.propertyNumber = propertyNumber;
    }

    public void setPropertyId(byte propertyId) {
        this.propertyId = propertyId;
    }

    public void setProtocolVersion(byte protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public void setDataList(ArrayList<Byte> dataList) {
        data = new byte[dataList == null ? 0 : dataList.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataList.get(i);
        }
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        bytes[0] = ipcCode;
        bytes[1] = reserved;
        bytes[2] = subCodeHigh;
        bytes[3] = subCodeLow;
        bytes[4] = propertyNumber;
        bytes[5] = propertyId;
        bytes[6] = protocolVersion;
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }

    /**
     * Never null: a frame shorter than the header gives an item whose isSuccess is false.
     */
    public static CmdItem fromBytes(byte[] bytes) {
        CmdItem item = new CmdItem();
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            return item;
        }
        item.ipcCode = bytes[0];
        item.reserved = bytes[1];
        item.subCodeHigh = bytes[2];
        item.subCodeLow = bytes[3];
        item.propertyNumber = bytes[4];
        item.propertyId = bytes[5];
        item.protocolVersion = bytes[6];
        item.data = new byte[bytes.length - HEADER_LENGTH];
        System.arraycopy(bytes, HEADER_LENGTH, item.data, 0, item.data.length);
        int count = (item.getDevCodeHigh() & 0xFF) << 8 | (item.getDevCodeLow() & 0xFF);
        item.success = count == item.data.length;
        return item;
    }

    public boolean isIpcCode(byte code) {
        return ipcCode == code;
    }

    public byte getDevCodeHigh() {
        return subCodeHigh;
    }

    public byte getDevCodeLow() {
        return subCodeLow;
    }

    public boolean isSuccess() {
        return success;
    }

    public byte[] getData() {
        return data;
    }

    public ArrayList<Byte> getDataList() {
        ArrayList<Byte> list = new ArrayList<>(data.length);
        for (byte b : data) {
            list.add(b);
        }
        return list;
    }

    /**
     * Appends the one-byte sum of the payload, which the band's "AA" commands end with.
     */
    public static void appendChecksum(ArrayList<Byte> payload) {
        int sum = 0;
        for (Byte b : payload) {
            sum += b & 0xFF;
        }
        payload.add((byte) sum);
    }
}
