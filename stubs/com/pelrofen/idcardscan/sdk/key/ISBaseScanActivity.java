// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk.key): the SDK's scan screen base. No camera
// here: a subclass is asked to find the card border and recognise it for the frames handed to onPreviewFrame.
package com.pelrofen.idcardscan.sdk.key;

import android.app.Activity;
import android.graphics.ImageFormat;

public abstract class ISBaseScanActivity extends Activity {

    public abstract int[] detectBorder(byte[] data, int previewWidth, int previewHeight, int left, int top, int width,
                                       int height);

    public abstract int recognizeCard(byte[] data, int imageFormat, int viewMode);

    /** One NV21 preview frame: recognised when a border is found in it. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (detectBorder(data, width, height, 0, 0, width, height) != null) {
            recognizeCard(data, ImageFormat.NV21, 0);
        }
    }
}
