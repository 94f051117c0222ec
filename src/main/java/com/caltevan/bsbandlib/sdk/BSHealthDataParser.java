/*
 * Collects data type 3 and returns it as 8-byte records, dropping any trailing partial record.
 */
package com.caltevan.bsbandlib.sdk;

import java.util.List;

/**
 * Health data (type 3), 8 bytes a record.
 */
public class BSHealthDataParser extends BSNewProtocolDataParser {

    public BSHealthDataParser(EnumCmdStatus status) {
        super(3, status);
    }

    public List<byte[]> getData() {
        return records(8);
    }
}
