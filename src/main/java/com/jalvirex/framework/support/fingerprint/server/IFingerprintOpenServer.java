/*
 * Per-business switch: query whether fingerprint is on, turn it on with a result listener and an
 * optional interceptor, or turn it off.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * Opening and closing fingerprint for one business.
 */
public interface IFingerprintOpenServer {
    boolean isHasOpenFingerprint();

    void openFingerprint(FingerprintOpenResultListener openResultListener);

    void openFingerprint(FingerprintOpenResultListener openResultListener, IFingerEventIntercept fingerEventIntercept);

    void closeFingerprint();
}
