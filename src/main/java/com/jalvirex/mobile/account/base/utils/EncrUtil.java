/*
 * Turns a string into Base64 ciphertext for the account-opening page, using the framework's AES
 * helper on the UTF-8 bytes of both data and key.
 */
package com.jalvirex.mobile.account.base.utils;

import android.util.Base64;

import com.android.thinkive.framework.util.AESUtil;

/**
 * Encryption of the values the account-opening page checks: AES with the page's key, as the framework encrypts.
 */
public class EncrUtil {

    /** data encrypted with key (AES, the key's bytes as they are), in Base64; null when the key is not an AES key. */
    public static String encode(String data, String key) {
        // Any exception, including one from a null data or key, ends in null, so callers must
        // check the result before sending it.
        try {
            return Base64.encodeToString(AESUtil.encrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
