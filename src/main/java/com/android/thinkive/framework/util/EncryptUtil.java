/*
 * Turns text or bytes into an MD5 digest written as lower-case hex.
 */
package com.android.thinkive.framework.util;

import java.security.MessageDigest;

/**
 * MD5 digests (lower-case hex) for the socket key agreement and packet signatures.
 */
public class EncryptUtil {

    public static String encryptToMD5(String text) throws Exception {
        // Text is encoded as UTF-8 first, so the same text always gives the same digest.
        return encryptToMD5(text.getBytes("UTF-8"));
    }

    public static String encryptToMD5(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte becomes two hex digits with its leading zero kept (0x0a becomes "0a"), so
            // the result is always 32 characters.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
