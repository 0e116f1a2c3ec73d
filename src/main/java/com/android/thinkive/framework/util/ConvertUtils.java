/*
 * Reads an input stream into a String.
 */
package com.android.thinkive.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stream conversions.
 */
public class ConvertUtils {

    /** The whole stream as text in the charset, then closed; null for no stream or a read error. */
    public static String inputStream2String(InputStream is, String charsetName) {
        // A null stream returns null straight away and has nothing to close.
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), charsetName);
        } catch (Exception e) {
            // A read error or an unknown charset name also gives null, not an exception.
            return null;
        } finally {
            try {
                // The stream is closed in every case, and an error while closing is ignored.
                is.close();
            } catch (Exception ignored) {
            }
        }
    }
}
