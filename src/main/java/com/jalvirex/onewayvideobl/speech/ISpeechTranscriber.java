/*
 * Contract shared by the speech-to-text engines that SpeechTranscriptionHelper returns, covering
 * session start and stop, the listener, vocabulary and audio input.
 */
package com.jalvirex.onewayvideobl.speech;

import android.media.AudioRecord;

public interface ISpeechTranscriber {

    void startTranscribe(int timeout);

    void stopTranscribe();

    void setListener(SpeechTranscriptionListener listener);

    void setVocabulary(String name, String content);

    int sendAudio(byte[] data, int len);

    void onDestroy();

    void attachAudioRecord(AudioRecord audioRecord);
}
