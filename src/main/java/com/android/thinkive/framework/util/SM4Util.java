/*
 * Encrypts and decrypts byte arrays with the SM4 block cipher from Bouncy Castle. builder fixes
 * the key once. Each operation then builds a fresh padded cipher in crypt, so no cipher state
 * carries over from one call to the next.
 */
package com.android.thinkive.framework.util;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * SM4 in ECB mode with PKCS#7 padding; the key is the first 16 bytes of the key text.
 */
public class SM4Util {

    private final byte[] key;

    private SM4Util(String key) {
        // The key text is encoded as GBK and cut or zero-padded to 16 bytes, SM4's key size; e.g.
        // a 20-byte text keeps its first 16 bytes, and a 10-byte one gets six zero bytes appended.
        this.key = Arrays.copyOf(StringUtils.getBytesGBK(key), 16);
    }

    public static SM4Util builder(String key) {
        return new SM4Util(key);
    }

    public byte[] encryptData_ECB_Bytes(byte[] data) throws Exception {
        return crypt(true, data);
    }

    public byte[] decryptData_ECB_Bytes(byte[] data) throws Exception {
        return crypt(false, data);
    }

    public String decryptData_ECB_Str(byte[] data, String charset) throws Exception {
        return new String(crypt(false, data), charset);
    }

    private byte[] crypt(boolean encrypt, byte[] data) throws Exception {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key));
        // getOutputSize allows room for the padding block, so out can be longer than the result;
        // the copy trims it to the bytes actually written.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        // doFinal adds or strips the padding, so decrypting input that is not whole 16-byte
        // blocks, or whose padding is bad, throws.
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }
}
