/*
 * Reads the whole stream into memory in 8 KB chunks and returns it as one Base64 string. The
 * stream is closed even when a read fails, and that read error still reaches the caller.
 */
package com.jalvirex.fxc.open.base.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 of a whole stream, without line breaks; the stream is closed.
 */
public class Base64Utils {

    public static String getBase64FromInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
