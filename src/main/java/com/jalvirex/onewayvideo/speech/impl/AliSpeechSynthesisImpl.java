/*
 * Speech synthesis through the Alibaba NLS client. startSynthesizer opens a request for 16 kHz
 * PCM, and MyCallback streams each received chunk into an AudioPlayer. The player's completion and
 * FFT events are forwarded to the registered SpeechSynListener. The start flag is shared by the
 * request, the callback and stopSynthesizer: it blocks a second request while one is active, and
 * it makes chunks that arrive after a stop be dropped. onDestroy stops everything and releases the
 * player and the client.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.util.Log;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.jalvirex.onewayvideo.speech.AudioPlayer;
import com.jalvirex.onewayvideo.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideo.speech.SpeechSynException;
import com.jalvirex.onewayvideo.speech.SpeechSynListener;

public class AliSpeechSynthesisImpl implements ISpeechSynthesis {

    private static final String TAG = "SpeechSynthesisHelper";

    private final String accessToken;
    private final String appKey;

    private AudioPlayer audioPlayer;
    private SpeechSynthesizer speechSynthesizer;

    private String chosenVoice = "yina";

    /**
     * Set when a request begins and cleared by stopSynthesizer or by a failed start; MyCallback
     * reads it to decide whether received audio is still wanted.
     */
    private boolean start = false;
    private NlsClient client;
    private SpeechSynListener listener;
    /**
     * On completion the request is torn down before the listener is told, so start is already
     * false and the listener can call startSynthesizer again straight away.
     */
    private AudioPlayer.AudioPlayListener playListener = new AudioPlayer.AudioPlayListener() {
        @Override
        public void onPlayCompleted(int resultCode) {
            stopSynthesizer();
            if (listener != null) {
                listener.onPlayCompleted(resultCode);
            }
        }

        @Override
        public void onFftDataCapture(byte[] fft, int samplingRate) {
            Log.e("tts", "onFftDataCapture ");
            if (listener != null) {
                listener.onFftDataCapture(fft, samplingRate);
            }
        }
    };

    /**
     * A new instance is created for each request; its callbacks drive the player and translate NLS
     * events into listener events.
     */
    private class MyCallback implements SpeechSynthesizerCallback {
        @Override
        public void onSynthesisStarted(String s, int i) {
            Log.d(TAG, "OnSynthesisStarted "+s+ ": " + String.valueOf(i));

        }

        @Override
        public void onBinaryReceived(byte[] audio, int i) {
            Log.i(TAG, "binary received length: " + audio.length);
            // Chunks that arrive after stopSynthesizer has reset start are discarded, so stopped
            // speech does not resume.
            if (!start) {
                return;
            }
            // While the player is not yet playing, the chunk is treated as the first one: the
            // listener hears onSynthesisReady, playback starts, and only then is the data queued.
            if (listener != null && !audioPlayer.isPlaying()) {
                listener.onSynthesisReady("", i);
            }
            if (!audioPlayer.isPlaying()) {
                audioPlayer.play();
            }
            audioPlayer.setAudioData(audio);
        }

        @Override
        public void onSynthesisCompleted(String s, int i) {
            // Tells the player that no more data follows for this utterance.
            audioPlayer.setAudioDataEnd();
            Log.d(TAG, "OnSynthesisCompleted "+s+ ": " + String.valueOf(i));
            if (listener != null) {
                listener.onSynthesisCompleted(s, i);
            }
        }

        @Override
        public void onTaskFailed(String s, int i) {
            Log.d(TAG, "OnTaskFailed "+s+ ": " + String.valueOf(i));
            // A failed task resets state and stops playback before the failure is reported, so the
            // listener may retry from its callback.
            stopSynthesizer();
            if (listener != null) {
                listener.onSynthesisFailed(s, i);
            }
        }

        @Override
        public void onChannelClosed(String s, int i) {
            Log.d(TAG, "OnChannelClosed "+s+ ": " + String.valueOf(i));
        }
    }

    /**
     * The player and client are created once and reused for every utterance; the token and app key
     * stay fixed for the instance.
     */
    public AliSpeechSynthesisImpl(String token, String appKey) {
        this.accessToken = token;
        this.appKey = appKey;
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(playListener);
        client = new NlsClient();
    }
    public synchronized void startSynthesizer(String text) throws SpeechSynException {
        // onSynthesisStarted is reported on every call, even when a request is already active and
        // the new text is ignored.
        if (listener != null) {
            listener.onSynthesisStarted();
        }
        if (!start) {
            start = true;
            String token = accessToken();
            MyCallback myCallback = new MyCallback();
            speechSynthesizer = client.createSynthesizerRequest(myCallback);
            speechSynthesizer.setToken(token);
            speechSynthesizer.setAppkey(appKey);
            // 以下参数用于设置音量、音调、语速等参数
            speechSynthesizer.setSampleRate("16000");
            speechSynthesizer.setFormat("pcm");
            speechSynthesizer.setVoice(chosenVoice);
            speechSynthesizer.setVolume(100);
            speechSynthesizer.setSpeechRate(500);
            speechSynthesizer.setPitchRate(0);
            speechSynthesizer.setText(text);
            // A negative result means the request did not begin; start is reset so a later call
            // can try again, and the caller gets SpeechSynException.
            long ret = speechSynthesizer.start();
            if (ret < 0) {
                Log.d(TAG, "speechSynthesizer start done");
                speechSynthesizer.stop();
                start = false;
                throw new SpeechSynException("语音合成失败");
            } else {
                Log.d(TAG, "speechSynthesizer start done");
                speechSynthesizer.stop();
            }
        }

    }

    /**
     * Can be called repeatedly: a null synthesizer is skipped, while the player is stopped and
     * start is cleared every time.
     */
    public synchronized void stopSynthesizer() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
            speechSynthesizer = null;
        }
        audioPlayer.stop();
        start = false;
    }

    private String accessToken() {
        return accessToken;
    }

    @Override
    public synchronized void onDestroy() {
        // The request is stopped before the player and client are released; callbacks check
        // listener for null, so clearing it last silences any late events.
        stopSynthesizer();
        audioPlayer.setListener(null);
        audioPlayer.release();
        client.release();
        listener = null;
    }

    @Override
    public void setListener(SpeechSynListener listener) {
        this.listener = listener;
    }

}
