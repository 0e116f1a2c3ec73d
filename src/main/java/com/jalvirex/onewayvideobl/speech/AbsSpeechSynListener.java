/*
 * Gives every SpeechSynListener callback a default body that only writes an info log, except FFT
 * capture, which does nothing, so a subclass can override just the events it needs.
 */
package com.jalvirex.onewayvideobl.speech;

import android.util.Log;

public class AbsSpeechSynListener implements SpeechSynListener {
    @Override
    public void onSynthesisStarted() {
        Log.i("speechSynListener", "语音合成开始");
    }

    @Override
    public void onSynthesisReady(String taskId, int audioLen) {
        Log.i("speechSynListener", "语音合成就绪");
    }

    @Override
    public void onSynthesisCompleted(String taskId, int audioLen) {
        Log.i("speechSynListener", "语音合成完成");
    }

    @Override
    public void onSynthesisFailed(String taskId, int errorCode) {
        Log.i("speechSynListener", "语音合成失败");
    }

    @Override
    public void onPlayCompleted(int totalLength) {
        Log.i("speechSynListener", "语音播放完成");
    }

    @Override
    public void onFftDataCapture(byte[] fft, int samplingRate) {
    }

}
