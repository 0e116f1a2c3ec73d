/*
 * Turns text into speech with the Alibaba NLS SDK and plays the returned PCM through an
 * AudioPlayer, passing progress to one SpeechSynListener. startSynthesizer builds one request only
 * while the start flag is clear, and audio chunks then arrive in MyCallback, which starts the
 * player on the first chunk and feeds it every chunk. When the player reports completion,
 * stopSynthesizer drops the request and clears start so the next text can be spoken. onDestroy
 * releases the player and client, so it must be the last call.
 */
package com.jalvirex.onewayvideobl.speech.impl;

import android.util.Log;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.jalvirex.onewayvideobl.speech.AudioPlayer;
import com.jalvirex.onewayvideobl.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideobl.speech.SpeechSynException;
import com.jalvirex.onewayvideobl.speech.SpeechSynListener;

/**
 * Description: 阿里语音合成
 */
public class AliSpeechSynthesisImpl implements ISpeechSynthesis {
    private static final String TAG = "SpeechSynthesisHelper";
    private String chosenVoice = "yina";
    /**
     * Set when a request begins, and cleared by stopSynthesizer, by a task failure or by a failed
     * start; while set, further startSynthesizer calls only notify the listener, and while clear,
     * incoming audio chunks are dropped.
     */
    private boolean start = false;
    private final String accessToken;
    private final String appKey;
    private AudioPlayer audioPlayer;
    private NlsClient client;
    private SpeechSynthesizer speechSynthesizer;
    private SpeechSynListener listener;

    /**
     * Playback end runs stopSynthesizer before telling the listener, so start is already false
     * when the listener reacts and it can call startSynthesizer again at once.
     */
    private AudioPlayer.AudioPlayListener playListener = new AudioPlayer.AudioPlayListener() {
        @Override
        public void onPlayCompleted(int earcon) {
            stopSynthesizer();
            if (listener != null) {
                listener.onPlayCompleted(earcon);
            }
        }

        @Override
        public void onFftDataCapture(byte[] fft, int size) {
            Log.e("tts", "onFftDataCapture ");
            if (listener != null) {
                listener.onFftDataCapture(fft, size);
            }
        }
    };

    /**
     * The token and app key are kept and applied to each new request; the player and the client
     * are made once and live until onDestroy.
     */
    public AliSpeechSynthesisImpl(String token, String appKey) {
        this.accessToken = token;
        this.appKey = appKey;

        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(playListener);
        client = new NlsClient();
    }


    @Override
    public synchronized void startSynthesizer(String text) throws SpeechSynException {
        // The listener hears onSynthesisStarted on every call, even when a request is already
        // running and this text is ignored.
        if (listener != null) {
            listener.onSynthesisStarted();
        }
        if (!start) {
            start = true;
            String token = accessToken();
            MyCallback callback = new MyCallback();
            speechSynthesizer = client.createSynthesizerRequest(callback);
            speechSynthesizer.setToken(token);
            speechSynthesizer.setAppkey(appKey);
            // Chunks are handed to AudioPlayer unconverted, so the player receives 16000 Hz PCM.
            speechSynthesizer.setSampleRate("16000");
            speechSynthesizer.setFormat("pcm"); // 指定格式
            speechSynthesizer.setVoice(chosenVoice);
            speechSynthesizer.setVolume(100);
            speechSynthesizer.setSpeechRate(500);
            speechSynthesizer.setPitchRate(0);
            speechSynthesizer.setText(text);

            // A negative return means the request could not start. start is reset in that case,
            // so a later call can try again.
            int ret = speechSynthesizer.start();
            if (ret < 0) {
                Log.d(TAG, "speechSynthesizer start done");
                speechSynthesizer.stop();
                start = false;
                throw new SpeechSynException("语音合成失败");
            }
            Log.d(TAG, "speechSynthesizer start done");
            speechSynthesizer.stop();
        }

    }

    @Override
    public synchronized void stopSynthesizer() {
        // Nulling the synthesizer makes a repeated stop skip this block and makes the next start
        // build a fresh request.
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
            speechSynthesizer = null;
        }
        audioPlayer.stop();
        start = false;
    }

    private class MyCallback implements SpeechSynthesizerCallback {
        MyCallback() {
        }

        public void onSynthesisStarted(String task_id, int cmdStatus) {
            Log.d(TAG, "OnSynthesisStarted " + task_id + ": " + String.valueOf(cmdStatus));
        }

        /**
         * The listener gets onSynthesisReady, with an empty id, only for a chunk that arrives
         * while the player is idle, normally the first one; the player is started before data is
         * added.
         */
        public void onBinaryReceived(byte[] data, int cmdStatus) {
            Log.i(TAG, "binary received length: " + data.length);
            // Chunks that arrive after a stop are discarded so playback does not begin again.
            if (!start) {
                return;
            }
            if (listener != null && !audioPlayer.isPlaying()) {
                listener.onSynthesisReady("", cmdStatus);
            }
            if (!audioPlayer.isPlaying()) {
                audioPlayer.play();
            }
            audioPlayer.setAudioData(data);
        }

        public void onSynthesisCompleted(String task_id, int cmdStatus) {
            // Tells the player that no more data follows for this request.
            audioPlayer.setAudioDataEnd();
            Log.d(TAG, "OnSynthesisCompleted " + task_id + ": " + String.valueOf(cmdStatus));
            if (listener != null) {
                listener.onSynthesisCompleted(task_id, cmdStatus);
            }
        }

        /**
         * A failure stops playback and clears start so that a later startSynthesizer call can send
         * a new request.
         */
        public void onTaskFailed(String task_id, int cmdStatus) {
            Log.d(TAG, "OnTaskFailed " + task_id + ": " + String.valueOf(cmdStatus));
            audioPlayer.stop();
            start = false;
            if (listener != null) {
                listener.onSynthesisFailed(task_id, cmdStatus);
            }
        }

        public void onChannelClosed(String task_id, int cmdStatus) {
            Log.d(TAG, "OnChannelClosed " + task_id + ": " + String.valueOf(cmdStatus));
        }
    }

    private String accessToken() {
        return accessToken;
    }

    @Override
    public synchronized void onDestroy() {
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
