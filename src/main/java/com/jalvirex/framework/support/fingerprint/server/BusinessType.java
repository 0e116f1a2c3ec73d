/*
 * Two purposes with no data attached; callers choose the flow by value.
 */
package com.jalvirex.framework.support.fingerprint.server;

/**
 * What a fingerprint authentication is for: verifying the user (AUTH) or opening fingerprint for a
 * business (LOCAL_OPEN).
 */
public enum BusinessType {
    AUTH, LOCAL_OPEN
}
