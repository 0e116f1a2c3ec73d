/*
 * Returns false for all three events, so the default event processor always handles them.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * Intercepts nothing: every event goes to the default processor.
 */
public class DefFingerEventIntercept implements IFingerEventIntercept {
    @Override
    public boolean onInterceptFingerIdChangedEvent() {
        return false;
    }

    @Override
    public boolean onInterceptAddFingerEvent() {
        return false;
    }

    @Override
    public boolean onInterceptReadyFingerAuthEvent() {
        return false;
    }
}
