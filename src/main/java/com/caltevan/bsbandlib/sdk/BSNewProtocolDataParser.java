package com.caltevan.bsbandlib.sdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects one data type that the band hands out in chunks under its newer protocol: 51 01 type
 * announces the total and chunk sizes, 51 02 type offset fetches the chunk at an offset, until an
 * empty one. Types: 1 sports, 2 sleep, 3 health.
 */
public abstract class BSNewProtocolDataParser {

    private final int type;
    private EnumCmdStatus status;
    /** requestParser reads no error byte from the reply, so this stays 0; a failed request shows in getStatus(). */
    private int errorCode;
    private int totalSize;
    private int dataSize;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    BSNewProtocolDataParser(int type, EnumCmdStatus status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public EnumCmdStatus getStatus() {
        return status;
    }

    public BSNewProtocolDataParser setStatus(EnumCmdStatus status) {
        this.status = status;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /** The chunk size the band announced; 0 means it has nothing to give. */
    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /** Bytes collected so far, which is where the next chunk starts. */
    public int getCurSize() {
        return data.size();
    }

    public void appendData(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    /** All the announced bytes arrived, in whole records of recordSize. */
    public boolean isDataValid(int recordSize) {
        return data.size() == totalSize && data.size() % recordSize == 0;
    }

    protected List<byte[]> records(int recordSize) {
        byte[] bytes = data.toByteArray();
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i + recordSize <= bytes.length; i += recordSize) {
            byte[] record = new byte[recordSize];
            System.arraycopy(bytes, i, record, 0, recordSize);
            list.add(record);
        }
        return list;
    }
}
