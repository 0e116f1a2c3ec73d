// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk): the scan screen's main-thread handler.
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ScanActivityHandler extends Handler {
    private final Activity activity;

    public ScanActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
