/*
 * Interface through which OpenPhotoView hands over the JPEG bytes of a taken picture.
 */
package com.jalvirex.fxc.open.base.tools;

import android.hardware.Camera;

/**
 * Gets the JPEG picture an {@link com.jalvirex.fxc.open.base.widget.OpenPhotoView} took.
 */
public interface OpenJpegCallback {
    void onMyJpegCallback(byte[] data, Camera camera);
}
