package com.gartalix.gwms_client.dialog;

/**
 * Runs when the user accepts a confirm dialog. There is no cancel hook.
 */
public interface ConfirmCallback {
    void onConfirm();
}
