/*
 * Reads a whole file into a byte array. It returns null when the file is null or absent, or when
 * opening or sizing the stream fails.
 */
package com.gartalix.cicc_commonlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    public static byte[] readFileBytes(File file) {
        byte[] data = null;

        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The buffer is sized from available() and filled by one read call, whose returned
                // count is not checked.
                data = new byte[fis.available()];
                fis.read(data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream whether or not reading threw.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }
}
