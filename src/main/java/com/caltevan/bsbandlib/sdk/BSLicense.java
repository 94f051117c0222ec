package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.support.Logger;

import java.util.List;

/**
 * The license that lets the SDK start: read from the AES-encrypted key file, or a preset chosen by
 * a loadConfig token. validateLicense accepts version 1 on the "Android" platform with this app
 * among its app ids and a device list.
 *
 * The presets' contents are not part of this SDK's sources: each preset carries only its type, so
 * validateLicense refuses it.
 */
public class BSLicense {

    private static final String TAG = "BSLicense";

    public enum BSLicenseType {
        LICENSE_TYPE_FORCE_BHSDK,
        LICENSE_TYPE_FORCE_TONGLIAN,
        LICENSE_TYPE_FORCE_GDSDK
    }

    private String desc;
    private String platform = "";
    private int version;
    private List<String> appIds;
    private List<Integer> deviceIds;
    private BSLicenseType licenseType;

    public static BSLicense presetLicense() {
        return preset(BSLicenseType.LICENSE_TYPE_FORCE_BHSDK);
    }

    public static BSLicense presetLicenseVariant() {
        return preset(BSLicenseType.LICENSE_TYPE_FORCE_TONGLIAN);
    }

    public static BSLicense presetLicenseAlternate() {
        return preset(BSLicenseType.LICENSE_TYPE_FORCE_GDSDK);
    }

    private static BSLicense preset(BSLicenseType type) {
        Logger.warn(TAG, "PRESET LICENSE: " + type.name() + " has no contents (no version, platform, apps or devices)");
        BSLicense license = new BSLicense();
        license.licenseType = type;
        return license;
    }

    /** Null for a license read from a key file. */
    public BSLicenseType getLicenseType() {
        return licenseType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public void setAppIds(List<String> appIds) {
        this.appIds = appIds;
    }

    public List<Integer> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
