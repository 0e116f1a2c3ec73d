/*
 * Gives each LivenessEventListener callback it defines a default that only writes an info-level
 * log line under the livenessEvent tag, so subclasses override just the events they handle; being
 * abstract, it leaves the posture, per-side face and eye, and multiple-face callbacks for
 * subclasses to supply.
 */
package com.jalvirex.onewayvideo.liveness;

import android.util.Log;

abstract public class AbsLivenessEventListener implements LivenessEventListener {

    @Override
    public void onFaceMissed() {
        Log.i("livenessEvent", "看不到人了");
    }

    @Override
    public void onFaceOutOfBound() {
        Log.i("livenessEvent", "人脸超出画面");
    }

    @Override
    public void onFaceOcclusion() {
        Log.i("livenessEvent", "人脸有遮挡");
    }

    @Override
    public void onFaceTooFar() {
        Log.i("livenessEvent", "离摄像头太远了");
    }

    @Override
    public void onFaceTooClose() {
        Log.i("livenessEvent", "离摄像头太近了");
    }

    @Override
    public void onFaceChecking() {
        Log.i("livenessEvent", "活体检测中...");
    }

    @Override
    public void onError(String resultCode) {
        Log.i("livenessEvent", "活体检测异常");
    }

    @Override
    public void onCompleted(String resultCode, String imageSet) {
        Log.i("livenessEvent", "活体检测完成");
    }

    @Override
    public void onFailed(String failedMsg) {
        Log.i("livenessEvent", failedMsg);
    }
}
