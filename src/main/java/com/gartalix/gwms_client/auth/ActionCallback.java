/*
 * Callback run when a login or permission check lets the action proceed.
 */
package com.gartalix.gwms_client.auth;

public interface ActionCallback {
    void onPass();
}
