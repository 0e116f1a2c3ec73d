// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk): the background key set-up of the scan
// screen. The stand-in has no key service behind it, so there is nothing to set up.
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;

public class AppKeyInitTask implements Runnable {
    private final Activity activity;
    private final String appKey;

    public AppKeyInitTask(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    @Override
    public void run() {
    }
}
