// Stand-in for the Tencent Cloud TTS SDK (com.tencent.qcloudtts): request failure callback.
package com.tencent.qcloudtts.callback;

import com.tencent.qcloudtts.exception.TtsException;

public interface TtsExceptionHandler {
    void onRequestException(TtsException e);
}
