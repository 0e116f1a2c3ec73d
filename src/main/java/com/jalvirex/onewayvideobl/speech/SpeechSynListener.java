/*
 * Callbacks from a speech synthesizer for synthesis progress, playback completion and FFT frames;
 * AbsSpeechSynListener supplies logging defaults.
 */
package com.jalvirex.onewayvideobl.speech;

public interface SpeechSynListener {

    void onSynthesisStarted();

    void onSynthesisReady(String taskId, int audioLen);

    void onSynthesisCompleted(String taskId, int audioLen);

    void onSynthesisFailed(String taskId, int errorCode);

    void onPlayCompleted(int totalLength);

    void onFftDataCapture(byte[] fft, int samplingRate);
}
