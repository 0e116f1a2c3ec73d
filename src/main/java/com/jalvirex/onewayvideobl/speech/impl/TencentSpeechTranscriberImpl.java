/*
 * Feeds 16-bit PCM audio that the caller pushes through sendAudio into the Tencent AAI streaming
 * recognizer, and grades each recognized segment against optional answer patterns. startTranscribe
 * runs recognition on a worker thread and starts a countdown. A segment result stops the
 * countdown, and if the countdown runs out it stops recognition and reports a timeout failure. The
 * SDK callbacks share the listener, the patterns and currentRequestId with the caller's thread,
 * while stopTranscribe and onDestroy use and release the client under this object's lock.
 */
package com.jalvirex.onewayvideobl.speech.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.tencent.aai.model.type.AudioRecognizeTemplate;
import com.tencent.aai.model.type.EngineModelType;
import com.jalvirex.onewayvideobl.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideobl.speech.MyAudioRecordDataSource2;
import com.jalvirex.onewayvideobl.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideobl.util.RecordTimerTask;

/**
 * 腾讯语音转写实现类
 */
public class TencentSpeechTranscriberImpl implements ISpeechTranscriber {

    /**
     * Parsed from the string app id in the constructor and passed, with projectId 0, to the
     * AAIClient.
     */
    private int appid;
    private int projectId = 0;
    private String secretId;
    private String secretKey;

    private static final String TAG = "TencentSpeechTrans";
    /**
     * Countdown length in milliseconds, used when startTranscribe gets a wait of zero or less.
     */
    private static final int DEFAULT_TIMEOUT = 5000;
    private static final int SAMPLE_RATE = 16000;
    private AAIClient aaiClient;
    private final LocalCredentialProvider credentialProvider;
    private final AudioRecognizeRequest audioRecognizeRequest;
    private final AudioRecognizeConfiguration audioRecognizeConfiguration;
    /**
     * Queue that the request reads its PCM from; it is filled only by sendAudio, so recognition
     * hears whatever the caller pushes there.
     */
    private final MyAudioRecordDataSource2 recordDataSource;
    /**
     * Created lazily by startTimer and set back to null by stopTimer, so each start after a stop
     * builds a fresh timer.
     */
    private RecordTimerTask answerTimerTask;
    /**
     * Written on an SDK thread when recording starts, and read by stopTranscribe to choose which
     * recognition task to stop.
     */
    private int currentRequestId;
    /**
     * Regular expression for a wrong answer; it is checked first and wins over standardans when
     * both match.
     */
    private String failans;
    private SpeechTranscriptionListener listener;
    private String standardans;
    /**
     * Guards startTranscribe against a second start; only stopTranscribe clears it.
     */
    private boolean start;

    /**
     * 语音识别结果回调
     */
    private final AudioRecognizeResultListener audioRecognizeResultlistener = new AudioRecognizeResultListener() {
        /**
         * 精确分片识别结果回调
         * @param request 识别请求信息
         * @param result 识别结果对象
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            // Each segment result is graded on its own and reported separately, so one recognition
            // can report several times until it is stopped.
            Log.i(TAG, "on segment success");
            Log.i(TAG, String.format("seq = %d, voiceid = %s, result = %s", seq, result.getVoiceId(), result.getText()));
            String text = result.getText();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Punctuation is removed before matching, so a result such as "yes." is tested as
            // "yes". Because String.matches needs the whole text to match, a pattern must cover
            // the full stripped text.
            text = text.replaceAll("\\p{P}", "");
            // Example: with failans "no.*" and standardans "yes", the text "nope" is reported as
            // wrong even if standardans would also match.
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
                // With no wrong match and no standard pattern set, any non-empty text counts as a
                // correct answer.
                if (listener != null) {
                    listener.onTranscriptionResult(text, null, true);
                }
            }
            //识别出结果，直接停止
            stopTimer();
        }

        /**
         * 分片识别结果回调
         * @param request 识别请求信息
         * @param result 识别结果对象
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            Log.i(TAG, "on slice success..");
            Log.i(TAG, String.format("seq = %d, voiceid = %s, result = %s", seq, result.getVoiceId(), result.getText()));
        }

        /**
         * 识别结束回调
         * @param request 识别请求信息
         * @param result 识别结果
         */
        @Override
        public void onSuccess(AudioRecognizeRequest request, String result) {
            Log.i(TAG, "onSuccess..");
            Log.i(TAG, "result = " + result);
        }

        /**
         * 识别失败回调
         * @param request 识别请求信息
         * @param clientException  sdk内部抛出的异常
         * @param serverException  服务器返回的错误
         */
        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException) {
            // Failures are only logged; the listener is not told, so the countdown still ends a
            // failed session with a timeout.
            if (clientException != null) {
                Log.i(TAG, "onFailure..:" + clientException.toString());
            }
            if (serverException != null) {
                Log.i(TAG, "onFailure..:" + serverException.toString());
            }
        }
    };

    /**
     * 识别状态回调监听
     */
    final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
        /**
         * 开始录音回调
         * @param request 识别请求信息
         */
        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            // Keeps the SDK's request id so that a later stopTranscribe can stop this exact task.
            currentRequestId = request.getRequestId();
            Log.i(TAG, "onStartRecord..");
            if (listener != null) {
                listener.onTranscriptionStarted("start record", 0);
            }
        }

        /**
         * 结束录音回调
         * @param request 识别请求信息
         */
        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            Log.i(TAG, "onStopRecord..");
        }

        /**
         * 分片开始识别回调
         * @param request 识别请求信息
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq) {
            Log.i(TAG, "onVoiceFlowStartRecognize.. seq = "+ seq);
        }

        /**
         * 分片结束识别回调
         * @param request 识别请求信息
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq) {
            Log.i(TAG, "onVoiceFlowFinishRecognize.. seq = " + seq);
        }

        /**
         * 检测到说话动作回调
         * @param request 识别请求信息
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onVoiceFlowStart(AudioRecognizeRequest request, int seq) {
            Log.i(TAG, "onVoiceFlowStart.. seq = " + seq);
        }

        /**
         * 检测到静音回调
         * @param request 识别请求信息
         * @param seq 该分片当前结果序号
         */
        @Override
        public void onVoiceFlowFinish(AudioRecognizeRequest request, int seq) {
            Log.i(TAG, "onVoiceFlowFinish.. seq = " + seq);
        }

        /**
         * 音量回调
         * @param request 识别请求信息
         * @param volume 音量
         */
        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            Log.i(TAG, "onVoiceVolume.. volume = " + volume);
        }
    };

    final AudioRecognizeTimeoutListener audioRecognizeTimeoutListener = new AudioRecognizeTimeoutListener() {
        /**
         * @param request 音频请求信息
         * 首个分片等待超时
         */
        @Override
        public void onFirstVoiceFlowTimeout(AudioRecognizeRequest request) {
            Log.i(TAG, "onFirstVoiceFlowTimeout..");
        }

        /**
         * @param request 音频请求信息
         * 非首个分片等待超时
         */
        @Override
        public void onNextVoiceFlowTimeout(AudioRecognizeRequest request) {
            Log.i(TAG, "onNextVoiceFlowTimeout..");
        }
    };

    public TencentSpeechTranscriberImpl(Context context, String appId, String secretId, String secretKey) {
        // Throws NumberFormatException if the app id string is not a decimal int.
        appid = Integer.parseInt(appId);
        this.secretId = secretId;
        this.secretKey = secretKey;
        credentialProvider = new LocalCredentialProvider(this.secretKey);
        // These settings go through static methods, so they are not tied to this instance.
        ClientConfiguration.setServerProtocolHttps(true);
        ClientConfiguration.setMaxAudioRecognizeConcurrentNumber(2);
        ClientConfiguration.setMaxRecognizeSliceConcurrentNumber(10);
        recordDataSource = new MyAudioRecordDataSource2();

        // The 16K engine model expects 16 kHz PCM, which is the format sendAudio's conversion
        // produces as 16-bit samples.
        audioRecognizeRequest =  new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(recordDataSource) // 设置音频数据源
                .template(new AudioRecognizeTemplate(EngineModelType.EngineModelType16K, 0, 0))
                .build();

        // With start and end timeout detection and silence detection turned off, how long
        // recognition waits is bounded by this class's own countdown.
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .enableAudioStartTimeout(false) // 是否开启录音超时检测
                .enableAudioEndTimeout(false) // 是否开启识别分片超时检测
                .enableSilentDetect(false)
                .minAudioFlowSilenceTime(1000)
                .maxAudioFlowSilenceTime(10000)
                .maxAudioStartSilenceTime(10000)
                .minVolumeCallbackTime(80) // 声音回调间隔
                .sensitive(2.f)
                .build();
        if (aaiClient == null) {
            try {
                // If this throws, aaiClient stays null and the object is still built; the start
                // and stop threads check for null.
                aaiClient = new AAIClient(context, this.appid, projectId, this.secretId, credentialProvider);
            } catch (ClientException e) {
                e.printStackTrace();
                Log.i(TAG, e.toString());
            }
        }
    }

    @Override
    public void setVocabulary(String failans, String standardans) {
        // Both values are used as regular expressions against punctuation-free text; null or empty
        // turns off that check.
        this.failans = failans;
        this.standardans = standardans;
    }

    @Override
    public void startTranscribe(int maxWaitSeconds) {
        // A call made while a session is active does nothing, including not restarting the
        // countdown.
        if (!start) {
            start = true;
            /**
             * 开始识别，在子线程中执行
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // aaiClient is null if construction threw ClientException or after onDestroy,
                    // and recognition is then skipped.
                    AAIClient client = aaiClient;
                    if (client != null) {
                        client.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener,
                                audioRecognizeTimeoutListener, audioRecognizeConfiguration);
                    }
                }
            }).start();
            // The countdown starts even when the client is null, so a failed client still ends
            // with a timeout report.
            startTimer(maxWaitSeconds);
        }
    }

    @Override
    public synchronized void stopTranscribe() {
        // The request id is read now, so a stop that runs late cannot stop a newer task.
        final int requestId = currentRequestId;
        // Stopping runs off the caller's thread. Because stopTranscribe is itself synchronized,
        // this thread cannot enter its block until the call returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean taskExist;
                synchronized (TencentSpeechTranscriberImpl.this) {
                    AAIClient client = aaiClient;
                    taskExist = client != null && client.stopAudioRecognize(requestId);
                }
                Log.i(TAG ,"stopTranscribe, taskExist = " + taskExist);
            }
        }).start();
        // The flag is cleared at once, before the stop thread runs, so a new startTranscribe may
        // begin while the old task is still stopping.
        start = false;
        stopTimer();
    }

    @Override
    public void onDestroy() {
        // Cleared first so that the timer and any late SDK callbacks no longer reach the caller.
        listener = null;
        stopTranscribe();
        synchronized (this) {
            if (aaiClient != null) {
                // The client is released under the same lock the stop thread holds while using it,
                // so that thread sees either the live client or null.
                aaiClient.release();
                aaiClient = null;
            }
        }
    }

    @Override
    public void attachAudioRecord(AudioRecord audioRecord) {

    }

    @Override
    public void setListener(SpeechTranscriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public int sendAudio(byte[] buffer, int count) {
        short[] shorts = byteArray2ShortArray(buffer, count);
        // Always returns 0, whatever count is given.
        recordDataSource.add(shorts);
        return 0;
    }

    public short[] byteArray2ShortArray(byte[] data, int count) {
        // Empty input, or fewer than two bytes, gives an empty sample array.
        if (data == null || data.length < 2 || count < 2) {
            return new short[0];
        }
        // An odd count drops the last byte; for example, count 5 gives 2 samples.
        short[] retVal = new short[(count / 2)];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) (((data[i * 2] | 0x00) & 0xff) | ((data[i * 2 + 1] << 8) & 0xff00));

        return retVal;
    }

    private void startTimer(int maxWaitSeconds) {
        int ms;
        // For example, 8 seconds gives 8000 ms, while 0 or a negative value gives 5000 ms.
        if (maxWaitSeconds > 0) {
            ms = maxWaitSeconds * 1000;
        } else {
            ms = DEFAULT_TIMEOUT;
        }
        int maxTime = ms;
        // If a timer already exists, it is reused as is, and the new wait time is ignored.
        if (answerTimerTask == null) {
            answerTimerTask = new RecordTimerTask(ms, new RecordTimerTask.TimerListener() {
                @Override
                public void onCounting(int time, String timeStr) {
                    //更新UI
                    if (listener != null) {
                        // Passes the full length captured at creation together with the timer's
                        // current value, so the caller can show progress.
                        listener.onWaiting(maxTime, time);
                    }
                }

                @Override
                public void onCountStop() {
                    // Recognition is stopped before the failure is reported; stopTranscribe also
                    // clears and stops this timer.
                    stopTranscribe();
                    if (listener != null) {
                        listener.onTranscriptionFail(-999, "识别超时");
                    }
                }

                @Override
                public void onCountStart() {}
            });
            answerTimerTask.setDelay(1);
        }
        answerTimerTask.start();
    }

    private void stopTimer() {
        if (answerTimerTask != null) {
            answerTimerTask.stop();
            // Setting it to null makes the next startTimer create a new task with the new wait
            // time.
            answerTimerTask = null;
        }
    }
}
