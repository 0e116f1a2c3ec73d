// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): VoiceType choices, each with its request number.
package com.tencent.qcloudtts;

public enum VoiceType {
    VOICE_TYPE_AFFNITY_FEMALE,VOICE_TYPE_AFFNITY_MALE;

    public int getNum() {
        return ordinal();
    }
}
