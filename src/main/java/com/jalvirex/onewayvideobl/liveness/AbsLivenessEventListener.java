/*
 * Supplies default handlers for liveness events that only write an info log under the
 * "livenessEvent" tag, so subclasses override just the events they act on. The posture,
 * multiple-face and missing face-part or eye callbacks are not implemented here, so concrete
 * subclasses must supply them.
 */
package com.jalvirex.onewayvideobl.liveness;

import android.util.Log;

public abstract class AbsLivenessEventListener implements LivenessEventListener {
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
    public void onError(String msg) {
        Log.i("livenessEvent", "活体检测异常");
    }

    @Override
    public void onCompleted(String bestImageBase64, String allImagesBase64) {
        Log.i("livenessEvent", "活体检测完成");
    }

    @Override
    public void onFailed(String msg) {
        Log.i("livenessEvent", msg);
    }
}
