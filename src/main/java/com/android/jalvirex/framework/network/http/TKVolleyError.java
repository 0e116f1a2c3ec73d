/*
 * Carries a framework error number alongside Volley's message, readable through getErrorNo; the
 * number is kept as given, null included.
 */
package com.android.jalvirex.framework.network.http;

import com.android.volley.VolleyError;

/**
 * A failed HTTP request of the framework, with the framework's error number.
 */
public class TKVolleyError extends VolleyError {
    private final String errorNo;

    public TKVolleyError(String errorNo, String message) {
        super(message);
        this.errorNo = errorNo;
    }

    public String getErrorNo() {
        return errorNo;
    }
}
