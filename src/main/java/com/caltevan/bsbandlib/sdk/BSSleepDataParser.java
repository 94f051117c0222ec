package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.sleepalgo.BSSleepAlgoData;
import com.caltevan.bsbandlib.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep data (type 2), 2 bytes a record, from the band or from saved hex records (parse).
 */
public class BSSleepDataParser extends BSNewProtocolDataParser {

    /** One sleep record. */
    public static class Data {
    }

    public BSSleepDataParser(EnumCmdStatus status) {
        super(2, status);
    }

    /** Takes saved records, one hex string each; other strings are skipped. */
    public void parse(List<String> hexRecords) {
        for (String hex : hexRecords) {
            byte[] bytes = BaseUtil.formatHexString2ByteArray(hex);
            if (bytes != null) {
                appendData(bytes);
            }
        }
    }

    public List<Data> getData() {
        List<Data> list = new ArrayList<>();
        for (int i = records(2).size(); i > 0; i--) {
            list.add(new Data());
        }
        return list;
    }

    public BSSleepAlgoData getAlgoData() {
        return records(2).isEmpty() ? null : new BSSleepAlgoData();
    }
}
