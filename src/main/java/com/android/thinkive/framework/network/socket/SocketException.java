/*
 * Carries a socket failure's message, an error number (0 when none is given) and the server's
 * return code.
 */
package com.android.thinkive.framework.network.socket;

/**
 * A failure of the framework's socket work, with its error number.
 */
public class SocketException extends Exception {
    private final int errorNo;
    private int responseCode;

    public SocketException(String message) {
        // A failure without its own number gets errorNo 0.
        this(message, 0);
    }

    public SocketException(String message, int errorNo) {
        super(message);
        this.errorNo = errorNo;
    }

    public int getErrorNo() {
        return errorNo;
    }

    /** The server's return code of the answer this failure came from. */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
