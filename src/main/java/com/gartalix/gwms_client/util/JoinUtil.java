/*
 * Builds joined strings: a join with fixed slots that uses the DeviceInfoUtils separator, a
 * general join that drops nulls, and a check for a four-letter code prefix.
 */
package com.gartalix.gwms_client.util;

/**
 * Joins text pieces.
 */
public class JoinUtil {

    /**
     * The fields of a request info string, in order, separated by DeviceInfoUtils.SEPARATOR; an
     * empty field keeps its place.
     */
    public static String join(String[] fields) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                builder.append(DeviceInfoUtils.SEPARATOR);
            }
            // Null becomes empty so the fields keep their positions: {"a", null, "c"} gives a, an
            // empty field and c with two separators. An empty array gives "".
            builder.append(fields[i] == null ? "" : fields[i]);
        }
        return builder.toString();
    }

    /**
     * The pieces (given one by one or as one array) separated by separator; null pieces are left
     * out.
     */
    public static String join(String separator, Object... parts) {
        // A single array argument is unpacked one level, so its elements are joined. Arrays nested
        // deeper are not flattened.
        if (parts != null && parts.length == 1 && parts[0] instanceof Object[]) {
            parts = (Object[]) parts[0];
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        if (parts != null) {
            for (Object part : parts) {
                if (part == null) {
                    continue;
                }
                // first turns false only after a non-null piece, so leading nulls add no
                // separator: join("-", null, "a", null, "b") gives "a-b".
                if (!first) {
                    builder.append(separator);
                }
                first = false;
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Whether a security code starts with a four-letter market prefix.
     */
    public static boolean hasFourCharPrefix(String code) {
        // The length must be more than four, so "ABCD" alone is false and "ABCD1" is true.
        // Character.isLetter also accepts letters outside Latin.
        if (code == null || code.length() <= 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (!Character.isLetter(code.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
