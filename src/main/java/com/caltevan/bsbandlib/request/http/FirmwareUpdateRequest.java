/*
 * Builds a signed JSON POST that sends a beacon type and firmware major and minor version to the
 * firmware service under operation code f10501. On result 0 it copies the returned type, version,
 * download link and update flag into public fields. The constructor fills and signs the body.
 * run() relies on the base class for sending and transport errors, then reports either a finish or
 * JSON error 2002 to the listener.
 */
package com.caltevan.bsbandlib.request.http;

import org.json.JSONException;
import org.json.JSONObject;

import com.caltevan.bsbandlib.support.Logger;

public class FirmwareUpdateRequest extends HttpJsonRequest {

    private final static String LOG_TAG = "CheckDeviceVersionRequest";
    private final String operationCode = "f10501";
    /**
     * Starts at 1 rather than -1 as in the accredit requests; only a parsed 0 fills the fields
     * below.
     */
    public int resultCode = 1;
    public int beaconType = -1;
    public int firmwareMajor = -1;
    public int firmwareMinor = -1;
    public String downloadUrl = "";
    public int mustUpdate = 0;

    public FirmwareUpdateRequest(RequestListener listener, int type, int majorVersion, int minorVersion, String
            appId, String appKey, String packageName) {
        super(listener);
        this.method = HttpMethod.POST;
        this.url = "https://firmware.service.example/php/sindex.php";
        this.requestBody = new JSONObject();
        try {
            this.requestBody.put("ct", (int) (System.currentTimeMillis() / 1000));
            this.requestBody.put("op", this.operationCode);
            this.requestBody.put("appid", appId);
            this.requestBody.put("appkey", appKey);
            this.requestBody.put("token", "");
            this.requestBody.put("beacontype", type);
            this.requestBody.put("fmajorversion", majorVersion);
            this.requestBody.put("fminorversion", minorVersion);
            this.requestBody.put("sdk_vcode", 66);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os", 2);
            jsonObject.put("package_name", packageName);
            this.requestBody.put("appinfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run after the puts above, since it reads ct, op, appid, token and appkey back from
        // the body.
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
                // On a non-zero result the fields keep their defaults (-1 for type and versions,
                // empty URL, mustUpdate 0). The same defaults apply to any key missing from data.
                if (this.resultCode == 0) {
                    JSONObject object = this.responseJson.getJSONObject("data");
                    this.beaconType = object.optInt("beacontype", -1);
                    this.firmwareMajor = object.optInt("fmajorversion", -1);
                    this.firmwareMinor = object.optInt("fminorversion", -1);
                    this.downloadUrl = object.optString("download", "");
                    this.mustUpdate = object.optInt("mustupdate", 0);
                }
                // The finish callback fires for every parsed result, so a caller must test
                // resultCode before using the firmware fields.
                this.listener.onRequestFinished(this);
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener
                        .onRequestOccurError(2002);
            }
        }
    }
}
