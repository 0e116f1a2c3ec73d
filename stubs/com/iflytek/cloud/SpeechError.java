// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): an error code with its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code) {
        super("error " + code);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    /**
     * Gives only "error " plus the code, not the SDK's descriptive text for that code.
     */
    public String getErrorDescription() {
        return getMessage();
    }
}
