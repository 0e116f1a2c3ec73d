/*
 * Callback for ConfirmDialog: onConfirm runs for the OK button and onCancel for Cancel.
 */
package com.gartalix.openaccount.dialog;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
