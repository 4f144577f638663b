/*
 * Formats bytes, including a GATT characteristic's or descriptor's current value, as
 * dash-separated hex for display, and parses plain hex strings back into bytes.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public class HexUtils {

    /**
     * Converts byte array to hex string
     */
    public static String toHex(byte[] buf) {
        // Null or empty input gives an empty string with no "(0x) " prefix.
        if (buf == null || buf.length == 0)
            return "";

        // Two digits per byte plus one dash between neighbours; 3 bytes need 8 chars, giving for
        // example "(0x) 0A-FF-10".
        char[] result = new char[2 * buf.length + buf.length - 1];
        int i;

        for (i = 0; i < buf.length; i++) {
            int v = buf[i] & 0xFF;
            result[3 * i] = hexDigits[v >>> 4];
            result[3 * i + 1] = hexDigits[v & 0xF];
            if (i != buf.length - 1)
                result[3 * i + 2] = '-';
        }

        return "(0x) " + new String(result);
    }

    private final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String characteristicToHex(BluetoothGattCharacteristic c) {
        return toHex(c.getValue());
    }

    public static String descriptorToHex(BluetoothGattDescriptor d) {
        return toHex(d.getValue());
    }

    /**
     * Converts hex string to byte array
     */
    public static byte[] fromHex(String hex) {
        // Expects an even number of hex digits with no prefix or dashes, so toHex output is not
        // accepted; for example "0aff" gives {10, -1}, and an odd length throws at the last pair.
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }

        return bytes;
    }
}
