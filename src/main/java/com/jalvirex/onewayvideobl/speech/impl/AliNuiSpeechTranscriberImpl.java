/*
 * Wraps the NUI native speech recognizer for one spoken answer per session. The constructor copies
 * model assets, creates the workspace and a timestamped debug folder, initializes the engine and
 * sets nls_config parameters that ask for intermediate results. startTranscribe opens a dialog on
 * a new thread and starts a countdown timer. Audio handed to sendAudio is buffered in a
 * ByteAudioRecordDataSource that the engine pulls from through onNuiNeedAudioData, and the engine
 * opens and closes that source through audio state callbacks. The first sentence-end result is
 * matched against the failans and standardans regular expressions and reported with a pass flag; a
 * timeout or engine error stops the dialog and reports a failure instead.
 */
package com.jalvirex.onewayvideobl.speech.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.android.thinkive.framework.JalvirexInitializer;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.jalvirex.onewayvideobl.speech.ByteAudioRecordDataSource;
import com.jalvirex.onewayvideobl.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideobl.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideobl.util.RecordTimerTask;
import com.jalvirex.onewayvideobl.util.Utils;

public class AliNuiSpeechTranscriberImpl implements ISpeechTranscriber {

    private static final String TAG = "SpeechTranscription";
    private final MyCallback callback;
    private SpeechTranscriptionListener listener;
    /**
     * Active-session flag; it blocks repeated startTranscribe calls and makes sendAudio drop data
     * while false.
     */
    private boolean start = false;
    private StringBuilder fullResult = new StringBuilder();
    /**
     * In milliseconds; used when startTranscribe receives a timeout of zero or less.
     */
    private static final int DEFAULT_TIMEOUT = 5000;
    /**
     * Built by startTimer and set back to null by stopTimer, so each session gets a new task with
     * its own limit.
     */
    private RecordTimerTask answerTimerTask;

    private String aliYunUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";//服务地址，未传入时使用默认值
    private String appKey;//应用appkey
    private String accessToken; //获取的AccessToken

    /**
     * True only after initialize returned 0; stopDialog and release are called only then.
     */
    private boolean mInit; //Nui初始化标志

    private Context appContext;

    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            stopTranscribe();
            if (listener != null) {
                listener.onTranscriptionFail(-999, "识别超时");
            }
        }
    };

    /**
     * Buffer between the caller's thread (sendAudio) and the engine's read thread
     * (onNuiNeedAudioData).
     */
    private final ByteAudioRecordDataSource recordDataSource;


    private String assets_path;
    private String debug_path;

    private String failans; //匹配错误回答词语（正则表达式）
    private String standardans; //匹配正确回答词语（正则表达式）

    public AliNuiSpeechTranscriberImpl(String accessToken, String appKey, String aliYunUrl) {
        this.accessToken = accessToken;
        this.appKey = appKey;
        if (!TextUtils.isEmpty(aliYunUrl)) {
            this.aliYunUrl = aliYunUrl;
        }
        appContext = JalvirexInitializer.getInstance().getContext();


        if (CommonUtils.copyAssetsData(appContext)) {
            Log.i(TAG, "copy assets data done");
        } else {
            Log.i(TAG, "copy assets failed");
        }

        assets_path = CommonUtils.getModelPath(appContext);
        Log.i(TAG, "use workspace " + assets_path);

        //识别调试音频文件保存
        debug_path = appContext.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();

        //创建路径
        Utils.createDir(assets_path);
        Utils.createDir(debug_path);

        callback = new MyCallback();
        // mInit is an instance field, so in a new object it is false and initialize runs once for
        // each constructed instance.
        if (!mInit) {
            synchronized (this) {
                if (!mInit) {
                    int ret = NativeNui.GetInstance().initialize(callback, genInitParams(assets_path, debug_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
                    Log.i(TAG, "result = " + ret);
                    if (ret == 0) {
                        mInit = true;
                    }
                    // Session parameters are applied even when initialize returned an error.
                    NativeNui.GetInstance().setParams(genParams()); //设置nls_config等参数值
                }
            }
        }
        recordDataSource = new ByteAudioRecordDataSource();
    }

    /**
     * Returns an empty string if building the JSON throws.
     */
    private String genInitParams(String workpath, String debugPath) {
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
            object.put("debug_path", debugPath); // 识别调试音频保存路径
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "InsideUserContext generated, workspace: " + workpath);
        return str;
    }

    /**
     * 此处为nls_config等参数值
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_intermediate_result", true); //是否返回中间识别结果

            JSONObject parameters = new JSONObject();
            parameters.put("nls_config", nls_config);
            parameters.put("service_type", 4);
            params = parameters.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 对话参数，当前为空对象
     */
    private String genDialogParams() {
        String params = "";
        try {
            // An empty JSONObject serializes to "{}", which is what startDialog receives.
            params = new JSONObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "dialog params: " + params);
        return params;
    }

    @Override
    public void attachAudioRecord(AudioRecord audioRecord) {
    }

    @Override
    public void setVocabulary(String failans, String standardans) {
        this.failans = failans;
        this.standardans = standardans;
    }

    @Override
    public synchronized void startTranscribe(final int answerTimeOut) {
        // A call during an active session is ignored; handleResult is reset so the first sentence
        // end of the new session is processed.
        if (!start) {
            start = true;
            handleResult = false;
            // startDialog runs on its own thread, and the started notification is sent from that
            // thread after it returns.
            new Thread() {
                @Override
                public void run() {
                    long dialog = NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, genDialogParams());
                    Log.i(TAG, "start done with " + dialog);
                    if (listener != null) {
                        listener.onTranscriptionStarted("开始语言识别", 0);
                    }
                }
            }.start();
            // 启动定时器
            startTimer(answerTimeOut);

        }
    }

    @Override
    public synchronized void stopTranscribe() {
        // Without a successful initialize the native stop is skipped, but the flag, timer and text
        // buffer are still reset.
        if (mInit) {
            long dialog = NativeNui.GetInstance().stopDialog();
            Log.i(TAG, "cancel dialog " + dialog + " end");
        }
        start = false;
        // 结束定时等待回答任务。有超时结束，也有正常结束，需要都做任务结束。
        stopTimer();
        fullResult.delete(0, fullResult.length());
    }

    //保证每次识别的结果只处理一次
    private boolean handleResult = false;

    /**
     * Reports one result per session: failans, if set, wins first; otherwise standardans decides;
     * with neither set any text passes. Example: failans "不.*" and text "不是" reports false;
     * standardans "是" with text "是的" reports false, since String.matches needs the whole text to
     * match.
     */
    private void handleRawResult(String asrResult) {
        if (handleResult) {
            return;
        }
        handleResult = true;
        String text = "";
        // An empty raw result leaves text as "", which still goes through the matching below.
        if (!asrResult.equals("")) {
            JSONObject root = JSONObject.parseObject(asrResult);
            // Text is read from payload.result in the raw JSON; without a payload key it stays
            // empty.
            if (root.containsKey("payload")) {
                text = root.getJSONObject("payload").getString("result");
            }
        }


        Log.i(TAG, "fullResult : " + text);

        if (!TextUtils.isEmpty(failans) && text.matches(failans)) {
            Log.d(TAG, "匹配错误回答 :" + failans);
            if (listener != null) {
                listener.onTranscriptionResult(text, null, false);
            }
        } else if (!TextUtils.isEmpty(standardans)) {
            if (text.matches(standardans)) {
                Log.d(TAG, "匹配正确回答 :" + standardans);
                if (listener != null) {
                    listener.onTranscriptionResult(text, null, true);
                }
            } else {
                if (listener != null) {
                    listener.onTranscriptionResult(text, null, false);
                }
            }
        } else {
            if (listener != null) {
                listener.onTranscriptionResult(text, null, true);
            }
        }
        // 结束定时等待回答任务。有超时结束，也有正常结束，需要都做任务结束。
        stopTimer();
    }

    @Override
    public void setListener(
            SpeechTranscriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void onDestroy() {
        // The listener is cleared first, so nothing is reported while the session and engine are
        // torn down; release is called only after a successful initialize.
        listener = null;
        stopTranscribe();
        if (mInit) {
            NativeNui.GetInstance().release();
        }
    }

    @Override
    public int sendAudio(byte[] data, int length) {
        // Outside a session the audio is dropped; the return value is 0 either way.
        if (!start) {
            return 0;
        }
        // nui回调里需要在其他线程读取audio，这里需要做缓存的buff处理
        recordDataSource.add(data);
        Log.i(TAG, "send audio, data length : " + length);
        return 0;
    }

    /**
     * 启动定时回答任务
     */
    private void startTimer(int answerTimeOut) {
        // Converts seconds to milliseconds: a timeout of 10 gives 10000 ms, and 0 or a negative
        // value gives 5000 ms.
        final int maxTime;
        // 如果有回答超时时间，以设置的为准。
        if (answerTimeOut > 0) {
            maxTime = answerTimeOut * 1000;
        } else {
            maxTime = DEFAULT_TIMEOUT;
        }
        // An existing task is reused; otherwise a new one is built with this session's limit.
        if (answerTimerTask == null) {
            answerTimerTask = new RecordTimerTask(maxTime, new RecordTimerTask.TimerListener() {
                @Override
                public void onCountStart() {

                }

                @Override
                public void onCounting(int countTime, String time) {
                    // Each tick passes the limit and the current count to the listener so it can
                    // show progress.
                    if (listener != null) {
                        listener.onWaiting(maxTime, countTime);
                    }
                }

                @Override
                public void onCountStop() {
                    // The countdown ran out without an answer: the session stops and -999 is
                    // reported as a recognition timeout.
                    AliNuiSpeechTranscriberImpl.this.stopTranscribe();
                    if (listener != null) {
                        listener.onTranscriptionFail(-999, "识别超时");
                    }
                }
            });
            answerTimerTask.setDelay(1);
        }
        answerTimerTask.start();
    }

    /**
     * 停止定时回答任务
     */
    private void stopTimer() {
        // Setting the task to null lets the next startTimer build a fresh task with a new limit.
        if (answerTimerTask != null) {
            answerTimerTask.stop();
            answerTimerTask = null;
        }
    }

    /**
     * Receives engine events and supplies it with audio, on threads owned by the engine.
     */
    private class MyCallback implements INativeNuiCallback {

        @Override
        public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode,
                                       final int arg2, KwsResult kwsResult, AsrResult asrResult) {
            Log.i(TAG, "event=" + event);
            if (event == Constants.NuiEvent.EVENT_SENTENCE_END) {
                Log.d(TAG, "OnTranscriptionEnd " + asrResult.asrResult + ": " + String.valueOf(resultCode));
                // Only the first sentence end of a session is reported; handleRawResult ignores
                // the rest until startTranscribe resets its flag.
                handleRawResult(asrResult.asrResult);
            } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
                Log.d(TAG, "OnTranscriptionError ERROR with " + resultCode);
                // On error, the session is stopped before the failure is reported with the error
                // code, so a new session can start afterwards.
                AliNuiSpeechTranscriberImpl.this.stopTranscribe();
                if (listener != null) {
                    listener.onTranscriptionFail(resultCode, "语言识别失败");
                }

                // 结束定时等待回答任务。有超时结束，也有正常结束，需要都做任务结束。
                stopTimer();
            } else if (event == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
                // Completion is only logged; the result was already reported at sentence end.
                Log.d(TAG, "OnTranscriptionCompleted : " + String.valueOf(resultCode));
            }
        }

        @Override
        public int onNuiNeedAudioData(byte[] buffer, int len) {
            // Returns -1 while the data source is not started, that is before STATE_OPEN or after
            // a close or pause.
            if (!recordDataSource.isStart()) {
                Log.e(TAG, "recordDataSource not start");
                return -1;
            }
            // Fills the engine buffer from the queued caller audio and returns what read reports.
            int ret = recordDataSource.read(buffer, len);
            Log.e(TAG, "onNuiNeedAudioData data =" + buffer.length);
            return ret;
        }

        @Override
        public void onNuiAudioStateChanged(Constants.AudioState state) {
            Log.i(TAG, "onNuiAudioStateChanged");
            // The engine drives the data source: open starts it, while close and pause both stop
            // it.
            if (state == Constants.AudioState.STATE_OPEN) {
                Log.i(TAG, "audio recorder start");
                try {
                    recordDataSource.start();
                } catch (AudioRecognizerException e) {
                    // A start failure is only printed; the engine keeps running and asks for audio
                    // as before.
                    e.printStackTrace();
                }
                Log.i(TAG, "audio recorder start done");
            } else if (state == Constants.AudioState.STATE_CLOSE) {
                Log.i(TAG, "audio recorder close");
                recordDataSource.stop();
            } else if (state == Constants.AudioState.STATE_PAUSE) {
                Log.i(TAG, "audio recorder pause");
                recordDataSource.stop();
            }
        }

        @Override
        public void onNuiAudioRMSChanged(float val) {
            Log.i(TAG, "onNuiAudioRMSChanged vol " + val);
        }

        @Override
        public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
            Log.i(TAG, "onNuiVprEventCallback event " + event);
        }

    }
}
