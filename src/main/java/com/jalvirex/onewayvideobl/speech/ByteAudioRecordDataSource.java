/*
 * Buffers byte frames pushed by a producer and hands out one whole frame per read call. Frames are
 * kept only between start and stop, and both of those empty the list. The copy-on-write list lets
 * add and read run on different threads.
 */
package com.jalvirex.onewayvideobl.speech;

import android.util.Log;

import com.tencent.aai.audio.exception.AudioRecognizerException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自定义实现的音频数据源
 */
public class ByteAudioRecordDataSource {
    private static final String TAG = "AudioRecordDataSource";
    private CopyOnWriteArrayList<byte[]> frameBytes;
    private boolean isStart;

    public ByteAudioRecordDataSource() {
        frameBytes = new CopyOnWriteArrayList<>();
    }

    /**
     * 为数据源提供数据
     */
    public void add(byte[] data) {
        Log.e(TAG, "add data : " + data.length);
        // Frames added before start or after stop are dropped.
        if (frameBytes != null && isStart) {
            frameBytes.add(data);
        }
    }

    public boolean isStart(){
        return isStart;
    }
    /**
     * 获取 pcm 音频数据
     */
    public int read(byte[] bytes, int maxSamples) {
        if (frameBytes.isEmpty()) {
            return 0;
        }
        // 如果数据源已经关闭则返回-1
        if (!isStart) {
            return -1;
        }
        byte[] frameByte = frameBytes.remove(0);

        // maxSamples is not used: the whole frame is copied from index 0, so bytes must be at
        // least as long as the largest frame added.
        System.arraycopy(frameByte, 0, bytes, 0, frameByte.length);

        Log.e(TAG, "read data : " + bytes.length);
        return frameByte.length;
    }

    /**
     * 数据源初始化实现，可以在这里处理数据源打开资源操作
     *
     * @throws AudioRecognizerException
     */
    public void start() throws AudioRecognizerException {
        Log.e(TAG, "start()");
        isStart = true;
        frameBytes.clear();
    }

    /**
     * 数据源停止方法，可以在这里处理数据源关闭资源操作
     */
    public void stop() {
        Log.e(TAG, "stop()");
        isStart = false;
        frameBytes.clear();
    }
}
