/*
 * Holds the two switches of one speed test.
 */
package com.android.thinkive.framework.speed;

/**
 * Options of one speed test: isOnlySpeed shows results without switching the address in use;
 * isAutoRoute marks a test the framework started itself.
 */
public class SpeedOptions {
    public boolean isOnlySpeed = true;
    public boolean isAutoRoute;

    /**
     * Restores the field initializers' values, so one instance can be reused between tests.
     */
    public void clear() {
        isOnlySpeed = true;
        isAutoRoute = false;
    }
}
