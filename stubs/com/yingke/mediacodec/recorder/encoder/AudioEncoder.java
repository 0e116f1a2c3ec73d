// Stand-in for the "yingke" MediaCodec recorder: reads the microphone (android.media.AudioRecord, 16 kHz mono PCM) on a
// thread while recording, hands each buffer to the listener and writes it to the muxer.
package com.yingke.mediacodec.recorder.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;

public class AudioEncoder extends MediaEncoder {
    public static final int SAMPLE_RATE = 16000;
    private static final int BUFFER_SIZE = 1024;
    private AudioRecord audioRecord;
    private Thread thread;

    public AudioEncoder(MediaMuxerManager muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, BUFFER_SIZE * 2));
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IOException("microphone unavailable");
        }
        super.prepare();
    }

    @Override
    void startRecording() {
        super.startRecording();
        audioRecord.startRecording();
        thread = new Thread("audio-encoder") {
            @Override
            public void run() {
                byte[] buffer = new byte[BUFFER_SIZE];
                while (recording) {
                    int n = audioRecord.read(buffer, 0, buffer.length);
                    if (n > 0 && recording) {
                        byte[] data = new byte[n];
                        System.arraycopy(buffer, 0, data, 0, n);
                        muxer.writeSample(MediaMuxerManager.TRACK_AUDIO, data);
                        if (listener != null) {
                            listener.onReadAudio(data, SAMPLE_RATE);
                        }
                    } else if (n <= 0) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    void stopRecording() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        super.stopRecording();
    }
}
