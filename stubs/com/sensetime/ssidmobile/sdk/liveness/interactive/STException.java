// Stand-in for the SenseTime interactive liveness SDK: a failed detector set-up.
package com.sensetime.ssidmobile.sdk.liveness.interactive;

public class STException extends Exception {
    public STException(String message) {
        super(message);
    }
}
