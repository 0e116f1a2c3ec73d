// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): holds the secret key that signs requests.
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
