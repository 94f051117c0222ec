/*
 * Collects data type 1 and splits it into 16-byte records.
 */
package com.caltevan.bsbandlib.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sports data (type 1), 16 bytes a record.
 */
public class BSSportsDataParser extends BSNewProtocolDataParser {

    public BSSportsDataParser(EnumCmdStatus status) {
        super(1, status);
    }

    public List<BSSportsData> getData() {
        List<BSSportsData> list = new ArrayList<>();
        // One BSSportsData is created per whole 16-byte record: 40 collected bytes give 2, and the
        // trailing 8 bytes are left out.
        for (int i = records(16).size(); i > 0; i--) {
            list.add(new BSSportsData());
        }
        return list;
    }
}
