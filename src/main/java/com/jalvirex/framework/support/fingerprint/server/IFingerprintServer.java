/*
 * Checks device support and enrolment and detects changed fingerprints. Runs or cancels an
 * authentication reported to a listener, optionally with an interceptor, and reads or clears the
 * fingerprint ids kept for it.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * Fingerprint verification of the user.
 */
public interface IFingerprintServer {
    boolean isHardwareSupported();

    boolean isHasEnrolledFingerprints();

    boolean isHasEnrolledFingerprintsWithTip();

    boolean isFingerprintChanged();

    void authFingerprint(FingerprintResultListener fpListener);

    void authFingerprint(FingerprintResultListener fpListener, IFingerEventIntercept fpEventIntercept);

    void cancelAuthFingerprint();

    String getSysFingerprintIds();

    boolean isOpenFingerprintAuth();

    void clearLocalAuthFingerprintIds();
}
