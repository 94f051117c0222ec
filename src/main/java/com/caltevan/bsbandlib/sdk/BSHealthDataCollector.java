package com.caltevan.bsbandlib.sdk;

import java.util.List;

/**
 * The health records (8 bytes each) of one transfer.
 */
public class BSHealthDataCollector {

    private final List<byte[]> records;

    public BSHealthDataCollector(List<byte[]> records) {
        this.records = records;
    }
}
