// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): VoiceSpeed choices, each with its request number.
package com.tencent.qcloudtts;

public enum VoiceSpeed {
    VOICE_SPEED_SLOW,VOICE_SPEED_NORMAL,VOICE_SPEED_FAST;

    public int getNum() {
        return ordinal();
    }
}
