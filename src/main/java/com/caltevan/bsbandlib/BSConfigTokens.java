package com.caltevan.bsbandlib;

/**
 * Tokens for BSBandSDKManager.loadConfig, joined with '|'.
 */
public final class BSConfigTokens {

    /** Turns the SDK's log on. */
    public static final String LOG_ENABLE = "log_enable";
    /** Firmware checks go to the debug update host. */
    public static final String OTA_DEBUG = "ota_debug";
    /** Chooses a preset license instead of a key file (BSLicense.presetLicense...). */
    public static final String PRESET_LICENSE = "preset_license";
    public static final String PRESET_LICENSE_VARIANT = "preset_license_variant";
    public static final String PRESET_LICENSE_ALTERNATE = "preset_license_alternate";

    private BSConfigTokens() {
    }
}
