// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): VoiceLanguage choices, each with its request number.
package com.tencent.qcloudtts;

public enum VoiceLanguage {
    VOICE_LANGUAGE_CHINESE,VOICE_LANGUAGE_ENGLISH;

    public int getNum() {
        return ordinal();
    }
}
