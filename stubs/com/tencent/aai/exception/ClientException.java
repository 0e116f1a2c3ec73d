// Stand-in for the Tencent AAI speech recognition SDK (com.tencent.aai): a Client side error.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
