/*
 * Encrypts and decrypts byte arrays with AES, using the key bytes as the key itself.
 */
package com.android.thinkive.framework.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with the raw key bytes: PKCS#5 padding, or none where the caller strips the
 * padding itself.
 */
public class AESUtil {

    /**
     * PKCS#5 padding rounds the output up to the next multiple of 16 bytes; 20 input bytes give
     * 32.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", data, key);
    }

    /**
     * With no padding the input length must be a multiple of 16, and the output keeps any padding
     * bytes for the caller to remove.
     */
    public static byte[] decryptWithNoPadding(byte[] data, byte[] key) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, "AES/ECB/NoPadding", data, key);
    }

    private static byte[] crypt(int mode, String transformation, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // The key must be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
