/*
 * Callback that MatrixHelper.notifyReady invokes after the table's first sized draw.
 */
package com.gartalix.gwms_client.view.smarttable;

/**
 * Told once a table has been laid out with its data, so its size (MatrixHelper.getContentRect) is known.
 */
public interface OnReadyListener {
    void onReady();
}
