// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): synthesises text to PCM (160 16-bit samples per character) and plays it itself, reporting begin, progress
// and completion.
package com.iflytek.cloud;

import android.content.Context;

import com.iflytek.cloud.msc.tts.c_2;
import com.iflytek.cloud.speech.impl.SpeechSynthesizerImpl;

public class SpeechSynthesizer {
    private final SpeechSynthesizerImpl c = new SpeechSynthesizerImpl();
    private volatile boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(SpeechUtility.hasAppId() ? 0 : 10111);
        }
        return synthesizer;
    }

    /**
     * The value is ignored, so voice, speed and volume settings have no effect on the sound played
     * here.
     */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (!SpeechUtility.hasAppId()) {
            return 10111;
        }
        if (text == null || text.isEmpty()) {
            return 20009;
        }
        final c_2 session = c.newSession();
        speaking = true;
        new Thread("ifly-tts") {
            @Override
            public void run() {
                // Plays a fixed tone rather than speech, 160 samples (10 ms at 16 kHz) per
                // character, and reports buffer and speaking progress only once each, straight at
                // 100.
                int samples = text.length() * 160;
                byte[] pcm = new byte[samples * 2];
                for (int i = 0; i < samples; i++) {
                    short s = (short) (Math.sin(2 * Math.PI * 440 * i / 16000.0) * 8000);
                    pcm[2 * i] = (byte) s;
                    pcm[2 * i + 1] = (byte) (s >> 8);
                }
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakBegin();
                if (speaking) {
                    session.player().play(pcm);
                }
                listener.onSpeakProgress(100, 0, text.length());
                boolean finished = speaking;
                speaking = false;
                listener.onCompleted(finished ? null : new SpeechError(20017));
            }
        }.start();
        return 0;
    }

    public void stopSpeaking() {
        speaking = false;
        c_2 session = c.session();
        if (session != null) {
            session.player().stop();
        }
    }

    public boolean destroy() {
        stopSpeaking();
        c_2 session = c.session();
        if (session != null) {
            session.player().release();
        }
        return true;
    }
}
