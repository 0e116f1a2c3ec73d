/*
 * Serves the speech SDK's PCM source interface from frames of 16-bit samples pushed with add,
 * handing out one whole frame per read. Frames are kept only between start and stop, and both of
 * those empty the list. The copy-on-write list lets the producer and the SDK's reader run on
 * different threads.
 */
package com.jalvirex.onewayvideobl.speech;

import android.util.Log;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自定义实现的音频数据源
 */
public class MyAudioRecordDataSource2 implements PcmAudioDataSource {
    private static final String TAG = "MyAudioRecordDataSource";
    private CopyOnWriteArrayList<short[]> frameBytes;
    private boolean isStart;

    public MyAudioRecordDataSource2() {
        frameBytes = new CopyOnWriteArrayList<>();
    }

    /**
     * 为数据源提供数据
     */
    public void add(short[] data) {
        Log.e(TAG, "add data : " + data.length);
        if (frameBytes != null && isStart){
            frameBytes.add(data);
        }
    }

    /**
     * SDK 调用此接口获取 pcm 音频数据
     */
    public int read(short[] bytes, int maxSamples) {
        if (frameBytes.isEmpty()) {
            return 0;
        }
        // 如果数据源已经关闭则返回-1
        if (!isStart) {
            return -1;
        }
        short[] frameByte = frameBytes.remove(0);

        // maxSamples is not checked: the full frame is copied from index 0, so an added frame
        // should be no longer than the caller's buffer or the 512 that maxLengthOnceRead
        // advertises.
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

    @Override
    public int maxLengthOnceRead() {
        return 512;
    }
}
