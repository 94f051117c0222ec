/*
 * Mutable holder with no validation: every field starts at its Java default (0, false or null)
 * until its setter runs, and copyOf duplicates all twelve fields into a fresh instance.
 */
package com.caltevan.bsbandlib.sdk;

import java.io.File;

/**
 * The installed and the offered firmware of the connected band, filled in by the version check and
 * read by the update.
 */
public class BSDfuCheckResult {

    /**
     * Int fields stay 0 until their setters run, so a 0 version or device type can also mean the
     * value was never filled in.
     */
    private int mDeviceType;
    private int mOldMajorVersion;
    private int mOldMinorVersion;
    private int mNewMajorVersion;
    private int mNewMinorVersion;
    /**
     * Download location from the check, null until setDownloadUrl runs.
     */
    private String downloadUrl;
    /**
     * Local firmware file, null until set; copyOf shares the same File reference.
     */
    private File dfuFile;
    private long mCheckTime;
    /**
     * Name and address of the device the update targets, stored as plain strings and null until
     * set.
     */
    private String updateDeviceName;
    private String updateDeviceAddress;
    private boolean hasNewVersion;
    private boolean mustUpdate;

    /** The server sends 1 for an update the band must take. */
    public static boolean parseMustUpdate(int value) {
        // Any value other than exactly 1 maps to false, so 1 gives true while 0, 2 or -1 all give
        // false.
        return value == 1;
    }

    /**
     * Field-by-field shallow copy: a null other throws NullPointerException on the first read, and
     * the File and String references are shared, but both types are immutable, so neither object
     * can change the other's values through them.
     */
    public static BSDfuCheckResult copyOf(BSDfuCheckResult other) {
        BSDfuCheckResult copy = new BSDfuCheckResult();
        copy.mDeviceType = other.mDeviceType;
        copy.mOldMajorVersion = other.mOldMajorVersion;
        copy.mOldMinorVersion = other.mOldMinorVersion;
        copy.mNewMajorVersion = other.mNewMajorVersion;
        copy.mNewMinorVersion = other.mNewMinorVersion;
        copy.downloadUrl = other.downloadUrl;
        copy.dfuFile = other.dfuFile;
        copy.mCheckTime = other.mCheckTime;
        copy.updateDeviceName = other.updateDeviceName;
        copy.updateDeviceAddress = other.updateDeviceAddress;
        copy.hasNewVersion = other.hasNewVersion;
        copy.mustUpdate = other.mustUpdate;
        return copy;
    }

    public int getmDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public int getmOldMajorVersion() {
        return mOldMajorVersion;
    }

    public void setOldMajorVersion(int version) {
        mOldMajorVersion = version;
    }

    public int getmOldMinorVersion() {
        return mOldMinorVersion;
    }

    public void setOldMinorVersion(int version) {
        mOldMinorVersion = version;
    }

    public void setNewMajorVersion(int version) {
        mNewMajorVersion = version;
    }

    public void setNewMinorVersion(int version) {
        mNewMinorVersion = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public File getDfuFile() {
        return dfuFile;
    }

    public void setDfuFile(File dfuFile) {
        this.dfuFile = dfuFile;
    }

    public long getmCheckTime() {
        return mCheckTime;
    }

    public void setCheckTime(long checkTime) {
        mCheckTime = checkTime;
    }

    public String getUpdateDeviceName() {
        return updateDeviceName;
    }

    public void setUpdateDeviceName(String name) {
        updateDeviceName = name;
    }

    public String getUpdateDeviceAddress() {
        return updateDeviceAddress;
    }

    public void setUpdateDeviceAddress(String address) {
        updateDeviceAddress = address;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
}
