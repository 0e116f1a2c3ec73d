// Stand-in for the Tencent YouTu face tracker: it finds no face in any frame.
package com.tencent.youtu.ytfacetrack;

public class YTFaceTrack {
    private static final YTFaceTrack INSTANCE = new YTFaceTrack();

    public static class FaceStatus {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float pitch;
        public float yaw;
        public float roll;
    }

    public static YTFaceTrack getInstance() {
        return INSTANCE;
    }

    public FaceStatus[] DoDetectionProcessYUV(byte[] data, int width, int height, int rotate, Object options) {
        return null;
    }
}
