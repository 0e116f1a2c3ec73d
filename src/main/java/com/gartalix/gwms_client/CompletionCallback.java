/*
 * Callback with no arguments, invoked once an operation has completed.
 */
package com.gartalix.gwms_client;

public interface CompletionCallback {
    void onComplete();
}
