package com.caltevan.bsbandlib.sleepalgo;

/**
 * Versions of the sleep algorithm; V002 belongs to bands with the new sleep data protocol.
 */
public enum SleepAlgoVersion {
    VCOMB_NEW_V001("vcomb_new_v001"),
    VCOMB_NEW_V002("vcomb_new_v002");

    private final String versionName;

    SleepAlgoVersion(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
