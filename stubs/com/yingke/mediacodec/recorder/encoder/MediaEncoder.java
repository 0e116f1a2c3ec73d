// Stand-in for the "yingke" MediaCodec recorder (no artifact): base of the video and audio encoders that feed MediaMuxerManager.
package com.yingke.mediacodec.recorder.encoder;

import java.io.IOException;

public abstract class MediaEncoder {
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        /** Each buffer of microphone PCM the audio encoder reads, with its sample rate. */
        void onReadAudio(byte[] data, int sampleRate);
    }

    protected final MediaMuxerManager muxer;
    protected final MediaEncoderListener listener;
    protected volatile boolean recording;

    protected MediaEncoder(MediaMuxerManager muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
    }

    void prepare() throws IOException {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void startRecording() {
        recording = true;
    }

    void stopRecording() {
        recording = false;
        if (listener != null) {
            listener.onStopped(this);
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
