// Stand-in for the "yingke" MediaCodec recorder: takes the camera frames the preview view hands it and writes them to the muxer.
package com.yingke.mediacodec.recorder.encoder;

public class VideoEncoder extends MediaEncoder {
    private final int width;
    private final int height;

    public VideoEncoder(MediaMuxerManager muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    /** One NV21 camera frame; written only while recording. */
    public void frameAvailable(byte[] frame) {
        if (recording && frame != null) {
            muxer.writeSample(MediaMuxerManager.TRACK_VIDEO, frame);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
