/*
 * Speaks text through Tencent Cloud's long-text TTS controller and, while it plays, taps the SDK's
 * internal MediaPlayer with an Android Visualizer to pass FFT frames to the listener. The
 * constructor sets up the controller once with credentials and fixed speed, voice, language and
 * project. startSynthesizer starts playback and attaches the Visualizer to the player's audio
 * session, found by reflection. SDK callbacks report readiness and the end of playback, and the
 * end runs stopSynthesizer, which stops the controller, releases the Visualizer and clears start
 * for the next request.
 */
package com.jalvirex.onewayvideobl.speech.impl;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.LongTextTTS.audio.QCloudMediaPlayer;
import com.tencent.qcloudtts.LongTextTTS.audio.QCloudMediaService;
import com.tencent.qcloudtts.VoiceLanguage;
import com.tencent.qcloudtts.VoiceSpeed;
import com.tencent.qcloudtts.VoiceType;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;
import com.jalvirex.onewayvideobl.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideobl.speech.SpeechSynException;
import com.jalvirex.onewayvideobl.speech.SpeechSynListener;

import java.lang.reflect.Field;

/**
 * Description: 腾讯语音合成
 */
public class TencentSpeechSynthesisImpl implements ISpeechSynthesis {
    private static final String TAG = "TencentSpeechSynthesis";
    private long appid = 0L; // 这里替换成您的appId
    private int projectId = 0;

    private String secretId = "YOUR_SECRET_ID"; // 这里替换成您的secretId
    private String secretKey = "YOUR_SECRET_KEY"; // 这里替换成您的secretKey
    private final LongTextTtsController rtTtsController;
    private final int tts_speed = VoiceSpeed.VOICE_SPEED_NORMAL.getNum();
    private final int tts_voice = VoiceType.VOICE_TYPE_AFFNITY_FEMALE.getNum();
    private final int tts_language = VoiceLanguage.VOICE_LANGUAGE_CHINESE.getNum();
    /**
     * start gates both new requests and the ready callback; text keeps the string of the last
     * accepted request so that onTTSPlayStart can report it.
     */
    private boolean start = false;
    private String text;

    public TencentSpeechSynthesisImpl(String appId, String secretId, String secretKey) {
        // appId must be a decimal that fits in an int; anything else throws NumberFormatException
        // before the controller is created.
        this.appid = Integer.parseInt(appId);
        this.secretId =  secretId;
        this.secretKey = secretKey;
        rtTtsController = new LongTextTtsController();
        // Setup needs the application context from JalvirexInitializer, so that initializer must
        // be ready before this constructor runs.
        rtTtsController.init(JalvirexInitializer.getInstance().getContext(),
                this.appid,this.secretId,this.secretKey);
        rtTtsController.setVoiceSpeed(tts_speed);//设置语速
        rtTtsController.setVoiceType(tts_voice);//设置音色
        rtTtsController.setVoiceLanguage(tts_language);//设置语言
        rtTtsController.setProjectId(projectId);//设置项目Id
    }

    private SpeechSynListener listener;
    /***
     *  请求异常的回调，将错误信息通知给监听者
     *
     ****/
    private final TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {

        @Override
        public void onRequestException(TtsException e) {
            Log.e(TAG, "tts onRequestException", e);
            if (listener != null) {
                listener.onSynthesisFailed(e.getErrMsg(), -1);
            }
        }
    };

    /**
     * sdk回调
     */
    private QCloudPlayerCallback playListener = new QCloudPlayerCallback() {

        @Override
        public void onTTSPlayProgress(String text, int sessionId) {

        }
        @Override
        public void onTTSPlayStop() {
            Log.d("tts", "onPlayStop");
        }

        /**
         * 已经播放最后一个文本回调
         */
        @Override
        public void onTTSPlayEnd() {
            // Stopping first resets start and releases the Visualizer before the listener hears
            // completion with earcon 0.
            Log.d("tts", "onPlayEnd");
            //销毁资源
            stopSynthesizer();
            if (listener != null) {
                listener.onPlayCompleted(0);
            }
        }
        @Override
        public void onTTSPlayStart() {
            Log.d("tts", "onPlayStart");
            // A start event after stopSynthesizer is ignored, so the listener is not told a
            // cancelled request is ready.
            if (!start) {
                return;
            }
            if (listener != null) {
                listener.onSynthesisReady(text, 0);
            }
        }
        @Override
        public void onTTSPlayWait() {
            Log.d("tts", "onPlayWait");
        }
        @Override
        public void onTTSPlayResume() {
            Log.d("tts", "onPlayResume");

        }

        /**
         * 切换下一个文本回调方法
         */
        @Override
        public void onTTSPlayNext() {
            Log.d("tts", "onPlayNext");
        }
    };

    @Override
    public void startSynthesizer(String text) throws SpeechSynException {
        if (listener != null) {
            listener.onSynthesisStarted();
        }
        if (!start) {
            start = true;
            try {
                rtTtsController.startTts(text, mTtsExceptionHandler, playListener);

                // The session id is read right after startTts so that the Visualizer attaches to
                // the player about to play; -1 means the lookup failed and FFT capture is skipped.
                int sessionId = getAudioSessionId();
                Log.e("tts", "audioSessionId : " + sessionId);
                if (sessionId != -1) {
                    // A Visualizer left from an earlier request is released before a new one is
                    // made for this session.
                    if (mVisualizer != null) {
                        mVisualizer.release();
                    }
                    // 创建 Visualizer 对象
                    mVisualizer = new Visualizer(sessionId);

                    // 设置监听器
                    int captureSize = Visualizer.getCaptureSizeRange()[1];
                    // The largest allowed capture size and three quarters of the maximum rate are
                    // used; for example a maximum of 20000 mHz gives 15000 mHz, about one frame
                    // every 66.7 ms.
                    int captureRate = Visualizer.getMaxCaptureRate() * 3 / 4;
                    mVisualizer.setCaptureSize(captureSize);
                    // Both waveform and FFT capture are requested, but only FFT frames are passed
                    // on, with the sampling rate given in the size argument.
                    int state = mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                        // 音频波形数据监听器
                        @Override
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                        }

                        // 音频信息数据监听器
                        @Override
                        public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                            // 获取音频的频谱信息
                            Log.e("tts", "onFftDataCapture ");
                            if (listener != null) {
                                listener.onFftDataCapture(fft, samplingRate);
                            }
                        }
                    }, captureRate, true, true);

                    mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
                    mVisualizer.setEnabled(true);
                    Log.e("tts", "setDataCaptureListener state : " + state);
                }
            } catch (TtsNotInitializedException e) {
                Log.e("tts", e.getMessage());
            } catch (RuntimeException e) {
                Log.e("tts", "visualizer setup failed", e);
            }
            // The text is recorded even when startTts threw.
            this.text = text;
        }

    }

    private Visualizer mVisualizer;

    /**
     * Walks LongTextTtsController.mediaService, then QCloudMediaService.qCloudMediaPlayer, then
     * QCloudMediaPlayer.mediaPlayer by reflection; a missing field, a null step or an access error
     * is caught and yields -1.
     */
    private int getAudioSessionId() {
        try {
            // 获取LongTextTtsController类中的mediaService字段
            Field mediaServiceField = LongTextTtsController.class.getDeclaredField("mediaService");
            mediaServiceField.setAccessible(true); // 设置字段可访问
            QCloudMediaService mediaServiceInstance = (QCloudMediaService) mediaServiceField.get(rtTtsController);
            // 获取QCloudMediaService类中的qCloudMediaPlayer字段
            Field qCloudMediaPlayerField = QCloudMediaService.class.getDeclaredField("qCloudMediaPlayer");
            qCloudMediaPlayerField.setAccessible(true); // 设置字段可访问
            QCloudMediaPlayer qCloudMediaPlayerInstance = (QCloudMediaPlayer) qCloudMediaPlayerField.get(mediaServiceInstance);
            // 获取mediaPlayer字段
            Field mediaPlayerField = QCloudMediaPlayer.class.getDeclaredField("mediaPlayer");
            mediaPlayerField.setAccessible(true); // 设置字段可访问
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerField.get(qCloudMediaPlayerInstance);
            // 获取音频会话Id
            return mediaPlayer.getAudioSessionId();
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void stopSynthesizer() {
        if (rtTtsController != null) {
            rtTtsController.stop();
        }

        // Releasing the Visualizer ends FFT callbacks for the finished request.
        if (mVisualizer != null) {
            mVisualizer.release();
        }
        start = false;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener after stopping keeps later SDK callbacks from reaching the caller.
        stopSynthesizer();
        listener = null;
    }

    @Override
    public void setListener(SpeechSynListener listener) {
        this.listener = listener;
    }

}
