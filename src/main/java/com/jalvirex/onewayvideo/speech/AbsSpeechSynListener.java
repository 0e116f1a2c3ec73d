/*
 * Gives a SpeechSynListener whose callbacks only log each synthesis and playback event under one
 * tag, so a subclass can override just the events it needs.
 */
package com.jalvirex.onewayvideo.speech;

import android.util.Log;

public class AbsSpeechSynListener implements SpeechSynListener {

    @Override
    public void onSynthesisStarted() {
        Log.i("speechSynListener", "语音合成开始");
    }

    @Override
    public void onSynthesisReady(String synthesisRequestId, int code) {
        Log.i("speechSynListener", "语音合成就绪");
    }

    @Override
    public void onSynthesisCompleted(String synthesisRequestId, int code) {
        Log.i("speechSynListener", "语音合成完成");
    }

    @Override
    public void onSynthesisFailed(String synthesisRequestId, int code) {
        Log.i("speechSynListener", "语音合成失败");
    }

    @Override
    public void onPlayCompleted(int totalLength) {
        Log.i("speechSynListener", "语音播放完成");
    }

    /**
     * Spectrum frames are ignored here; a subclass must override this to receive them.
     */
    @Override
    public void onFftDataCapture(byte[] fft, int samplingRate) {

    }
}
