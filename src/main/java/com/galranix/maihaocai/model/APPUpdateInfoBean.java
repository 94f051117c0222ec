package com.galranix.maihaocai.model;

/**
 * One row of the app version list. versionUrl is the absolute address of the APK, and forceUpdate
 * 1 means the update cannot be skipped.
 */
public class APPUpdateInfoBean {
    private long versionCode;
    private String version;
    private String desc;
    private String versionUrl;
    private int forceUpdate;

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
