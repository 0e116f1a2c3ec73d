/*
 * Buffers byte audio chunks between a producer and a reader. add queues chunks only while started,
 * read hands out the oldest chunk whole, and both start and stop drop anything still queued.
 */
package com.jalvirex.onewayvideo.speech;

import android.util.Log;

import com.tencent.aai.audio.exception.AudioRecognizerException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * byte[]格式数据源
 */
public class ByteAudioRecordDataSource {

    private static final String TAG = "AudioRecordDataSource";

    private CopyOnWriteArrayList<byte[]> frameBytes;

    private boolean isStart;

    public ByteAudioRecordDataSource() {
        frameBytes = new CopyOnWriteArrayList<>();
    }

    /**
     * 添加音频流片段
     *
     * @param data 音频流片段
     */
    public void add(byte[] data) {
        Log.e(TAG, "add data : " + data.length);
        if (frameBytes != null && isStart) {
            frameBytes.add(data);
        }
    }

    /**
     * Reads one whole chunk and ignores size, so samples must be at least as long as any queued
     * chunk; an empty queue returns 0 before the started check.
     */
    public int read(byte[] samples, int size) {
        if (frameBytes.isEmpty()) {
            return 0;
        }

        if (!isStart) {
            return -1;
        }
        byte[] remove = frameBytes.remove(0);
        System.arraycopy(remove, 0, samples, 0, remove.length);
        Log.e(TAG, "read data : " + samples.length);
        return remove.length;
    }

    /**
     * 开始读取数据
     */
    public void start() throws AudioRecognizerException {
        Log.e(TAG, "start()");
        isStart = true;
        // Clearing on start discards chunks left from a previous session.
        frameBytes.clear();
    }

    /**
     * 停止读取数据
     */
    public void stop() {
        Log.e(TAG, "stop()");
        isStart = false;
        frameBytes.clear();
    }

    public boolean isStart() {
        return isStart;
    }

}
