package com.jalvirex.onewayvideo.speech;

/**
 * Recognition callbacks. Note that onTranscriptionFail takes the code first and the slice id
 * second, the opposite order to onTranscriptionError.
 */
public interface SpeechTranscriptionListener {

    /**
     * 识别开始回调
     */
    void onTranscriptionStarted(String identifyId, int sampleRate);

    /**
     * 语音识别成功
     *
     * @param identifyId   语音识别id
     * @param slice        语音片段唯一标识id
     * @param isFinalResult 识别结束回调
     */
    void onTranscriptionResult(String identifyId, String slice, boolean isFinalResult);

    /**
     * 用户停止录音或超时自动停止录音，后台处理数据的时间。
     */
    void onWaiting(int second,int millisecond);

    /**
     * 语音识别错误
     *
     * @param sliceId 语音片段唯一标识id
     * @param code    错误异常码
     */
    void onTranscriptionError(String sliceId, int code);

    /**
     * 语音识别失败
     *
     * @param sliceId 语音片段唯一标识id
     * @param code    异常码
     */
    void onTranscriptionFail(int code,String sliceId);
}
