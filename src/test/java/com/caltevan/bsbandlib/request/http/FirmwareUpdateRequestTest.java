package com.caltevan.bsbandlib.request.http;

import static org.junit.Assert.assertEquals;

import com.caltevan.bsbandlib.support.Digest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The firmware check is signed like the other requests: MD5 of ct, op, appid, token and the app key. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateRequestTest {

    @Test
    public void firmwareCheckIsSignedWithTheAppKey() throws Exception {
        FirmwareUpdateRequest request = new FirmwareUpdateRequest(null, 3, 1, 2, "A1", "K1", "com.example.band");
        JSONObject body = request.requestBody;
        String source = body.getString("ct") + "f10501A1K1";
        assertEquals(Digest.toHex(new Digest(source.getBytes()).digest()).toUpperCase(Locale.US), body.getString("sign"));
    }
}
