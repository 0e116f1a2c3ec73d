/*
 * Notified once a permission prompt or redirect has been handled.
 */
package com.gartalix.gwms_client.auth;

public interface ActionListener2 {
    void onDone();
}
