/*
 * Creates RSA key pairs, keeps the private half in CertificateRepository encrypted with
 * CryptoUtil, and later reloads it to RSA-encrypt a caller's text. registerKeyPair stores the
 * Base64 private key and returns the Base64 public key. signAbstract takes a stored record,
 * decrypts the key, encrypts the input with it and returns Base64. Both use secretTag plus the
 * record's user id, so those must match between the two calls. The other methods hand their
 * arguments straight to the repository.
 */
package com.gartalix.openaccount;

import android.util.Base64;
import android.util.Log;

import com.gartalix.openaccount.db.dao.CertificateRepository;
import com.gartalix.openaccount.db.model.CertificateRecord;
import com.gartalix.openaccount.util.CryptoUtil;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoKeyManager {

    /**
     * Shared by the key generator, KeyFactory and Cipher, so changing it at runtime changes all
     * three for every caller.
     */
    public static String keyAlgorithm = "RSA";
    public static int keySize = 2048;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile CryptoKeyManager instance;
    /**
     * Starting value of registerKeyPair's return, so a failed registration returns an empty
     * string.
     */
    private String result = "";
    private String pendingValue = "";
    private String cachedValue = "";

    /**
     * Passed to both encrypt and decrypt, so records saved under one value cannot be decrypted
     * under another.
     */
    private String secretTag = "<KEY_ENCRYPTION_SECRET>";

    /**
     * Double-checked locking: the lock is taken only while no instance exists.
     */
    public static CryptoKeyManager getInstance() {
        if (instance == null) {
            synchronized (CryptoKeyManager.class) {
                if (instance == null) {
                    instance = new CryptoKeyManager();
                }
            }
        }
        return instance;
    }

    public String registerKeyPair(String userId, String certficateName) {

        // Security.addProvider ignores a provider whose name is already installed, so repeated
        // calls add it only once.
        Security.addProvider(new BouncyCastleProvider());
        String retString = result;

        try {
            SecureRandom rand = new SecureRandom();
            byte[] seed = new byte[512];
            rand.nextBytes(seed);
            // 最后生成指定长度的Rsa加密
            KeyPairGenerator keygen = KeyPairGenerator.getInstance(keyAlgorithm);
            keygen.initialize(keySize, rand);
            KeyPair keys = keygen.genKeyPair();
            PrivateKey privateKey = keys.getPrivate();
            PublicKey publicKey = keys.getPublic();

            // NO_WRAP keeps the Base64 on one line, matching the NO_WRAP decode in signAbstract.
            String strPrivatKey = new String(Base64.encode(privateKey.getEncoded(), 0,
                    privateKey.getEncoded().length, Base64.NO_WRAP));
            String strPublicKey = new String(Base64.encode(publicKey.getEncoded(), 0,
                    publicKey.getEncoded().length, Base64.NO_WRAP));
            String encryptedKey = new CryptoUtil().encrypt(strPrivatKey, secretTag, userId);
            CertificateRepository sqliteManager = new CertificateRepository();
            sqliteManager.saveCertificateInfo(userId, certficateName, encryptedKey);
            // Runs only after the save succeeds; any exception above leaves the empty default.
            retString = strPublicKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retString;
    }

    /**
     * Passes the four values to the repository unchanged.
     */
    public void sendRequest(String userId, String certificateName, String priKey, String pubKey) {
        //存储公私钥
        CertificateRepository repository = new CertificateRepository();
        repository.updateCertificateKeys(userId, certificateName, priKey, pubKey);
    }

    public CertificateRecord queryKeyInfo(String userId, String certificateName) {

        CertificateRepository repository = new CertificateRepository();
        // A null record passed on to signAbstract fails there and yields an empty string.
        return repository.findCertificate(userId, certificateName);
    }

    /**
     * Expects the private key field to hold text that registerKeyPair produced from Base64 PKCS#8
     * bytes.
     */
    public String signAbstract(CertificateRecord keyInfo, String strAstraction) {

        String strCiphertext = "";
        try {

            KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);

            //私钥（解密后）
            String encryptedKey = keyInfo.getPrivateKey();
            String plainKey = new CryptoUtil().decrypt(encryptedKey, secretTag, keyInfo.getUserId());
            // 载入私钥
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(plainKey, Base64.NO_WRAP));
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

            String strInput = strAstraction;
            Cipher cipher = Cipher.getInstance(keyAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // Input longer than one RSA block throws here; the catch below then returns an empty
            // string.
            byte[] ciphertext = cipher.doFinal(strInput.getBytes());
            strCiphertext = new String(Base64.encode(ciphertext, 0, ciphertext.length, Base64.NO_WRAP));
            Log.d("zzz", strCiphertext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strCiphertext;
    }
}
