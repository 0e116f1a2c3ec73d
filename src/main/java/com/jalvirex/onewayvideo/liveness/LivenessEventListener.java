/*
 * Callbacks a liveness engine raises to guide the user: hints on face presence, position,
 * distance, occlusion, posture and count, a checking notice, and error, completion and failure
 * results.
 */
package com.jalvirex.onewayvideo.liveness;

public interface LivenessEventListener {

    void onFaceMissed(); // 看不到人了

    void onFaceOutOfBound(); // 人脸超出画面

    void onFaceOcclusion(); // 人脸有遮挡

    void onFaceTooFar(); // 离摄像头太远了

    void onFaceTooClose(); // 离摄像头太近了

    void onFaceChecking();

    void onFacePostureIncorrect();  //人脸姿态不正确

    void onNoLeftFace();  // 左脸被遮挡

    void onNoRightFace();  // 右脸被遮挡

    void onNoLeftEye();  // 左眼被遮挡

    void onNoRightEye();  // 右眼被遮挡

    void onFaceMoreThanOne(); // 人脸大于 1

    void onError(String resultCode);

    void onCompleted(String resultCode, String info);

    void onFailed(String errorMessage);

}
