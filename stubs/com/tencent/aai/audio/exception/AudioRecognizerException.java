// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): the audio source failed.
package com.tencent.aai.audio.exception;

public class AudioRecognizerException extends Exception {
    public AudioRecognizerException(String message) {
        super(message);
    }
}
