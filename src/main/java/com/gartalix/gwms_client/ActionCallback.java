/*
 * Callback with no arguments, invoked to carry out one action.
 */
package com.gartalix.gwms_client;

public interface ActionCallback {
    void execute();
}
