/*
 * Gives the speech SDK a PcmAudioDataSource fed by pushed chunks of short samples rather than by a
 * recorder. add queues chunks only between start and stop, and read hands them out oldest first.
 */
package com.jalvirex.onewayvideo.speech;

import android.util.Log;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;

import java.util.concurrent.CopyOnWriteArrayList;

public class MyAudioRecordDataSource2 implements PcmAudioDataSource {

    private static final String TAG = "MyAudioRecordDataSource";

    /**
     * Copy-on-write list, so add and read may be called from different threads without extra
     * locking.
     */
    private CopyOnWriteArrayList<short[]> frameBytes;

    private boolean isStart;

    public MyAudioRecordDataSource2() {
        frameBytes = new CopyOnWriteArrayList<>();
    }

    /**
     * 添加音频流片段
     *
     * @param samples 音频流片段
     */
    public void add(short[] samples) {
        Log.e(TAG, "add data : " + samples.length);
        if (frameBytes != null && isStart) {
            frameBytes.add(samples);
        }
    }

    @Override
    public int read(short[] samples, int size) {
        // An empty queue returns 0 before the started check; a chunk is copied whole regardless of
        // size, so it must fit in samples.
        if (frameBytes.isEmpty()) {
            return 0;
        }

        if (!isStart) {
            return -1;
        }
        short[] remove = frameBytes.remove(0);
        System.arraycopy(remove, 0, samples, 0, remove.length);
        Log.e(TAG, "read data : " + samples.length);
        return remove.length;
    }

    /**
     * 开始读取数据
     */
    @Override
    public void start() throws AudioRecognizerException {
        Log.e(TAG, "start()");
        isStart = true;
        frameBytes.clear();
    }

    /**
     * 停止读取数据
     */
    @Override
    public void stop() {
        Log.e(TAG, "stop()");
        isStart = false;
        frameBytes.clear();
    }

    @Override
    public int maxLengthOnceRead() {
        // Fixed at 512 samples whatever chunk sizes add receives.
        return 512;
    }


}
