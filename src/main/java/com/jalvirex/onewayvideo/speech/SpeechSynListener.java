package com.jalvirex.onewayvideo.speech;

/**
 * Synthesis and playback callbacks. onPlayCompleted follows the synthesis events once the audio
 * has finished playing.
 */
public interface SpeechSynListener {
    /**
     * 启动语音合成
     */
    void onSynthesisStarted();

    /**
     * 语音合成就绪
     *
     * @param synthesisRequestId 合成请求的设备id，或用户Id
     * @param code               服务端错误码
     */
    void onSynthesisReady(String synthesisRequestId, int code);

    /**
     * 语音合成完成
     *
     * @param synthesisRequestId 合成请求的设备id，或用户Id
     * @param code               服务端错误码
     */
    void onSynthesisCompleted(String synthesisRequestId, int code);

    /**
     * 语音合成失败
     *
     * @param synthesisRequestId 合成请求的设备id，或用户Id
     * @param code               服务端错误码
     */
    void onSynthesisFailed(String synthesisRequestId, int code);

    /**
     * 语音播放完成
     *
     * @param totalLength 数据长度
     */
    void onPlayCompleted(int totalLength);

    /**
     * 音频播放声谱
     *
     * @param fft           傅里叶变换数据
     * @param samplingRate  采样率
     */
    void onFftDataCapture(byte[] fft, int samplingRate);
}
