/*
 * Common contract for the text-to-speech engines that SpeechSynthesisHelper returns.
 */
package com.jalvirex.onewayvideobl.speech;

public interface ISpeechSynthesis {

    void startSynthesizer(String text) throws SpeechSynException;

    void stopSynthesizer();

    void setListener(SpeechSynListener listener);

    void onDestroy();
}
