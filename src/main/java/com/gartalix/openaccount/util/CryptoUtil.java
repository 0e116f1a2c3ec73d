/*
 * Wraps one AES/CBC/PKCS5Padding cipher for string encryption and decryption, plus digest and
 * random-string helpers. encrypt, decrypt and their hashed-key variants all funnel into crypt.
 * crypt loads the key and iv into the instance's fixed 32- and 16-byte buffers, runs the cipher,
 * and converts to or from Base64. Those buffers and the cipher are instance fields rewritten on
 * every call, so one instance should not serve concurrent calls.
 */
package com.gartalix.openaccount.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private enum CipherMode {
        ENCRYPT, DECRYPT
    }

    Cipher cipher = null;
    /**
     * Always 32 bytes, so the SecretKeySpec built in crypt is a 256-bit AES key whatever the input
     * length.
     */
    byte[] key = new byte[32];
    byte[] iv = new byte[16];

    public CryptoUtil() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public final static String digestHex( String input) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("");
            messageDigest.update(input.getBytes());
            byte bits[] = messageDigest.digest();
            StringBuilder strBuilder = new StringBuilder();
            for ( byte eachByte : bits) {
                // Masking with 0xff maps negative bytes to 0..255 before hex conversion, so -1
                // becomes ff rather than ffffffff.
                String subStr = Integer.toHexString(eachByte & 0xff);
                while (subStr.length() < 2) {
                    subStr = "" + subStr;
                }
                strBuilder.append(subStr);
            }
            return strBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    private String crypt(String dataToCrypt, String cryptKey, CipherMode cipherMode, String iv)
            throws UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        String encryptedData = "";
        // Key and iv bytes are copied only up to the buffer size. Longer input is cut, and shorter
        // input leaves trailing zeros: a 10-byte key fills bytes 0..9 while bytes 10..31 stay 0.
        int cryptKeySize = cryptKey.getBytes("UTF-8").length < key.length ? cryptKey.getBytes("UTF-8").length : key.length;
        int ivSize = iv.getBytes("UTF-8").length < this.iv.length ? iv.getBytes("UTF-8").length : this.iv.length;
        // Zeroing first keeps bytes from an earlier, longer key or iv out of this call's value.
        Arrays.fill(key, (byte) 0);
        Arrays.fill(this.iv, (byte) 0);
        System.arraycopy(cryptKey.getBytes("UTF-8"), 0, key, 0, cryptKeySize);
        System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, ivSize);
        SecretKeySpec myKey = new SecretKeySpec(key, "AES");

        IvParameterSpec IV = new IvParameterSpec(this.iv);

        if (cipherMode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, myKey, IV);
            byte[] encryptedDataBytes = cipher.doFinal(dataToCrypt
                    .getBytes("UTF-8"));
            encryptedData = Base64.encodeToString(encryptedDataBytes, Base64.NO_WRAP);
        }

        if (cipherMode.equals(CipherMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, myKey, IV);
            // Decodes the Base64 text back to ciphertext; a wrong key or damaged data usually
            // fails in doFinal with BadPaddingException. The plaintext is built with the platform
            // default charset.
            byte[] converted = Base64.decode(dataToCrypt.getBytes(), Base64.DEFAULT);
            byte[] decryptedData = cipher.doFinal(converted);
            encryptedData = new String(decryptedData);
        }

        return encryptedData;
    }

    public static String sha256Truncated(String s, int cnt) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = null;
        md = MessageDigest.getInstance("SHA-256");
        md.update(s.getBytes("UTF-8"));
        byte[] digest = md.digest();
        StringBuffer sb = new StringBuffer();
        for (byte b : digest) {
            sb.append(String.format("", b));
        }
        // Returns the first cnt characters, or the whole string when cnt exceeds its length.
        if (cnt > sb.toString().length()) {
            return sb.toString();
        }
        return sb.toString().substring(0, cnt);
    }

    public String encrypt(String dataToEncrypt, String cryptKey, String iv)
            throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        return crypt(dataToEncrypt, cryptKey, CipherMode.ENCRYPT, iv);
    }

    public String encryptWithHashedKey(String dataToEncrypt, String cryptKey, String iv)
            throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException, NoSuchAlgorithmException {
        // The key string first passes through sha256Truncated with a limit of 32, and crypt then
        // uses at most 32 of its UTF-8 bytes. Data encrypted here must be read back through
        // decryptWithHashedKey, not decrypt.
        String toEncryptKey = sha256Truncated(cryptKey, 32);
        return crypt(dataToEncrypt, toEncryptKey, CipherMode.ENCRYPT, iv);
    }

    public String decrypt(String dataToDecrypt, String cryptKey, String iv)
            throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        return crypt(dataToDecrypt, cryptKey, CipherMode.DECRYPT, iv);
    }

    public String decryptWithHashedKey(String dataToDecrypt, String cryptKey, String iv)
            throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException, NoSuchAlgorithmException {
        String toDecryptKey = sha256Truncated(cryptKey, 32);
        return crypt(dataToDecrypt, toDecryptKey, CipherMode.DECRYPT, iv);
    }

    public static String randomString(int cnt) {
        SecureRandom random = new SecureRandom();
        // Draws 16 bytes from SecureRandom, formats them, and applies the same cnt cut-off as
        // sha256Truncated.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            sb.append(String.format("", b));
        }
        if (cnt > sb.toString().length()) {
            return sb.toString();
        }
        return sb.toString().substring(0, cnt);
    }
}
