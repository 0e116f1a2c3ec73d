/*
 * Serves the speech SDK's PCM source interface by reading 16-bit samples straight from an
 * AudioRecord passed to setAudioRecord. Reads yield data only while started and with a record
 * attached. The recording flag is static, so every instance shares it.
 */
package com.jalvirex.onewayvideobl.speech;

import android.media.AudioRecord;
import android.util.Log;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;

public class MyAudioRecordDataSource implements PcmAudioDataSource {
    private static final String TAG = "MyAudioRecordDataSource";

    private static boolean recording = false;

    private AudioRecord audioRecord;
    int bufferSize;

    public MyAudioRecordDataSource(int sampleRate, int channelConfig, int audioFormat) {
        //最小缓存区
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
    }

    public void setAudioRecord(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
        Log.e(TAG, "setAudioRecord: " + audioRecord);
    }

    @Override
    public int read(short[] bytes, int maxSamples) {
        if (!recording || (audioRecord == null)) {
            return 0;
        }
        // Returns whatever AudioRecord.read gives, which can be a negative error code rather than
        // a count.
        int bytesRead = audioRecord.read(bytes, 0, maxSamples);
        Log.e(TAG, "read data : " + bytes.length);
        return bytesRead;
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
        // The minimum buffer size is in bytes and each 16-bit sample takes two, so a 1280-byte
        // buffer allows 640 samples per read.
        return bufferSize / 2;
    }

    public static boolean isRecording() {
        return recording;
    }
}
