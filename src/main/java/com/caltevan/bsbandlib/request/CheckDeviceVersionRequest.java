/*
 * Asks the server whether newer firmware exists for a given beacon type and firmware version. The
 * constructor fills the inherited POST fields with a signed parameter object and turns on JSON
 * parsing. run lets the base class perform the request, then copies result and the fields under
 * data into public fields before calling onRequestFinished.
 */
package com.caltevan.bsbandlib.request;

import com.caltevan.bsbandlib.support.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDeviceVersionRequest extends BaseRequest {

    private static final String TAG = "CheckDeviceVersionRequest";

    /**
     * Starts at 1; only a server result of 0 fills the fields below, otherwise they keep -1, ""
     * and 0.
     */
    public int result;
    public int beaconType;
    public int majorVersion;
    public int minorVersion;
    public String downloadUrl;
    public int mustUpdate;
    private static final int VERSION = 2;
    private final String opCode = "f10501";

    public CheckDeviceVersionRequest(RequestCallback callback, String pAppId, String pAppKey, String url, int pBeaconType, int pMajorVersion, int pMinorVersion, String pPackageName) {
        super(callback, pAppId, pAppKey);

        result = 1;
        beaconType = -1;
        majorVersion = -1;
        minorVersion = -1;
        downloadUrl = "";
        mustUpdate = 0;

        method = HttpMethod.POST;
        this.url = url;
        params = new JSONObject();

        try {
            // Current time in whole seconds, cast to int.
            params.put("ct", (int) (System.currentTimeMillis() / 1000));
            params.put("op", opCode);
            params.put("appid", appId);
            params.put("token", "");
            params.put("beacontype", pBeaconType);
            params.put("fmajorversion", pMajorVersion);
            params.put("fminorversion", pMinorVersion);
            params.put("sdk_vcode", 66);
            params.put("sdk_vendor", 2);
            JSONObject appInfo = new JSONObject();
            appInfo.put("os", 2);
            appInfo.put("package_name", pPackageName);

            params.put("appinfo", appInfo);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Must follow the puts above, because signing reads ct, op, appid and token from params.
        signRequest();

        // Makes the base run fill responseJson, which run below reads.
        parseJson = true;
    }

    @Override
    public void run() {
        super.run();
        // On failure the base class has already passed its error code to the callback, so nothing
        // more is done here.
        if (succeeded) {
            Logger.log(TAG, responseText);
            try {

                // A missing result or data key jumps to the catch, reporting 2002 without calling
                // onRequestFinished.
                result = responseJson.getInt("result");
                // throws JSONException when the response carries no "data"
                responseJson.getString("data");

                if (result == 0) {

                    final JSONObject json = responseJson.getJSONObject("data");
                    // optInt and optString fall back to the same defaults set in the constructor
                    // when a key is absent.
                    beaconType = json.optInt("beacontype", -1);
                    majorVersion = json.optInt("fmajorversion", -1);
                    minorVersion = json.optInt("fminorversion", -1);
                    downloadUrl = json.optString("download", "");
                    mustUpdate = json.optInt("mustupdate", 0);

                }
                // Called for nonzero results too, so the receiver must check result before using
                // the version fields.
                callback.onRequestFinished(this);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onRequestOccurError(2002);
            }
        }
    }

}
