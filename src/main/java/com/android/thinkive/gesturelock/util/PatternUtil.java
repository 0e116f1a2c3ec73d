/*
 * Turns a pattern string into cell indexes by subtracting the digit zero from each character, so
 * "048" becomes {0, 4, 8}.
 */
package com.android.thinkive.gesturelock.util;

/**
 * A gesture pattern as text: one digit per cell, the cell index row * 3 + column ("0" to "8").
 */
public class PatternUtil {

    /** The cell indexes (0 to 8) of a pattern written as text. */
    public static byte[] stringToPattern(String pattern) {
        // A null pattern yields an empty array, never null.
        if (pattern == null) {
            return new byte[0];
        }
        byte[] cells = new byte[pattern.length()];
        for (int i = 0; i < pattern.length(); i++) {
            cells[i] = (byte) (pattern.charAt(i) - '0');
        }
        return cells;
    }
}
