package com.jalvirex.faceliveness.liveness;

import android.content.Context;
import android.graphics.Rect;

import java.util.Map;

/**
 * 活体检测实现接口（商汤、腾讯优图）
 */
public interface ISilentLiveness {
    boolean isInitialized();

    void init(Context context, Map<String, String> params, LivenessBaseView livenessView) throws Exception;

    void start();

    void stop();

    void reBegin();

    /**
     * One NV21 preview frame, with the frame area the face box covers and the camera's rotation or mirror state.
     */
    void inputData(byte[] data, int width, int height, Rect rect, int rotateState);

    void release();

    void setEventListener(LivenessEventListener listener);
}
