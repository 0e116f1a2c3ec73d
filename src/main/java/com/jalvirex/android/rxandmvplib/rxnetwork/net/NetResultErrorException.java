package com.jalvirex.android.rxandmvplib.rxnetwork.net;

/**
 * A failed request as the subscribers see it: the server's (or the wrapped failure's) message and error number.
 */
public class NetResultErrorException extends Exception {
    private final int errorNo;

    public NetResultErrorException(String message, int errorNo) {
        super(message);
        this.errorNo = errorNo;
    }

    public NetResultErrorException(String message, int errorNo, Throwable cause) {
        super(message, cause);
        this.errorNo = errorNo;
    }

    public int getErrorNo() {
        return errorNo;
    }
}
