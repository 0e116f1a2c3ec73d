package com.jalvirex.faceliveness.liveness;

import java.util.List;

/**
 * 活体检测过程与结果回调
 */
public interface LivenessEventListener {
    void processStart();

    void processFinish();

    /** The action the user is asked for: 0 blink, 1 open mouth, 2 nod, 3 shake head. */
    void onFaceChecking(int motion);

    /** The action at index in the sequence changed to motion. */
    void onMotionUpdate(int index, int motion);

    void actionPass();

    void actionNotpass();

    void onFaceMiss();

    void onFaceOutOfBound();

    void onFaceTooFar();

    void onFaceTooClose();

    void onFaceAngleFail();

    void onOcclusionBrow();

    void onOcclusionEye();

    void onOcclusionNose();

    void onOcclusionMouth();

    void onOcclusionChin();

    void onOcclusionFace();

    void onOtherErrorTip(String tip);

    void onError(String message);

    void onFailed(String message);

    /** Liveness passed: the best frame's file and other frames' files (may be null). */
    void onCompleted(String bestFramePath, List<String> otherFramePaths);
}
