package openapi;

import java.util.HashMap;
import java.util.Map;

/**
 * A raw HashMap subclass; the second constructor copies every given string pair.
 */
public class AlipayHashMap extends HashMap {
    public AlipayHashMap() {
    }

    public AlipayHashMap(Map<String, String> params) {
        this.putAll(params);
    }
}
