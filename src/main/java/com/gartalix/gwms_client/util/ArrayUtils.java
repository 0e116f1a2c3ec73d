/*
 * Two array helpers: one splits a string into single-character strings, and one builds a
 * transposed 2-D array with an extra first row.
 */
package com.gartalix.gwms_client.util;

import java.lang.reflect.Array;

public class ArrayUtils {

    /**
     * Each UTF-16 char becomes its own string, e.g. "ab" gives {"a","b"}; null input returns null.
     */
    public static String[] splitChars(String source) {
        if (source == null) {
            return null;
        }
        char[] parts = source.toCharArray();
        String[] dest = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            dest[i] = String.valueOf(parts[i]);
        }
        return dest;
    }

    /**
     * Transposes orgData and puts columnData in front as the first row: orgData {{a,b},{c,d}} with
     * columnData {x,y} gives {{x,y},{a,c},{b,d}}. Cells past a shorter row's length stay null.
     */
    public static <T> T[][] prependColumn(T[][] orgData, T[] columnData) {
        T[][] destData = null;

        if (orgData != null) {
            T[] maxColumn = null;
            int maxColLength = 0;
            // The widest row sets the output height and supplies the element type of the inner
            // arrays; if every row is null or empty, the method returns null.
            for (T[] line : orgData) {
                if (line != null && line.length > maxColLength) {
                    maxColLength = line.length;
                    maxColumn = line;
                }
            }

            if (maxColumn != null) {
                // There is one output row for columnData plus one per column of the widest input
                // row, so j runs up to each row's length to copy its last column too.
                destData = (T[][]) Array.newInstance(orgData.getClass().getComponentType(), maxColLength + 1);
                for (int i = 0; i < orgData.length; i++) {
                    for (int j = 0; j <= orgData[i].length; j++) {
                        if (destData[j] == null) {
                            destData[j] = (T[]) Array.newInstance(maxColumn.getClass().getComponentType(), orgData.length);
                        }

                        // Output row 0 takes columnData[i], and every later row j takes the
                        // input's column j-1.
                        if (j <= 0) {
                            destData[j][i] = columnData[i];
                        } else {
                            destData[j][i] = orgData[i][j - 1];
                        }
                    }
                }
            }
        }

        return destData;
    }
}
