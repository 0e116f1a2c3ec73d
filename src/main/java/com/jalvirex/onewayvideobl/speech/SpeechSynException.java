/*
 * Checked exception that startSynthesizer may throw, carrying only a message.
 */
package com.jalvirex.onewayvideobl.speech;

public class SpeechSynException extends Exception{

    public SpeechSynException(String msg){
        super(msg);
    }

}
