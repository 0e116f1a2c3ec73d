// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk): the background app key check of the scan
// screen. The SDK refuses every key, so the failure goes to the screen's listener and the screen closes.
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
        final int code = new IDCardScanSDK().init(activity, appKey);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CopyOfISCardScanActivity.listenerStatic.resultErrorCallBack(code);
                activity.finish();
            }
        });
    }
}
