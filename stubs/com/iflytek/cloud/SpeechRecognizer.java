// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): recognises the audio written to it (audio_source -1); the stand-in's audio carries the spoken words as UTF-8
// bytes and zero bytes are silence: words followed by silence come back as one result in the SDK's JSON form.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class SpeechRecognizer {
    private RecognizerListener listener;
    private final ByteArrayOutputStream words = new ByteArrayOutputStream();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(SpeechUtility.hasAppId() ? 0 : 10111);
        }
        return recognizer;
    }

    /**
     * Every value, audio_source included, is ignored, and any non-null key returns true, whereas
     * the SDK applies the parameters it is given.
     */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    public synchronized int startListening(RecognizerListener listener) {
        if (!SpeechUtility.hasAppId()) {
            return 10111;
        }
        this.listener = listener;
        words.reset();
        listener.onBeginOfSpeech();
        return 0;
    }

    public int writeAudio(byte[] data, int offset, int length) {
        RecognizerListener l;
        String text = null;
        synchronized (this) {
            l = listener;
            if (l == null) {
                return 21004;
            }
            boolean heard = false;
            for (int i = offset; i < offset + length; i++) {
                if (data[i] != 0) {
                    words.write(data[i]);
                    heard = true;
                }
            }
            if (!heard && words.size() > 0) {
                text = new String(words.toByteArray(), Charset.forName("UTF-8"));
                words.reset();
            }
        }
        if (text != null) {
            // Results come only here, as soon as a silent chunk follows written words, and each is
            // flagged as the last; onVolumeChanged is never called.
            l.onResult(new RecognizerResult(json(text)), true);
        }
        return 0;
    }

    private static String json(String text) {
        try {
            return new JSONObject().put("ws", new JSONArray().put(new JSONObject()
                    .put("cw", new JSONArray().put(new JSONObject().put("w", text))))).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * onEndOfSpeech fires only when stopListening is called; the SDK also ends a session by itself
     * when it detects the end of speech.
     */
    public void stopListening() {
        RecognizerListener l;
        synchronized (this) {
            l = listener;
            listener = null;
        }
        if (l != null) {
            l.onEndOfSpeech();
        }
    }

    public synchronized void cancel() {
        listener = null;
        words.reset();
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
