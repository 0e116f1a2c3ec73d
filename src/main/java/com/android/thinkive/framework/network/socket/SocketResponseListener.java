/*
 * Adapts the generic response listener so subclasses handle every failure as a SocketException.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

/**
 * A listener of socket answers, whose failures are SocketExceptions.
 */
public abstract class SocketResponseListener implements ResponseListener<JSONObject> {

    public abstract void onErrorResponse(SocketException exception);

    @Override
    public void onErrorResponse(Exception exception) {
        // Any other exception is wrapped with its message text; String.valueOf turns a null
        // message into the text "null".
        onErrorResponse(exception instanceof SocketException ? (SocketException) exception
                : new SocketException(String.valueOf(exception.getMessage())));
    }
}
