package com.talbetra.connectivity;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Create compatible BLE communication frames.
 */
public class BleCommands {

    /**
     * Frames that carry a serial number put it first, then pass through applyChecksum, which
     * replaces it with a 4-byte hash.
     */
    private static final String TAG = "BleUtils";

    private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();


    public static String toHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops sign extension: byte 0xFF is -1 and would index past the table; masked
            // it is 255, giving "ff". Example: {0x0A, 0xFF} gives "0aff".
            int b = bytes[i] & 0xff;
            hex[i * 2] = HEX_DIGITS[b >>> 4];
            hex[i * 2 + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(hex);
    }

    /**
     * Build a status request frame.
     *
     * @return The status request frame.
     */
    public static byte[] buildStatusRequest() {
        // Four zero bytes then 0x01, with no checksum.
        ByteBuffer data = ByteBuffer.allocate(5);
        data.put(new byte[]{0x00, 0x00, 0x00, 0x00});
        data.put((byte) 0x01);
        return data.array();
    }

    /**
     * Build a frame with command byte 0x02 after the serial number, with checksum applied.
     *
     * @param serialNumber serial number
     * @return The frame.
     */
    public static byte[] buildWriteFrame(byte[] serialNumber) {
        // Fixed at 5 bytes, so the serial number must be at most 4 bytes; array() returns all 5
        // bytes, zero past what was put.
        ByteBuffer data = ByteBuffer.allocate(5);
        data.put(serialNumber);
        data.put((byte) 0x02);
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    /**
     * Build an on/off frame.
     *
     * @param commandOn true if "on" command
     * @param serialNumber serial number
     * @return The on/off frame.
     */
    public static byte[] buildFlagFrame(boolean commandOn, byte[] serialNumber) {
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 1 + 1);
        data.put(serialNumber);
        data.put((byte) 0x01);
        data.put((byte) (commandOn ? 0x01 : 0x00));
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    /**
     * Build a timer data frame.
     *
     * @param settings The timer settings.
     * @return The timer settings frame, or null if the settings hold no time.
     */
    public static byte[] buildTimerFrame(int timerNum, TimerSettings settings, byte[] serialNumber) {

        byte[] timerBytes = settings.toBytes();
        if (timerBytes == null) return null;

        // Serial, command byte, timer number, then the 8 settings bytes.
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 1 + 9);
        data.put(serialNumber);
        data.put((byte) 0x03);

        data.put((byte) timerNum);
        data.put(timerBytes);
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    public static byte[] buildIndexFrame(int switchIdx, byte[] serialNumber) {
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 1 + 1);
        data.put(serialNumber);
        data.put((byte) 0x05);
        data.put((byte) switchIdx);
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    public static byte[] buildTimeFrame(TimeSynchroniser tsync, byte[] serialNumber) {
        // Serial, command byte and the 3 bytes of getData(); setNow must have been called, or
        // getData() is null.
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 4);
        data.put(serialNumber);
        data.put((byte) 0x01);
        data.put(tsync.getData());
        applyChecksum(data, serialNumber.length);
        return data.array();
    }


    /**
     * Seeds with the first byte sign-extended and shifted left 7, then mixes every byte as
     * unsigned with the length, wrapping on overflow. For {0x01}: 128*1000003 ^ 1 ^ 1 = 128000384,
     * stored little-endian as 80 21 a1 07. An empty array throws.
     */
    private static byte[] computeHash(byte[] bytes) {
        int hash;
        int multiplier;
        hash = bytes[0] << 7;
        multiplier = bytes.length;
        for (byte value : bytes)
            hash = (hash * 1000003) ^ (value & 0xff) ^ multiplier;
        // Keeps the result from ever being -1, that is ff ff ff ff.
        if (hash == -1) {
            hash = -2;
        }
        ByteBuffer hashVal = ByteBuffer.allocate(4);
        hashVal.order(ByteOrder.LITTLE_ENDIAN);
        hashVal.putInt(hash);
        return hashVal.array();

    }

    /**
     * Build a timer enable frame.
     *
     * @param commandOn True to enable, false to disable.
     * @return The timer enable frame.
     */
    public static byte[] buildEnableFrame(boolean commandOn, byte[] serialNumber) throws Exception {
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 1 + 1);
        data.put(serialNumber);
        // Same command byte as buildTimerFrame; only the one-byte payload and the frame length
        // differ.
        data.put((byte) 0x03);
        data.put((byte) (commandOn ? 0x01 : 0x00));
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    /**
     * Build a timer init frame.
     *
     * @return The timer init frame.
     */
    public static byte[] buildInitFrame() {
        // Only two bytes are written; the last two stay zero, and there is no serial or checksum.
        ByteBuffer data = ByteBuffer.allocate(4);
        data.put((byte) 0x01);
        data.put((byte) 0x00);
        return data.array();
    }

    /**
     * Build a timer clear frame.
     *
     * @param timerId Timer ID (0 to 4).
     * @return The timer clear frame.
     */
    public static byte[] buildTimerIdFrame(int timerId, byte[] serialNumber) {
        // An out-of-range id is only logged; its low 8 bits are still sent.
        if (timerId < 0 || timerId > 4) {
            Log.e(TAG, "timer id out of range");
        }
        ByteBuffer data = ByteBuffer.allocate(serialNumber.length + 1 + 1);
        data.put(serialNumber);
        data.put((byte) 0x04);
        data.put((byte) timerId);
        applyChecksum(data, serialNumber.length);
        return data.array();
    }

    /**
     * Overwrite the leading bytes with a hash of the payload followed by those leading bytes.
     * An all-zero prefix is kept as zeros.
     */
    public static void applyChecksum(ByteBuffer data, int startIdx) {
        // Takes the position as the frame end, so every byte must be put before this call. The
        // absolute puts below leave the position unchanged.
        int length = data.position();
        byte[] buffArr = data.array();
        ByteBuffer rearranged = ByteBuffer.allocate(length);
        // Hash input is the payload followed by the prefix: serial 0a 0b 0c 0d with payload 05 02
        // hashes 05 02 0a 0b 0c 0d.
        rearranged.put(buffArr, startIdx, length - startIdx);
        rearranged.put(buffArr, 0, startIdx);
        boolean returnZeros = true;
        // A zero-length prefix also counts as all zero and leaves the frame untouched.
        for (int i = 0; i < startIdx; i++) {
            if (buffArr[i] != 0) {
                returnZeros = false;
                break;
            }
        }

        if (returnZeros)
            for (int i = 0; i < startIdx; i++) data.put(i, (byte) 0x00);
        else {
            // The hash is always 4 bytes written from index 0, so it replaces exactly a 4-byte
            // serial number.
            byte[] checksumBuff = computeHash(rearranged.array());
            for (int i = 0; i < checksumBuff.length; i++)
                data.put(i, checksumBuff[i]);
        }
    }
}
