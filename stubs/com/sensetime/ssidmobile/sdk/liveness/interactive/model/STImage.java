// Stand-in for the SenseTime interactive liveness SDK: one frame the detector kept (format 3: NV21, 5: BGR).
package com.sensetime.ssidmobile.sdk.liveness.interactive.model;

public class STImage {
    public byte[] data;
    public int width;
    public int height;
    public int orientation;
    public int format;

    public STImage(byte[] data, int width, int height, int orientation, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.format = format;
    }
}
