/*
 * AES/CBC/PKCS5Padding encryption and decryption of strings. Each caller key is first hashed with
 * SHA-256 and cut to 32 hex characters, which fill the 32-byte key buffer. Ciphertext leaves as
 * Base64 without line breaks and is Base64-decoded before decryption. The random-prefix pair puts
 * 16 random hex characters in front of the plaintext and removes them again after decryption. One
 * Cipher and one pair of key and IV buffers belong to each instance and are re-initialised on
 * every crypt call.
 */
package com.gartalix.gwms_client.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private Cipher cipher = null;
    /**
     * 32 bytes give an AES-256 key, and 16 bytes are the CBC IV size, one AES block.
     */
    private byte[] keyBytes = new byte[0x20];
    private byte[] ivBytes = new byte[0x10];

    private enum CipherMode {

        ENCRYPT,
        DECRYPT
    }

    public AesCrypto()
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private byte[] crypt(String code, String key, CipherMode mode, String iv)
            throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // Key and IV bytes are cut to the buffer sizes, so a 40-byte key copies only 32 bytes.
        int keyLen = key.getBytes("UTF-8").length;
        if (key.getBytes("UTF-8").length > keyBytes.length)
            keyLen = keyBytes.length;
        int ivLen = iv.getBytes("UTF-8").length;
        if (iv.getBytes("UTF-8").length > ivBytes.length)
            ivLen = ivBytes.length;
        System.arraycopy(key.getBytes("UTF-8"), 0, keyBytes, 0, keyLen);
        System.arraycopy(iv.getBytes("UTF-8"), 0, ivBytes, 0, ivLen);
        SecretKeySpec keyS = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivS = new IvParameterSpec(ivBytes);
        if (mode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keyS, ivS);
            return cipher.doFinal(code.getBytes("UTF-8"));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, keyS, ivS);
            // In decrypt mode the input is taken as Base64 text; encrypt mode returns raw cipher
            // bytes, which the public methods Base64-encode.
            byte[] encrypted1 = Base64.decode(code.getBytes(), Base64.NO_WRAP);
            return cipher.doFinal(encrypted1);
        }

    }

    /**
     * A SHA-256 digest gives 64 hex characters, and hashKeySize trims them; with 0x20 the result
     * is 32 ASCII characters, i.e. exactly 32 UTF-8 key bytes.
     */
    private static String sha256Hex(String plainText, int hashKeySize)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(plainText.getBytes("UTF-8"));
        byte[] bytes = digest.digest();
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return hashKeySize > builder.toString().length() ? builder.toString() : builder.toString().substring(0, hashKeySize);
    }

    public String encrypt(String code, String key, String iv) throws Exception {
        return Base64.encodeToString(
                crypt(code,
                        sha256Hex(key, 0x20),
                        CipherMode.ENCRYPT,
                        iv),
                Base64.NO_WRAP);
    }

    public String decrypt(String code, String key, String iv) throws Exception {
        // The decrypted bytes are turned into a String with the platform default charset.
        return new String(
                crypt(code,
                        sha256Hex(key, 0x20),
                        CipherMode.DECRYPT,
                        iv));
    }

    /**
     * Two separate randomHex calls are made, one for the plaintext prefix and one for the IV, and
     * the IV is not returned with the ciphertext.
     */
    public String encryptWithRandomPrefix(String code, String key)
            throws Exception {
        return Base64.encodeToString(
                crypt(randomHex() + code,
                        sha256Hex(key, 0x20),
                        CipherMode.ENCRYPT,
                        randomHex()),
                Base64.NO_WRAP);
    }

    public String decryptWithRandomPrefix(String code, String key) throws Exception {
        // In CBC the IV only affects the first 16-byte block of the plaintext, and that block is
        // the 16-character random prefix, so decrypting with a fresh random IV garbles only the
        // bytes that are removed below.
        String iv = randomHex();
        byte[] ret = crypt(code, sha256Hex(key, 0x20), CipherMode.DECRYPT, iv);
        // Skips iv.length() bytes, which is 16, the prefix length, because both come from
        // randomHex.
        return new String(ret, iv.length(), ret.length - iv.length());
    }

    /**
     * Sixteen secure random bytes give 32 hex characters, and the first 16 are kept, which is one
     * AES block in UTF-8.
     */
    public String randomHex() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[0x10];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return 0x10 > builder.toString().length() ? builder.toString() : builder.toString().substring(0, 0x10);
    }
}
