/*
 * Turns a GATT characteristic's property bit mask into readable text by testing each known Android
 * property flag in a fixed order and joining the names of the bits that are set with '|'.
 */
package com.caltevan.bsbandlib.utils;

import android.bluetooth.BluetoothGattCharacteristic;

public final class BleUtils {

    private BleUtils() {
    }

    /** Names of a GATT characteristic's property bits, joined with '|'. */
    public static String getCharPropertie(int properties) {
        StringBuilder sb = new StringBuilder();
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_BROADCAST, "BROADCAST");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_READ, "READ");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, "WRITE_NO_RESPONSE");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_WRITE, "WRITE_WITH_RESPONSE");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_NOTIFY, "NOTIFY");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_INDICATE, "INDICATE");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, "SIGNED_WRITE");
        add(sb, properties, BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS, "EXTENDED_PROPS");
        return sb.toString();
    }

    private static void add(StringBuilder sb, int properties, int bit, String name) {
        if ((properties & bit) != 0) {
            // The separator is added only when something is already in the builder, so 0x0A (READ
            // and WRITE) gives "READ|WRITE_WITH_RESPONSE" and a mask with none of these bits gives
            // an empty string.
            sb.append(sb.length() == 0 ? "" : "|").append(name);
        }
    }
}
