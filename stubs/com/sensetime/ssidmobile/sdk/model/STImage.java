// Stand-in for the SenseTime liveness SDK (V1 API): one frame the detector kept (format 3: NV21, 5: BGR).
package com.sensetime.ssidmobile.sdk.model;

public class STImage {
    public byte[] data;
    public int width;
    public int height;
    public int orientation;
    public int format;
}
