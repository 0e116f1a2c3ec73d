/*
 * Feeds PCM samples to the speech SDK from an AudioRecord attached from outside; start and stop
 * only flip a flag and never start or stop the recorder itself.
 */
package com.jalvirex.onewayvideo.speech;

import android.media.AudioRecord;
import android.util.Log;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;

public class MyAudioRecordDataSource implements PcmAudioDataSource {

    private static final String TAG = "MyAudioRecordDataSource";

    private AudioRecord audioRecord;

    int bufferSize;

    /**
     * Static, so this flag and isRecording are shared by every instance.
     */
    private static boolean recording;

    public static boolean isRecording() {
        return recording;
    }
    public MyAudioRecordDataSource(int sampleRate, int channelConfig, int audioFormat) {
        // 每次读取的最小的buffersize
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    public void setAudioRecord(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
        Log.e(TAG, "setAudioRecord: " + audioRecord);
    }

    @Override
    public int read(short[] samples, int size) {
        // Returns 0 instead of reading while stopped or before a recorder is attached.
        if (!recording || audioRecord == null) {
            return 0;
        }

        int readSize = audioRecord.read(samples, 0, size);
        Log.e(TAG, "read data : " + samples.length);
        return readSize;
    }

    @Override
    public void start() throws AudioRecognizerException {
        recording = true;
    }

    @Override
    public void stop() {
        recording = false;
    }

    @Override
    public int maxLengthOnceRead() {
        // For 16-bit PCM this converts the minimum buffer from bytes to samples, e.g. 1280 bytes
        // give 640 shorts.
        return bufferSize / 2;
    }

}
