// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): the synthesizer's implementation, holding the current session mCurSession.
package com.iflytek.cloud.speech.impl;

import com.iflytek.cloud.msc.tts.c_2;

public class SpeechSynthesizerImpl {
    private c_2 mCurSession;

    public c_2 newSession() {
        mCurSession = new c_2();
        return mCurSession;
    }

    public c_2 session() {
        return mCurSession;
    }
}
