/*
 * Shares its simple name with java.lang.Runnable inside this package; its run receives the
 * flowable it belongs to.
 */
package com.jalvirex.framework.support.flowable;

/**
 * Work that a TKFlowable runs before its chain; it calls flowable.asynSubmit() when done.
 */
public interface Runnable {
    void run(TKFlowable flowable);
}
