/*
 * Speech synthesis through the iFlytek cloud SDK, which both synthesizes and plays the audio
 * itself. The constructor registers the app id, creates the synthesizer and applies a fixed
 * parameter set. startSynthesizer begins speaking with mTtsListener, whose callbacks are mapped
 * onto SpeechSynListener events. On the event marked as session start, createVisualizer reaches
 * the SDK player's AudioTrack by reflection and attaches an Android Visualizer to its audio
 * session, so FFT captures reach the listener. stopSynthesizer stops speech and releases the
 * visualizer; onDestroy also destroys the synthesizer.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.content.Context;
import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.tts.c_2;
import com.iflytek.cloud.speech.impl.SpeechSynthesizerImpl;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.onewayvideo.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideo.speech.SpeechSynException;
import com.jalvirex.onewayvideo.speech.SpeechSynListener;

import java.lang.reflect.Field;

public class IflySpeechSynthesisImpl implements ISpeechSynthesis {

    private static final String TAG = "SpeechSynthesisHelper";

    /**
     * Kept so the init listener can show its failure tip.
     */
    private Context context;

    /**
     * Created for each session in createVisualizer; released when replaced or in stopSynthesizer.
     */
    private Visualizer mVisualizer;
    private SpeechSynthesizer mTts;
    private SpeechSynListener listener;

    /**
     * 初始化监听。
     */
    private final InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // Only a non-zero init code is shown to the user, with the code included; success is
            // just logged.
            if (code != 0) {
                Common.tips(context,"初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    public IflySpeechSynthesisImpl(Context context, String appId) {
        this.context = context;
        // The utility is created from the application context before the synthesizer is built.
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
        // 1.创建 SpeechSynthesizer 对象, 第二个参数：本地合成时传 InitListener
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        setParam(context);
    }
    /**
     * Clearing "params" first drops earlier settings, so only the values below apply;
     * tts_data_notify requests audio data callbacks, and each synthesis is also saved as PCM under
     * the cache directory.
     */
    private void setParam(Context context) {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        // 设置返回音频数据
        mTts.setParameter("tts_data_notify", "1");
        // 设置在线合成发音人--默认xiaoyan
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置合成语速--默认50
        mTts.setParameter("speed", "50");
        // 设置合成音调--默认50
        mTts.setParameter("pitch", "50");
        // 设置合成音量--默认50
        mTts.setParameter("volume", "50");
        // 设置播放器音频流类型--默认：3
        mTts.setParameter("stream_type", "3");
        // 是否请求音频焦点
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存格式
        mTts.setParameter("audio_format", "pcm");
        // 设置合成音频保存路径
        mTts.setParameter("tts_audio_path", context.getCacheDir() + "/msc/tts.pcm");
    }
    public synchronized void startSynthesizer(String text) throws SpeechSynException {
        if (listener != null) {
            listener.onSynthesisStarted();
        }
        // While the SDK is already speaking, the call returns without error and the new text is
        // dropped, although onSynthesisStarted has already been sent.
        if (!mTts.isSpeaking()) {
            int code = mTts.startSpeaking(text, mTtsListener);
            Log.d(TAG, "speechSynthesizer start done");
            // Any non-zero code from startSpeaking is turned into SpeechSynException.
            if (code != 0) {
                throw new SpeechSynException("语音合成失败");
            }
        }
    }
    public synchronized void stopSynthesizer() {
        // The null check matters because onDestroy sets mTts to null; stopping speech and
        // releasing the visualizer together keeps FFT events from outliving the session.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        if (mVisualizer != null) {
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    @Override
    public synchronized void onDestroy() {
        stopSynthesizer();
        listener = null;
        if( null != mTts ){
            mTts.destroy();
            mTts = null;
        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            // The start of playback is reported as onSynthesisReady, with empty text and code 0.
            Log.d(TAG, "开始播放");
            if (listener != null) {
                listener.onSynthesisReady("", 0);
            }
        }

        @Override
        public void onSpeakPaused() {
            Log.d(TAG, "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.d(TAG, "继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Log.d(TAG, "合成进度 percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.d(TAG, "播放进度 percent =" + percent);
            Log.d(TAG, "beginPos = " + beginPos + "  endPos = " + endPos );
        }

        @Override
        public void onCompleted(SpeechError error) {
            Log.d(TAG, "onCompleted");
            // A null error means success and is reported as play completion with code 0; otherwise
            // the SDK's description and code go to onSynthesisFailed.
            if (error == null) {
                if (listener != null) {
                    listener.onPlayCompleted(0);
                }
            } else  {
                if (listener != null) {
                    listener.onSynthesisFailed(error.getErrorDescription(), error.getErrorCode());
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            // 会话开始后挂载频谱采集
            if (20001 == eventType) {
                // A Visualizer needs an existing audio session, so it is attached here, once the
                // session has started, rather than in startSynthesizer.
                Log.d(TAG, "session id =" + bundle.getString("session_id"));
                createVisualizer();
            }
        }
    };

    private void createVisualizer() {
        int audioSessionId = getAudioSessionId();
        Log.e("tts","audioSessionId : " + audioSessionId);
        // -1 is the failure value of getAudioSessionId; no visualizer is made in that case, and
        // that utterance produces no FFT events.
        if (audioSessionId != -1) {
            // The previous visualizer is released before it is replaced, so only one capture runs
            // at a time.
            if (mVisualizer != null) {
                mVisualizer.release();
            }
            mVisualizer = new Visualizer(audioSessionId);
            int[] crange = Visualizer.getCaptureSizeRange();
            // Uses the largest capture size the device allows and three quarters of the maximum
            // capture rate, which Visualizer gives in milliHertz; for example, a maximum of 20000
            // gives 20000*3/4 = 15000, about 15 captures per second.
            int capsize = crange[1];
            int rate = Visualizer.getMaxCaptureRate() * 3 / 4;
            mVisualizer.setCaptureSize(capsize);
            // The two true flags request both waveform and FFT capture, but only FFT data is
            // forwarded to the listener.
            int state = mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    Log.e("tts","onFftDataCapture ");
                    if (listener != null) {
                        listener.onFftDataCapture(fft, samplingRate);
                    }
                }
            }, rate, true, true);
            // Normalized scaling makes the captured data use the full range regardless of playback
            // volume.
            mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            mVisualizer.setEnabled(true);
            Log.e("tts","setDataCaptureListener state : "+state);
        }
    }

    // 通过反射取得 SDK 内部播放器 AudioTrack 的会话 id，失败时返回 -1
    private int getAudioSessionId(){
        // Each link in the chain is a private SDK field looked up by name; a renamed field, a null
        // link or a type mismatch throws, lands in the catch, and leaves -1.
        int sessionId = -1;
        try {
            Field field = SpeechSynthesizer.class.getDeclaredField("c");
            field.setAccessible(true);
            SpeechSynthesizerImpl speechSynImpl = (SpeechSynthesizerImpl) field.get(mTts);
            Field field2 = SpeechSynthesizerImpl.class.getDeclaredField("mCurSession");
            field2.setAccessible(true);
            c_2 synRecImpl = (c_2) field2.get(speechSynImpl);

            Field field3 = c_2.class.getDeclaredField("f");
            field3.setAccessible(true);
            com.iflytek.cloud.record.c_2 synRec = (com.iflytek.cloud.record.c_2) field3.get(synRecImpl);
            Field field4 = com.iflytek.cloud.record.c_2.class.getDeclaredField("d");
            field4.setAccessible(true);
            AudioTrack audioTrack = (AudioTrack) field4.get(synRec);
            sessionId = audioTrack.getAudioSessionId();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return sessionId;
    }

    @Override
    public void setListener(SpeechSynListener listener) {
        this.listener = listener;
    }

}
