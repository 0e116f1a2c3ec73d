/*
 * Receives the outcome of an eligibility check: confirmed or cancelled.
 */
package com.gartalix.gwms_client.auth;

public interface EligibilityCallback {
    void onConfirm();
    void onCancel();
}
