// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): a Server side error.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
