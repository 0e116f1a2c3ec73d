// Stand-in for the Alibaba NUI speech SDK (NativeNui): synthesis turns text into PCM, two bytes per sample, 160 samples per
// character, delivered to the callback; recognition reads the audio the app supplies and reports it back as the words heard
// (the stand-in's audio carries the spoken words as UTF-8 bytes; zero bytes are silence that ends a sentence).
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class NativeNui {
    public static final int SAMPLES_PER_CHAR = 160;
    private static final int READ_SIZE = 16 * 1024;
    private static final long POLL_MS = 20;
    private static final int SILENT_POLLS_END_SENTENCE = 15;
    private static NativeNui instance;

    private INativeNuiCallback asrCallback;
    private INativeTtsCallback ttsCallback;
    private volatile boolean dialogRunning;
    private Thread dialogThread;
    private volatile int ttsGeneration;

    public static synchronized NativeNui GetInstance() {
        if (instance == null) {
            instance = new NativeNui();
        }
        return instance;
    }

    private static int checkParams(String params) {
        try {
            new JSONObject(params);
            return Constants.NUI_SUCCESS;
        } catch (JSONException | NullPointerException e) {
            return Constants.NUI_ERROR_INVALID_PARAM;
        }
    }

    // ---- synthesis ----

    public synchronized int tts_initialize(INativeTtsCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        ttsCallback = callback;
        return checkParams(params);
    }

    /**
     * Only rejects nulls and stores nothing, so voice, speed or other settings never change the
     * output here, unlike the NUI SDK, which applies them to synthesis.
     */
    public int setparamTts(String key, String value) {
        return key == null || value == null ? Constants.NUI_ERROR_INVALID_PARAM : Constants.NUI_SUCCESS;
    }

    /** Synthesises text on a worker thread: START, the PCM in chunks, then END (or CANCEL when cancelled). */
    public int startTts(String priority, final String taskId, final String text) {
        final INativeTtsCallback callback = ttsCallback;
        if (callback == null) {
            return Constants.NUI_ERROR_NOT_INITIALIZED;
        }
        final int generation = ++ttsGeneration;
        new Thread("nui-tts") {
            @Override
            public void run() {
                if (text == null || text.isEmpty()) {
                    callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, taskId, Constants.NUI_ERROR_INVALID_PARAM);
                    return;
                }
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
                byte[] pcm = pcmFor(text);
                int chunk = SAMPLES_PER_CHAR * 2 * 10;
                for (int off = 0; off < pcm.length; off += chunk) {
                    if (generation != ttsGeneration) {
                        callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, taskId, 0);
                        return;
                    }
                    int n = Math.min(chunk, pcm.length - off);
                    byte[] part = new byte[n];
                    System.arraycopy(pcm, off, part, 0, n);
                    // The volume reported is always 50 here, whereas the NUI SDK reports the level
                    // of the audio it produces.
                    callback.onTtsVolCallback(50);
                    callback.onTtsDataCallback(new byte[0], 0, part);
                }
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
            }
        }.start();
        return Constants.NUI_SUCCESS;
    }

    /** A tone, 160 samples of 16-bit PCM per character of the text. */
    static byte[] pcmFor(String text) {
        int samples = text.length() * SAMPLES_PER_CHAR;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine at a 16 kHz sample rate with amplitude 8000, written low byte first;
            // the text only sets its length, unlike the NUI SDK, which synthesises the spoken
            // words.
            short s = (short) (Math.sin(2 * Math.PI * 440 * i / 16000.0) * 8000);
            pcm[2 * i] = (byte) (s & 0xff);
            pcm[2 * i + 1] = (byte) ((s >> 8) & 0xff);
        }
        return pcm;
    }

    public int cancelTts(String taskId) {
        ttsGeneration++;
        return Constants.NUI_SUCCESS;
    }

    public synchronized int tts_release() {
        ttsGeneration++;
        ttsCallback = null;
        return Constants.NUI_SUCCESS;
    }

    // ---- recognition ----

    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        asrCallback = callback;
        return checkParams(params);
    }

    public int setParams(String params) {
        return checkParams(params);
    }

    /** Opens the audio, then reads it until stopDialog; each stretch of words followed by silence is one sentence. */
    public synchronized int startDialog(Constants.VadMode mode, String params) {
        final INativeNuiCallback callback = asrCallback;
        if (callback == null) {
            return Constants.NUI_ERROR_NOT_INITIALIZED;
        }
        if (dialogRunning) {
            return Constants.NUI_ERROR_BUSY;
        }
        dialogRunning = true;
        dialogThread = new Thread("nui-asr") {
            @Override
            public void run() {
                callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
                ByteArrayOutputStream words = new ByteArrayOutputStream();
                byte[] buffer = new byte[READ_SIZE];
                int silentPolls = 0;
                while (dialogRunning) {
                    int n = callback.onNuiNeedAudioData(buffer, buffer.length);
                    boolean heard = false;
                    // Nonzero bytes are kept as UTF-8 text and zero bytes are dropped, so no
                    // speech is recognised, unlike the NUI SDK, which decodes the audio as PCM
                    // speech.
                    for (int i = 0; i < n; i++) {
                        if (buffer[i] != 0) {
                            words.write(buffer[i]);
                            heard = true;
                        }
                    }
                    if (heard) {
                        silentPolls = 0;
                        if (words.size() > 0) {
                            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null,
                                    new AsrResult(false, 0, resultJson(words)));
                        }
                    } else if (words.size() > 0 && (n > 0 || ++silentPolls >= SILENT_POLLS_END_SENTENCE)) {
                        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null,
                                new AsrResult(true, 0, resultJson(words)));
                        words.reset();
                        silentPolls = 0;
                    }
                    if (n <= 0) {
                        try {
                            Thread.sleep(POLL_MS);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, new AsrResult(true, 0, ""));
            }
        };
        dialogThread.start();
        return Constants.NUI_SUCCESS;
    }

    private static String resultJson(ByteArrayOutputStream words) {
        try {
            String text = new String(words.toByteArray(), Charset.forName("UTF-8"));
            return new JSONObject().put("payload", new JSONObject().put("result", text)).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public synchronized int stopDialog() {
        if (!dialogRunning) {
            return Constants.NUI_ERROR_NOT_INITIALIZED;
        }
        dialogRunning = false;
        return Constants.NUI_SUCCESS;
    }

    public synchronized int release() {
        dialogRunning = false;
        asrCallback = null;
        return Constants.NUI_SUCCESS;
    }
}
