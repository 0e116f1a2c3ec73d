package com.gartalix.gwms_client.dialog;

/**
 * A two-way result for a confirm dialog: onConfirm for the positive choice, onCancel for the
 * negative one.
 */
public interface ConfirmDialogListener {
	void onConfirm();
    void onCancel();
}
