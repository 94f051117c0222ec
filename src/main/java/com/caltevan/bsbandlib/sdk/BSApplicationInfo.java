package com.caltevan.bsbandlib.sdk;

/**
 * The app as the SDK's servers know it: package name, app id and key (from the manifest's
 * "appid" and "appkey" meta-data) and secret. The forced infos belong to the preset licenses;
 * like those, their contents are not part of this SDK's sources, so they carry none.
 */
public class BSApplicationInfo {

    private final String packageName;
    private String appId;
    private String appKey;
    private String appSecret;

    public BSApplicationInfo(String packageName) {
        this.packageName = packageName;
    }

    public static BSApplicationInfo forcedSdkInfo() {
        return new BSApplicationInfo(null);
    }

    public static BSApplicationInfo forcedPartnerInfo() {
        return new BSApplicationInfo(null);
    }

    public static BSApplicationInfo forcedAltSdkInfo() {
        return new BSApplicationInfo(null);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
