/*
 * Callbacks a liveness engine raises while checking a face: positioning and visibility prompts, a
 * checking notice, and outcomes through onError, onFailed or onCompleted, the last carrying the
 * best capture and all captures as strings.
 */
package com.jalvirex.onewayvideobl.liveness;

public interface LivenessEventListener {
    void onFaceMissed();

    void onFaceOutOfBound();

    void onFaceOcclusion();

    void onFaceTooFar();

    void onFaceTooClose();

    void onFaceChecking();

    void onError(String msg);

    /**
     * @param bestImageBase64 最好的图片抓拍
     * @param allImagesBase64 多个抓拍
     */
    void onCompleted(String bestImageBase64, String allImagesBase64);

    void onFailed(String msg);

    void onFacePostureIncorrect();

    void onFaceMoreThanOne();

    void onNoLeftFace();

    void onNoRightFace();

    void onNoLeftEye();

    void onNoRightEye();
}
