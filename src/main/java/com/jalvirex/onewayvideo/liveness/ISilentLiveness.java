/*
 * Contract for a liveness engine. It is initialized with a context, a settings map and a host
 * view, given a listener, then started and fed preview frames with a face rectangle and rotation
 * state; release ends its use.
 */
package com.jalvirex.onewayvideo.liveness;

import android.content.Context;
import android.graphics.Rect;

import java.util.Map;

public interface ISilentLiveness {

    boolean isInitialized();

    void init(Context context, Map<String, String> info, LivenessBaseView baseView)  throws Exception;

    void start();

    void stop();

    void reBegin();

    void inputData(byte[] data, int width, int height, Rect rect, int rotateState);

    int getFacePreviewAdvise(byte[] data, int width, int height, Rect rect, int rotateState);

    void release();

    /**
     * 设置事件监听
     */
    void setEventListener(LivenessEventListener listener);

}
