/*
 * Derives an 8-byte session key from two key arrays and two 32-bit nonces. nonce2 comes from the
 * caller and nonce1 is drawn at random on first use. computeKey interleaves the bytes of both
 * nonces into two words, A and B, mixes key bytes into each with an add and then a shift-xor step,
 * and stores both words big-endian in key. getKeyBytes returns that key alone, while toPacket puts
 * nonce1 and nonce2 in front of it.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import java.nio.ByteBuffer;

public class SessionKeyGenerator
{
    private byte[] keyA;
    private byte[] keyB;
    private long   nonce1;
    private long   nonce2;

    private static final byte[] seed = new byte[] { 0x00, 0x00, 0x00, 0x00 };
    private        byte[] key;

    public SessionKeyGenerator(byte[] keyA, byte[] keyB)
    {
        this.keyA = keyA;
        this.keyB = keyB;
    }

    public void setNonce2(long nonce2)
    {
        this.nonce2 = nonce2;
        this.nonce2 &= 0xffffffffL;
    }

    public byte[] computeKey()
    {
        long A, B;

        if (nonce1 == 0) {
            // nonce1 is drawn only while it is 0, so later computeKey calls reuse it. Its range of
            // 0 to 0x7ffe leaves its two high bytes at 0.
            nonce1 = (int) (Math.random() * 0x7fff) & 0xffff;
        }

        // A takes byte3 and byte1 of each nonce, and B takes byte2 and byte0. For example, nonce1
        // 0x1234 with nonce2 0x0A0B0C0D gives A = 0x00120A0C and B = 0x00340B0D.
        A = toUnsigned((int) bytesToLong(new byte[] {
                getByte3(nonce1), getByte1(nonce1),
                getByte3(nonce2), getByte1(nonce2),
        }));

        B = toUnsigned((int) bytesToLong(new byte[] {
                getByte2(nonce1), getByte0(nonce1),
                getByte2(nonce2), getByte0(nonce2),
        }));

        // Each byte is added and then mixed in with a shift-xor step
        for (int i = 0; i < 2; i++) {
            // keyA and keyB need at least 6 bytes each. A stays an unmasked long and may grow past
            // 32 bits, which fillKey drops. For example, an add that leaves A at 3 is followed by
            // 3 ^ 96 = 99.
            A += (keyA[i] & 0xff);
            A ^= (A << 5);
        }

        for (int i = 4; i < 6; i++) {
            B += (keyA[i] & 0xff);
            B ^= (B << 5);
        }

        for (int i = 2; i < 4; i++) {
            A += (keyB[i] & 0xff);
            A ^= (A << 5);
        }

        for (int i = 4; i < 6; i++) {
            B += (keyB[i] & 0xff);
            B ^= (B << 5);
        }

        for (int i = 0; i < 2; i++) {
            A += (seed[i] & 0xff);
            A ^= (A << 5);
        }

        for (int i = 2; i < 4; i++) {
            B += (seed[i] & 0xff);
            B ^= (B << 5);
        }

        fillKey(A, B);

        return key;
    }

    public byte[] getKeyBytes() {
        final byte[] bytes = computeKey();
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.put(bytes);

        return buffer.array();
    }

    @Override
    public String toString()
    {
        if (key == null) return "";
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < key.length; ++i) {
            stringBuilder.append(String.format("%02X%s", key[i], (i < key.length - 1) ? ":" : ""));
        }

        return stringBuilder.toString();
    }

    public static long bytesToLong(byte[] bytes)
    {
        long result = 0;

        for (int i = 0; i < bytes.length; i++) {
            // The result is big-endian, with the first byte highest. The shift is int arithmetic,
            // so a 4-byte array whose first byte is 0x80 or more sums to a negative value.
            // computeKey casts to int and applies toUnsigned to recover the 32-bit value.
            result += ((bytes[i] & 0xff) << (8 * (bytes.length - 1 - i)));
        }

        return result;
    }

    public byte[] toPacket()
    {
        byte[] key = computeKey();

        System.out.printf("nonce1 = %x, nonce2 = %x\n", nonce1, nonce2);

        // The packet is 16 bytes, big-endian: the low 32 bits of nonce1, then the low 32 bits of
        // nonce2, then the 8 key bytes.
        ByteBuffer packet = ByteBuffer.allocate(4 + 4 + key.length);

        packet.putInt((int) nonce1);
        packet.putInt((int) nonce2);
        packet.put(key);

        return packet.array();
    }

    private void fillKey(long A, long B)
    {
        key = new byte[8];
        key[0] = getByte3(A);
        key[1] = getByte2(A);
        key[2] = getByte1(A);
        key[3] = getByte0(A);

        key[4] = getByte3(B);
        key[5] = getByte2(B);
        key[6] = getByte1(B);
        key[7] = getByte0(B);
    }

    private long toUnsigned(int i)
    {
        return i & 0xffffffffL;
    }

    private byte getByte3(long nonce1)
    {
        return (byte) ((nonce1 >> 24) & 0xff);
    }

    private byte getByte1(long nonce1)
    {
        return (byte) ((nonce1 >> 8) & 0xff);
    }

    private byte getByte0(long nonce1)
    {
        return (byte) (nonce1 & 0xff);
    }

    private byte getByte2(long nonce1)
    {
        return (byte) ((nonce1 >> 16) & 0xff);
    }
}
