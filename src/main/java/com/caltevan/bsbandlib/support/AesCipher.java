package com.caltevan.bsbandlib.support;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the SDK's key file: AES (ECB, PKCS#5 padding) with the key text that the native
 * library supplies. Without a key nothing can be decrypted.
 */
public final class AesCipher {

    private static final String TAG = "AesCipher";

    private AesCipher() {
    }

    /** Null when there is no key or the data does not decrypt with it. */
    public static byte[] decrypt(String key, byte[] data) {
        if (key == null || key.isEmpty()) {
            Logger.warn(TAG, "DECRYPT FAILED: no AES key");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.warn(TAG, "DECRYPT FAILED: " + e);
            return null;
        }
    }
}
