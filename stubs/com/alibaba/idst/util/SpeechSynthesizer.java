// Stand-in for the Alibaba NLS speech SDK: one synthesis request; start() delivers PCM of the text's length
// (160 16-bit samples per character) to the callback and completes; a request without token or text fails.
package com.alibaba.idst.util;

public class SpeechSynthesizer {
    private final SpeechSynthesizerCallback callback;
    private String token;
    private String appkey;
    private String text;
    private boolean stopped;

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) { this.token = token; }

    public void setAppkey(String appkey) { this.appkey = appkey; }

    /**
     * setSampleRate, setFormat, setVoice, setVolume, setSpeechRate and setPitchRate ignore their
     * argument here, unlike the NLS SDK, which sends them with the request.
     */
    public void setSampleRate(String sampleRate) { }

    public void setFormat(String format) { }

    public void setVoice(String voice) { }

    public void setVolume(int volume) { }

    public void setSpeechRate(int rate) { }

    public void setPitchRate(int rate) { }

    public void setText(String text) { this.text = text; }

    public int start() {
        if (token == null || token.isEmpty() || text == null || text.isEmpty()) {
            callback.onTaskFailed("missing token or text", -1);
            return -1;
        }
        callback.onSynthesisStarted("", 0);
        int samples = text.length() * 160;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples && !stopped; i++) {
            short s = (short) (Math.sin(2 * Math.PI * 440 * i / 16000.0) * 8000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        callback.onBinaryReceived(pcm, 0);
        callback.onSynthesisCompleted("", 0);
        return 0;
    }

    public int stop() {
        stopped = true;
        callback.onChannelClosed("", 0);
        return 0;
    }
}
