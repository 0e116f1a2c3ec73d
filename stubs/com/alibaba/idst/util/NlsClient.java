// Stand-in for the Alibaba NLS speech SDK: the client that makes synthesis requests.
package com.alibaba.idst.util;

public class NlsClient {
    private boolean released;

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return released ? null : new SpeechSynthesizer(callback);
    }

    public void release() {
        released = true;
    }
}
