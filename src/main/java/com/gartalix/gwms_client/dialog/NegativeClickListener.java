package com.gartalix.gwms_client.dialog;

/**
 * Passed as the cancel-button handler to dialogs, as NewAuthHelper does.
 */
public interface NegativeClickListener {
    void onCancel();
}
