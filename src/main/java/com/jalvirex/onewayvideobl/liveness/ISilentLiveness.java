/*
 * Declares the lifecycle of a silent liveness engine: init with a context, parameter map and host
 * view (which may throw), attach an event listener, start, feed preview frames with a face rect
 * and rotation, then stop or release.
 */
package com.jalvirex.onewayvideobl.liveness;

import android.content.Context;
import android.graphics.Rect;

import java.util.Map;

public interface ISilentLiveness {
    void init(Context activity, Map<String, String> params, LivenessBaseView base) throws Exception;

    void setEventListener(LivenessEventListener mLivenessEventListener);

    boolean isInitialized();

    void stop();

    void release();

    /**
     * 视频检测流扔进去
     */
    void inputData(byte[] data, int width, int height, Rect rect, int rotate);

    int getFacePreviewAdvise(byte[] data, int width, int height, Rect rect, int rotate);

    void start();

    void reBegin();
}
