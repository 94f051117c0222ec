/*
 * Builds a signed JSON POST for the accredit service under operation code w10101, with the same
 * device and app fields as the query request. When run, it records the server result and, on
 * result 0, the accredit time from data. Construction must finish signing before run() sends the
 * body through the base class.
 */
package com.caltevan.bsbandlib.request.http;

import org.json.JSONException;
import org.json.JSONObject;

import com.caltevan.bsbandlib.support.Logger;

public class DeviceAccreditRequest extends HttpJsonRequest {

    private final static String LOG_TAG = "CheckDeviceVersionRequest";
    private final String operationCode = "w10101";
    public int resultCode = -1;
    /**
     * Remains 0 unless the result is 0; a missing accredit_time also leaves 0, since optLong falls
     * back to it.
     */
    public long accreditTime = 0;

    public DeviceAccreditRequest(RequestListener listener, String deviceNo, String
            macAddress, String appId, String appKey, String packageName) {
        super(listener);
        this.method = HttpMethod.POST;
        this.url = "https://accredit.service.example/app/api/sindex.php";
        this.requestBody = new JSONObject();
        try {
            // Seconds since the epoch, cast to int; it becomes the first piece of the signature
            // source.
            this.requestBody.put("ct", (int) (System.currentTimeMillis() / 1000));
            this.requestBody.put("op", this.operationCode);
            this.requestBody.put("appid", appId);
            this.requestBody.put("appkey", appKey);
            this.requestBody.put("token", "");
            this.requestBody.put("device_no", deviceNo);
            this.requestBody.put("mac_address", macAddress);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os", 2);
            jsonObject.put("package_name", packageName);
            this.requestBody.put("appinfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.signRequest();
        this.parseJson = true;
    }

    @Override
    public void run() {
        super.run();
        if (this.success) {
            Logger.log(LOG_TAG, this.responseText);
            try {
                this.resultCode = this.responseJson.getInt("result");
                this.responseJson.getString("data");
                if (this.resultCode == 0) {
                    JSONObject object= this.responseJson.getJSONObject("data");
                    this.accreditTime = object.optLong("accredit_time");
                }
                // Reached for any parsed result, including non-zero ones, so callers must check
                // resultCode themselves.
                this.listener.onRequestFinished(this);
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener
                        .onRequestOccurError(2002);
            }
        }
    }
}
