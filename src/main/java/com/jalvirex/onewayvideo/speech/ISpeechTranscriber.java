package com.jalvirex.onewayvideo.speech;

import android.media.AudioRecord;

/**
 * @Description 语音识别接口
 */
public interface ISpeechTranscriber {

    /**
     * 设置识别结果监听
     *
     * @param listener
     */
    void setListener(SpeechTranscriptionListener listener);

    /**
     * 业务逻辑句柄关闭
     */
    void onDestroy();

    /**
     * 语音录制
     *
     * @param data 数据流
     * @param size 大小
     */
    int sendAudio(byte[] data, int size);

    /**
     * 开始识别
     *
     * @param timeOutInSeconds 每片语音等待最大数据返回时间
     */
    void startTranscribe(int timeOutInSeconds);

    /**
     * 语音识别热词设置
     *
     * @param word
     * @param weight
     */
    void setVocabulary(String word, String weight);

    /**
     * 结束识别
     */
    void stopTranscribe();

    /**
     * 附加录音对象
     */
    void attachAudioRecord(AudioRecord audioRecord);
}
