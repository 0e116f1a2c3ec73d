// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): the text recognised in one slice.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String voiceId;
    private final String text;

    public AudioRecognizeResult(String voiceId, String text) {
        this.voiceId = voiceId;
        this.text = text;
    }

    public String getVoiceId() { return voiceId; }

    public String getText() { return text; }
}
