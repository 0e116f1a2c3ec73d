/*
 * Speech-to-text through the iFlytek cloud recognizer, with audio written in by the caller through
 * sendAudio. startTranscribe opens a listening session, and sendAudio passes audio to writeAudio
 * while start is true. Each recognizer result is parsed from JSON, appended to a running
 * transcript, and checked against exclude and include word lists before the
 * SpeechTranscriptionListener is told. start and fullResult are shared state: stopTranscribe and
 * recognizer errors clear start, and stopTranscribe also empties the transcript.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.onewayvideo.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideo.speech.SpeechTranscriptionListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IflySpeechTranscriberImpl implements ISpeechTranscriber {

    private static final String TAG = "SpeechTranscription";

    private String appId;
    /**
     * True from startTranscribe until stopTranscribe or an error; while it is false, sendAudio
     * drops audio and returns 0.
     */
    private boolean start = false;

    /**
     * Holds the current session's transcript, one line per result; the word lists are matched
     * against all of it, not just the newest piece.
     */
    private StringBuilder fullResult = new StringBuilder();

    /**
     * Set by setVocabulary(String[], String[]); null or empty disables that filter.
     */
    private String[] exceptTextArr;
    private String[] includeTextArr;

    private final Context context;

    /**
     * 初始化语音识别监听器。
     */
    private final InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                Common.tips(context,"初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    private SpeechRecognizer speechTranscriber;
    private SpeechTranscriptionListener listener;

    /**
     * The recognizer is created once and setParam runs once, so these settings carry over to every
     * session.
     */
    public IflySpeechTranscriberImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        speechTranscriber = SpeechRecognizer.createRecognizer(context, initListener);
        setParam();
    }

    /**
     * Because "params" is cleared first, calling this again resets every parameter to the values
     * below; results come back as JSON, which is the format parseIatResult reads.
     */
    public void setParam(){
        // 清空参数
        speechTranscriber.setParameter("params", null);
        // 设置听写引擎
        speechTranscriber.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        speechTranscriber.setParameter("result_type", "json");
        // 设置语言
        speechTranscriber.setParameter("language", "zh_cn");
        // 设置语言区域
        speechTranscriber.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechTranscriber.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechTranscriber.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechTranscriber.setParameter("asr_ptt", "1");
        speechTranscriber.setParameter("audio_format","wav");
        // 设置音频保存路径
        speechTranscriber.setParameter("asr_audio_path", context.getCacheDir()+"/msc/iat.wav");
        speechTranscriber.setParameter("audio_source", "-1");
    }

    public void setVocabulary(String[] exceptTextArr, String[] includeTextArr){
        this.exceptTextArr = exceptTextArr;
        this.includeTextArr = includeTextArr;
    }
    public synchronized void startTranscribe() {
        // A second call while a session is open does nothing.
        if (!start) {
            start = true;
            int ret = speechTranscriber.startListening(mRecognizerListener);
            // A failed start goes through the same onError path as SDK errors, so start is reset
            // and the listener gets a single kind of error report.
            if (ret != 0) {
                // 错误回调
                mRecognizerListener.onError(new SpeechError(ret));
            }
        }
    }
    @Override
    public void startTranscribe(int sampleRate) {

    }

    @Override
    public synchronized void stopTranscribe() {
        // 停止语音识别
        if (speechTranscriber != null) {
            speechTranscriber.stopListening();
        }
        // Emptying the transcript lets the exclude and include checks start fresh in the next
        // session.
        fullResult.delete(0, fullResult.length());
        start = false;
    }

    @Override
    public int sendAudio(byte[] data, int length) {
        // Returns writeAudio's result, or 0 when no session is open or the recognizer has been
        // destroyed.
        if (!start) return 0;
        Log.i(TAG, "send audio, data length : " + length);
        return speechTranscriber != null ? speechTranscriber.writeAudio(data, 0, length) : 0;
    }


    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据："+data.length);
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG, "onBeginOfSpeech()");
            if (listener != null) {
                listener.onTranscriptionStarted("", 0);
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.d(TAG, "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is not used: every partial result is handled the same way.
            Log.d(TAG, results.getResultString());
            handleRawResult(results.getResultString());
        }

        @Override
        public void onError(SpeechError error) {
            Log.d(TAG, "onError : "+error.getErrorDescription());
            // The session has ended, so a later startTranscribe can open a new one.
            start = false;
            // 获取错误码描述
            if (listener != null) {
                listener.onTranscriptionError(error.getErrorDescription(), error.getErrorCode());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void handleRawResult(String rawResult) {
        String text = null;
        String fullText = null;
        // Example: results "hello" then "start" leave fullResult as "hello\n" and then
        // "hello\nstart"; fullText is read before each newline, so it is "hello", then
        // "hello\nstart", while text is only the newest piece.
        if (!TextUtils.isEmpty(rawResult)) {
            text = parseIatResult(rawResult);
            fullResult.append(text);
            fullText = fullResult.toString();
            fullResult.append("\n");
        }
        Log.i(TAG,"fullResult : "+fullText);
        // An empty raw result leaves fullText null, and nothing is reported.
        if(fullText == null){
            return;
        }
        // An exclude match anywhere in the transcript wins: the newest text is reported as not
        // matched, and include words are not checked; later results keep matching it until
        // stopTranscribe clears the transcript.
        if (exceptTextArr != null && exceptTextArr.length > 0) {
            for (String exceptText : exceptTextArr) {
                if (fullText.contains(exceptText)) {
                    Log.i(TAG,"包含排除词语 :"+exceptText);
                    if (listener != null) {
                        listener.onTranscriptionResult(text, null, false);
                    }
                    return;
                }
            }
        }
        // Each include word found triggers its own callback, so two matches report the same text
        // twice and no match reports nothing; with no include list, every result passes with a
        // null keyword.
        if (includeTextArr != null && includeTextArr.length > 0) {
            for (String includeText : includeTextArr) {
                if (fullText.contains(includeText)) {
                    if (listener != null) {
                        listener.onTranscriptionResult(text, includeText, true);
                    }
                }
            }
        } else if (listener != null) {
            listener.onTranscriptionResult(text, null, true);
        }
    }

    /**
     * Joins the "w" of every candidate in "cw" for every entry in "ws", so several candidates for
     * one word run together; on malformed JSON the exception is caught and whatever was appended
     * so far is returned, possibly empty.
     */
    public String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 拼接每个词的全部候选结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    ret.append(obj.getString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @Override
    public synchronized void onDestroy() {
        // The listener is cleared first, so callbacks raised during stop, cancel and destroy find
        // no listener to notify.
        listener = null;
        stopTranscribe();
        if (speechTranscriber != null) {
            speechTranscriber.cancel();
            speechTranscriber.destroy();
            speechTranscriber = null;
        }
    }

    @Override
    public void setListener(SpeechTranscriptionListener listener) {
        this.listener = listener;
    }

	@Override
	public void setVocabulary(String except, String includes) {

	}

	@Override
	public void attachAudioRecord(AudioRecord record) {

	}

}
