// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): a synthesis request failed.
package com.tencent.qcloudtts.exception;

public class TtsException extends Exception {
    public TtsException(String message) {
        super(message);
    }

    public String getErrMsg() {
        return getMessage();
    }
}
