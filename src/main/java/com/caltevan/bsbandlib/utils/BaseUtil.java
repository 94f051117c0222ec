package com.caltevan.bsbandlib.utils;

/**
 * Hex text and byte array conversions.
 */
public final class BaseUtil {

    private BaseUtil() {
    }

    /** "0AFF" gives {0x0A, 0xFF}; null for text that is not whole hex pairs. */
    public static byte[] formatHexString2ByteArray(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String formatByteArray2HexString(byte[] bytes, boolean upperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
