package com.jalvirex.onewayvideo.speech;

/**
 * @Description 文字转语音实现接口
 */
public interface ISpeechSynthesis {

    /**
     * 设置合成结果监听
     */
    void setListener(SpeechSynListener listener);

    /**
     * 业务逻辑句柄关闭
     */
    void onDestroy();

    /**
     * 开始合成
     *
     * @param text 待合成文本
     * @throws SpeechSynException 启动失败
     */
    void startSynthesizer(String text) throws SpeechSynException;

    /**
     * 结束合成
     */
    void stopSynthesizer();
}
