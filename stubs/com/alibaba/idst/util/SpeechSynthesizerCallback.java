// Stand-in for the Alibaba NLS speech SDK (com.alibaba.idst.util): synthesis request callback.
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {
    void onSynthesisStarted(String msg, int code);

    void onBinaryReceived(byte[] audio, int code);

    void onSynthesisCompleted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onChannelClosed(String msg, int code);
}
