package com.caltevan.bsbandlib.sdk;

/**
 * Stand-in for the SDK's native library (JNI), which is not in the tree: it loads nothing and gives
 * only the BLE UUIDs that BSBandCore parses at its start. These are values of this stand-in's own:
 * the WeChat service 0xFEE7 with its address characteristic 0xFEC9, a Nordic UART pair for the
 * command channel and the standard client configuration descriptor. It holds no AES key for the
 * key file and no firmware host, so a key file cannot be decrypted and initSDK refuses it.
 */
public class BSBandJniHelper {

    public enum BSConfigJniKey {
        CONFIG_JNI_KEY_WECHAT_UUID,
        CONFIG_JNI_KEY_SEND_UUID,
        CONFIG_JNI_KEY_RECV_UUID,
        CONFIG_JNI_KEY_RECV_DESCRIPTOR_UUID,
        CONFIG_JNI_KEY_WECHAT_RECV_UUID,
        CONFIG_JNI_KEY_AES256_KEY_SDK,
        CONFIG_JNI_KEY_HOST_OTA_SDK,
        CONFIG_JNI_KEY_HOST_OTA_SDK_DEBUG
    }

    private static final BSBandJniHelper INSTANCE = new BSBandJniHelper();

    public static BSBandJniHelper getInstance() {
        return INSTANCE;
    }

    /** Nothing to load. */
    public boolean init() {
        return true;
    }

    public void release() {
    }

    /** Null for the AES key, the firmware hosts and anything else it does not hold. */
    public String getConfigValue(BSConfigJniKey key) {
        switch (key) {
            case CONFIG_JNI_KEY_WECHAT_UUID:
                return "0000fee7-0000-1000-8000-00805f9b34fb";
            case CONFIG_JNI_KEY_WECHAT_RECV_UUID:
                return "0000fec9-0000-1000-8000-00805f9b34fb";
            case CONFIG_JNI_KEY_SEND_UUID:
                return "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
            case CONFIG_JNI_KEY_RECV_UUID:
                return "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
            case CONFIG_JNI_KEY_RECV_DESCRIPTOR_UUID:
                return "00002902-0000-1000-8000-00805f9b34fb";
            default:
                return null;
        }
    }
}
