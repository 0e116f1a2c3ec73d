// Stand-in for the Alibaba NUI speech SDK: the synthesis callback (events, PCM data, volume).
package com.alibaba.idst.nui;

public interface INativeTtsCallback {
    enum TtsEvent { TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_CANCEL, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    void onTtsDataCallback(byte[] info, int infoLen, byte[] data);

    void onTtsVolCallback(int vol);
}
