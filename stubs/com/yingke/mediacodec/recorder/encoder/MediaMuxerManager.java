// Stand-in for the "yingke" MediaCodec recorder: joins the video and audio encoders' samples into one output file, each
// sample written as [track byte][4-byte big-endian length][bytes], in arrival order.
package com.yingke.mediacodec.recorder.encoder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaMuxerManager {
    static final int TRACK_VIDEO = 0;
    static final int TRACK_AUDIO = 1;

    private final String outputPath;
    private final VideoEncoder videoEncoder;
    private final AudioEncoder audioEncoder;
    private DataOutputStream out;

    public MediaMuxerManager(String outputPath, int width, int height, MediaEncoder.MediaEncoderListener videoListener,
                             MediaEncoder.MediaEncoderListener audioListener) {
        this.outputPath = outputPath;
        this.videoEncoder = new VideoEncoder(this, videoListener, width, height);
        this.audioEncoder = new AudioEncoder(this, audioListener);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void prepare() throws IOException {
        File file = new File(outputPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        videoEncoder.prepare();
        audioEncoder.prepare();
    }

    public void startRecording() {
        videoEncoder.startRecording();
        audioEncoder.startRecording();
    }

    public void stopRecording() {
        videoEncoder.stopRecording();
        audioEncoder.stopRecording();
        synchronized (this) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
    }

    synchronized void writeSample(int track, byte[] data) {
        if (out == null) {
            return;
        }
        try {
            out.writeByte(track);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            out = null;
        }
    }
}
