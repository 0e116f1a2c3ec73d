/*
 * One display callback per fingerprint event, matching the three intercept hooks.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * Shows the fingerprint events to the user.
 */
public interface IFingerEventProcessor {
    void onFingerIdChangedEvent();

    void onAddFingerEvent();

    void onReadyFingerAuthEvent();
}
