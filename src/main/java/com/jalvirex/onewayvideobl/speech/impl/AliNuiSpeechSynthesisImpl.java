/*
 * Wraps the NUI native text-to-speech engine and plays its audio through an AudioPlayer. The
 * constructor copies model assets, starts a dedicated handler thread and initializes the engine
 * with JSON parameters: app key, token, device serial, service URL and workspace. startSynthesizer
 * posts startTts to that thread once per session, guarded by the start flag. The native callback
 * then starts the player on the start event, feeds it PCM chunks while playing and marks the end
 * of the data. Player completion, an engine error or stopSynthesizer ends the session; onDestroy
 * stops it, releases the player and posts tts_release after the cancel.
 */
package com.jalvirex.onewayvideobl.speech.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.android.thinkive.framework.JalvirexInitializer;
import com.jalvirex.onewayvideobl.speech.AudioPlayer;
import com.jalvirex.onewayvideobl.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideobl.speech.SpeechSynException;
import com.jalvirex.onewayvideobl.speech.SpeechSynListener;

public class AliNuiSpeechSynthesisImpl implements ISpeechSynthesis {

    private static final String TAG = "SpeechSynthesisHelper";

    private final Context appContext;

    /**
     * Set only when tts_initialize returned 0; onDestroy posts tts_release only in that case.
     */
    private boolean initialized;

    private SpeechSynListener listener;
    private AudioPlayer audioPlayer;

    private String aliYunUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";//服务地址，未传入时使用默认值
    private String appKey;//应用appkey
    private String accessToken; //获取的AccessToken
    private HandlerThread myHandlerThread;

    /**
     * Session flag, set by startSynthesizer and cleared by stopSynthesizer; native start events
     * and data chunks are ignored while it is false.
     */
    private boolean start = false;

    /**
     * Every native start, cancel and release call is posted here, so they run one after another on
     * the single background looper in the order they were posted.
     */
    private Handler handler;

    public AliNuiSpeechSynthesisImpl(String accessToken, String appKey, String aliYunUrl) {
        this.accessToken = accessToken;
        this.appKey = appKey;
        // A null or empty URL keeps the default service address.
        if (!TextUtils.isEmpty(aliYunUrl)) {
            this.aliYunUrl = aliYunUrl;
        }
        appContext = JalvirexInitializer.getInstance().getContext();

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        handler = new Handler(myHandlerThread.getLooper());

        audioPlayer = new AudioPlayer();
        // The player reports playback completion and FFT data back through playListener.
        audioPlayer.setListener(playListener);
        // The copy result is only logged; initialization continues either way.
        if (CommonUtils.copyAssetsData(appContext)) {
            Log.i(TAG, "copy assets data done");
        } else {
            Log.i(TAG, "copy assets failed");
        }
        String workpath = CommonUtils.getModelPath(appContext);
        Log.i(TAG, "workpath = " + workpath);
        // A nonzero native return code leaves initialized false but the object still usable for
        // calls.
        if (Initialize(workpath) == 0) {
            initialized = true;
        } else {
            Log.e(TAG, "init failed");
        }
    }


    private int Initialize(String workpath) {
        String initParam = genInitParams(workpath);
        int ret = NativeNui.GetInstance().tts_initialize(
                callback, initParam, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);

        if (ret != 0) {
            Log.i(TAG, "create failed");
        }

        // These parameters are set after tts_initialize, and also when it failed.
        NativeNui.GetInstance().setparamTts("sample_rate", "16000");//设置采样率
        NativeNui.GetInstance().setparamTts("speed_level", "1.1");//设置语速
        return ret;
    }

    /**
     * Returns an empty string if building the JSON throws.
     */
    private String genInitParams(String workpath) {
        String str = "";
        try {
            JSONObject object = new JSONObject();
            //账号相关
            object.put("app_key", appKey); // 应用appkey
            object.put("token", accessToken); // 应用token
            //个人相关
            object.put("device_id", Build.SERIAL);
            //服务相关
            object.put("url", aliYunUrl);//服务地址
            //其他参数
            object.put("workspace", workpath); // 工作目录路径
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "UserContext generated, workspace: " + workpath);
        return str;
    }


    @Override
    public synchronized void startSynthesizer(final String text) throws SpeechSynException {
        Log.i(TAG, "startSynthesizer");
        // The listener is notified on every call, even when a session is already running and the
        // new text is ignored.
        if (listener != null) {
            listener.onSynthesisStarted();
        }
        // While a session is active a second text is not queued; the caller has to stop first.
        if (!start) {
            start = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NativeNui.GetInstance().startTts("1", "", text);
                }
            });
        }
    }

    @Override
    public synchronized void stopSynthesizer() {
        Log.i(TAG, "stopSynthesizer");
        // Does nothing without an active session; the cancel is posted to the handler thread while
        // the player stops at once, and clearing start makes later native data and start events be
        // dropped.
        if (start) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NativeNui.GetInstance().cancelTts("");
                }
            });
            audioPlayer.stop();
            start = false;
        }
    }

    @Override
    public synchronized void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Stopping first queues cancelTts ahead of tts_release on the same looper, so the engine
        // is cancelled before it is released.
        stopSynthesizer();
        audioPlayer.setListener(null);
        audioPlayer.release();
        if (initialized) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NativeNui.GetInstance().tts_release();
                }
            });

        }
        // Callbacks that arrive after this see a null listener and only act on the player.
        listener = null;
    }

    @Override
    public void setListener(SpeechSynListener listener) {
        this.listener = listener;
    }

    /**
     * Native engine callbacks: the start event begins playback, the end event closes the audio
     * stream, and an error ends the session.
     */
    private INativeTtsCallback callback = new INativeTtsCallback() {
        @Override
        public void onTtsEventCallback(TtsEvent event, final String task_id, final int ret) {
            Log.i(TAG, "tts event:" + event + " task id " + task_id + " ret " + ret);
            if (event == TtsEvent.TTS_EVENT_START) {
                // A start event that arrives after the session was stopped must not restart
                // playback.
                if (!start) {
                    return;
                }
                // onSynthesisReady fires only for the first start event while the player is idle.
                if (listener != null && !audioPlayer.isPlaying()) {
                    listener.onSynthesisReady("", ret);
                }
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
                Log.i(TAG, "start play");
            } else if (event == TtsEvent.TTS_EVENT_END) {
                Log.i(TAG, "play end");
                // Marks the end of the data on the player; the listener hears synthesis completion
                // here, while playback completion arrives later through playListener.
                audioPlayer.setAudioDataEnd();
                Log.d(TAG, "OnSynthesisCompleted " + task_id + ": " + String.valueOf(ret));
                if (listener != null) {
                    listener.onSynthesisCompleted("", ret);
                }
            } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                Log.i(TAG, "play error");
                // The session is stopped (cancel posted, player stopped) before the failure is
                // reported, so the listener may start again at once.
                stopSynthesizer();
                if (listener != null) {
                    listener.onSynthesisFailed("", ret);
                }
            }

        }

        @Override
        public void onTtsDataCallback(byte[] info, int len, byte[] data) {
            int infoLen = info.length;
            // Chunks are forwarded only while a session runs and the player has been started by a
            // start event; earlier chunks are dropped.
            if (data.length > 0) {
                if (start && audioPlayer.isPlaying()) {
                    audioPlayer.setAudioData(data);
                }
                Log.i(TAG, "write:" + data.length);
            }

        }

        @Override
        public void onTtsVolCallback(int vol) {
            Log.i(TAG, "tts vol " + vol);
        }
    };

    private AudioPlayer.AudioPlayListener playListener = new AudioPlayer.AudioPlayListener() {
        @Override
        public void onPlayCompleted(int playTime) {
            // Ending the session here clears start, so the next startSynthesizer call can post a
            // new text.
            stopSynthesizer();
            if (listener != null) {
                listener.onPlayCompleted(playTime);
            }
        }

        @Override
        public void onFftDataCapture(byte[] bytesData, int size) {
            Log.e("tts", "onFftDataCapture ");
            if (listener != null) {
                listener.onFftDataCapture(bytesData, size);
            }
        }
    };


}
