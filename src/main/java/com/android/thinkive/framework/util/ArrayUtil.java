/*
 * Copies slices of byte arrays and joins two arrays into a new one.
 */
package com.android.thinkive.framework.util;

/**
 * Byte-array helpers of the framework's packets.
 */
public class ArrayUtil {

    /** The bytes from start (inclusive) to end (exclusive). */
    public static byte[] cutArray(byte[] data, int start, int end) {
        // end must be at least start: cutArray(d, 2, 5) returns the 3 bytes d[2], d[3] and d[4].
        // If end is smaller, the size is negative and NegativeArraySizeException is thrown.
        byte[] result = new byte[end - start];
        System.arraycopy(data, start, result, 0, end - start);
        return result;
    }

    /** first followed by second. */
    public static byte[] addArray(byte[] first, byte[] second) {
        // Neither input is changed; the result is a new array of both lengths added together.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
