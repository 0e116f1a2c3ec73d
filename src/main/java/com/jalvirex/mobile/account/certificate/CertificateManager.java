/*
 * Builds a certificate signing request on the device: createP10 generates a fresh RSA key pair,
 * puts userId into the subject as its common name, signs the request with the private key and
 * returns the encoded bytes as Base64. Instances can only come from getInstance, since the
 * constructor is private.
 */
package com.jalvirex.mobile.account.certificate;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.PKCS10CertificationRequest;

/**
 * The account's digital certificate: a key pair made on the device and its PKCS#10 request, which the page sends to
 * the certificate authority. Its use is licensed: getInstance answers only for a licence the vendor's licence service
 * accepts, and there is no such service here, so every licence is refused.
 */
public class CertificateManager {

    private CertificateManager() {
    }

    /** The manager for a licence at licenseUrl, or null when the licence is not accepted. */
    public static CertificateManager getInstance(Context context, String licenseUrl) {
        return null;
    }

    /** Makes a key pair of keySize bits for userId and returns its certificate request, signed with algorithm, in Base64. */
    public String createP10(Context context, String userId, String algorithm, int keySize)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
        // A new pair is made on every call and neither key is kept, so each request carries a
        // different public key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize);
        KeyPair keyPair = generator.generateKeyPair();
        // userId goes into the subject exactly as given, so it must form a valid X.500 name or
        // X500Principal throws IllegalArgumentException.
        PKCS10CertificationRequest request = new PKCS10CertificationRequest(algorithm,
                new X500Principal("CN=" + userId), keyPair.getPublic(), null, keyPair.getPrivate(), null);
        // NO_WRAP keeps the whole request on one Base64 line.
        return Base64.encodeToString(request.getEncoded(), Base64.NO_WRAP);
    }
}
