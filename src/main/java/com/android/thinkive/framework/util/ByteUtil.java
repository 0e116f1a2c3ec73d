/*
 * Converts ints and shorts to and from big-endian bytes.
 */
package com.android.thinkive.framework.util;

/**
 * Numbers in the framework's packets, in network byte order (big-endian).
 */
public class ByteUtil {

    public static byte[] intToBytes(int value) {
        // Highest byte first: 258 becomes {0, 0, 1, 2}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static int bytesToInt(byte[] bytes) {
        // Reads only the first four bytes. Masking with 0xff stops a byte's sign from spreading,
        // so {0, 0, 0, (byte) 0xff} gives 255, not -1.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }
}
