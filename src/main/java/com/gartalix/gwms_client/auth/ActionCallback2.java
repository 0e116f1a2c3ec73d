/*
 * Alternative action that replaces NewAuthHelper's own handling when a check fails.
 */
package com.gartalix.gwms_client.auth;

public interface ActionCallback2 {
    void onAction();
}
