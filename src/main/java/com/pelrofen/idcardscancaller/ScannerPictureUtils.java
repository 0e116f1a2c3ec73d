/*
 * Converts a bitmap to in-memory JPEG bytes for the scanner screens.
 */
package com.pelrofen.idcardscancaller;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Picture helpers of the scanner screens.
 */
public class ScannerPictureUtils {

    /** The bitmap as JPEG bytes (quality 100), the form the scanners take a picture in. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Written to a memory stream, so nothing touches storage; JPEG is lossy even at quality
        // 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
