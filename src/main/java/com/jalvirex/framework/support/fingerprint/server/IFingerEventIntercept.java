/*
 * One hook per event that IFingerEventProcessor also handles; each returns whether the caller took
 * the event over.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * Lets the caller handle a fingerprint event itself: true stops the default handling.
 */
public interface IFingerEventIntercept {
    boolean onInterceptFingerIdChangedEvent();

    boolean onInterceptAddFingerEvent();

    boolean onInterceptReadyFingerAuthEvent();
}
