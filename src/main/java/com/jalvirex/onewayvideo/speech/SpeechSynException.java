/*
 * Checked exception that carries only a message describing a synthesis failure.
 */
package com.jalvirex.onewayvideo.speech;

/**
 * @Description 语音合成异常
 */
public class SpeechSynException extends Exception {

    public SpeechSynException(String message) {
        super(message);
    }
}
