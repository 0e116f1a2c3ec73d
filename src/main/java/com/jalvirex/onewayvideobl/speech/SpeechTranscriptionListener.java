/*
 * Callbacks a speech-to-text engine uses to report session start, results, failures, errors and
 * queue waiting to its caller.
 */
package com.jalvirex.onewayvideobl.speech;

public interface SpeechTranscriptionListener {

    void onTranscriptionStarted(String taskId, int code);

    void onTranscriptionResult(String asrResult, String s, boolean flag);

    void onTranscriptionFail(int errorCode, String errorMsg);

    void onTranscriptionError(String taskId, int code);

    void onWaiting(int taskQueueId, int all);
}
