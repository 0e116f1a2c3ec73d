// Stand-in for the Tencent AAI speech recognition SDK: reads the request's PCM source on a thread and reports what was
// said (the stand-in's audio carries the spoken words as UTF-8 bytes, little-endian in the 16-bit samples; zero is silence
// and a run of silence ends a slice).
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AAIClient {
    private static final long POLL_MS = 20;
    private final Map<Integer, Thread> tasks = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> running = new ConcurrentHashMap<>();

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credentialProvider)
            throws ClientException {
        if (secretId == null || secretId.isEmpty() || credentialProvider == null
                || credentialProvider.getSecretKey() == null || credentialProvider.getSecretKey().isEmpty()) {
            throw new ClientException("secretId and secretKey are required");
        }
    }

    /**
     * The timeout listener is never called, and only minAudioFlowSilenceTime is read from the
     * configuration, so start and end silence time-outs never fire in this stub, whereas the SDK
     * reports them through the timeout listener when they are enabled.
     */
    public void startAudioRecognize(final AudioRecognizeRequest request, final AudioRecognizeResultListener resultListener,
                                    final AudioRecognizeStateListener stateListener,
                                    final AudioRecognizeTimeoutListener timeoutListener,
                                    final AudioRecognizeConfiguration configuration) {
        final int id = request.getRequestId();
        running.put(id, true);
        Thread thread = new Thread("aai-recognize") {
            @Override
            public void run() {
                PcmAudioDataSource source = request.getPcmAudioDataSource();
                try {
                    source.start();
                } catch (AudioRecognizerException e) {
                    resultListener.onFailure(request, new ClientException(e.getMessage()), null);
                    return;
                }
                stateListener.onStartRecord(request);
                short[] samples = new short[source.maxLengthOnceRead()];
                ByteArrayOutputStream words = new ByteArrayOutputStream();
                StringBuilder all = new StringBuilder();
                int seq = 0;
                long silentMs = 0;
                int silenceEnd = configuration != null ? configuration.minAudioFlowSilenceTime : 1000;
                while (Boolean.TRUE.equals(running.get(id))) {
                    int n = source.read(samples, samples.length);
                    if (n < 0) {
                        break;
                    }
                    boolean heard = false;
                    for (int i = 0; i < n; i++) {
                        byte lo = (byte) samples[i];
                        byte hi = (byte) (samples[i] >> 8);
                        if (lo != 0) { words.write(lo); heard = true; }
                        if (hi != 0) { words.write(hi); heard = true; }
                    }
                    if (heard) {
                        silentMs = 0;
                        // The volume is always the fixed value 50 in this stub, unlike the SDK,
                        // which reports a level measured from the audio it reads.
                        stateListener.onVoiceVolume(request, 50);
                    } else if (words.size() > 0 && (n > 0 || (silentMs += POLL_MS) >= Math.min(silenceEnd, 300))) {
                        String text = new String(words.toByteArray(), Charset.forName("UTF-8"));
                        AudioRecognizeResult result = new AudioRecognizeResult(String.valueOf(id), text);
                        resultListener.onSliceSuccess(request, result, seq);
                        resultListener.onSegmentSuccess(request, result, seq);
                        all.append(text);
                        words.reset();
                        silentMs = 0;
                        seq++;
                    }
                    if (n == 0) {
                        try {
                            Thread.sleep(POLL_MS);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                source.stop();
                stateListener.onStopRecord(request);
                resultListener.onSuccess(request, all.toString());
                tasks.remove(id);
            }
        };
        tasks.put(id, thread);
        thread.start();
    }

    /** Stops the request; true when it was still running. */
    public boolean stopAudioRecognize(int requestId) {
        Boolean was = running.put(requestId, false);
        return Boolean.TRUE.equals(was);
    }

    public boolean cancelAudioRecognize(int requestId) {
        return stopAudioRecognize(requestId);
    }

    public void release() {
        for (Integer id : running.keySet()) {
            running.put(id, false);
        }
    }
}
