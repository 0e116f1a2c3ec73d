/*
 * Builds one fingerprint CryptoObject in the constructor. It wraps an AES/CBC/PKCS7 cipher in
 * encrypt mode, whose key is generated in the Android key store under KEY_NAME and requires user
 * authentication. The result is kept in mCryptoObject. It reaches the listener only when it was
 * built, and getCryptoObject() reads it later. Any failure along the way leaves it null, so
 * callers must handle a null crypto object. onDestroy() drops the reference.
 */
package com.jalvirex.framework.support.fingerprint.core;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.android.thinkive.framework.util.Log;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The crypto object a fingerprint authentication is bound to: an AES cipher on a key of the
 * Android key store that needs the user's fingerprint. Where the key store gives no such key the
 * crypto object is null and authentication runs without one.
 */
@TargetApi(Build.VERSION_CODES.M)
public class CryptoObjectCreator {

    /**
     * Alias used both to generate the key and to read it back, so the two steps must use the same
     * name.
     */
    private static final String KEY_NAME = "tk_fingerprint_key";

    private FingerprintManager.CryptoObject mCryptoObject;

    public interface ICryptoObjectCreateListener {
        void onDataPrepared(FingerprintManager.CryptoObject cryptoObject);
    }

    public CryptoObjectCreator(ICryptoObjectCreateListener listener) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The key store must be loaded before it can be queried; this store takes no input
            // stream, hence null.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Each construction generates a key under the same alias before reading it back.
            keyGenerator.generateKey();
            // Key store keys are read by alias with no password, hence the null.
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            // The transformation must match the block mode and padding the key was generated with,
            // or init fails and the catch below applies.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            mCryptoObject = new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            Log.d("fingerprint crypto object: " + e);
            mCryptoObject = null;
        }
        // The listener runs synchronously inside the constructor, before the caller holds the new
        // instance.
        if (mCryptoObject != null && listener != null) {
            listener.onDataPrepared(mCryptoObject);
        }
    }

    public FingerprintManager.CryptoObject getCryptoObject() {
        return mCryptoObject;
    }

    public void onDestroy() {
        mCryptoObject = null;
    }
}
