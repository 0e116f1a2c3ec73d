/*
 * Generic over the payload type; because of type erasure, T is not known at run time, so code that
 * fills data from text must be given the full parameterised type.
 */
package com.gartalix.gwms_client.api.model.generic;

import java.io.Serializable;

/**
 * The envelope of every answer: success flag, status code and error text for a failure, and the payload.
 */
public class ApiBaseMessage<T> implements Serializable {

    /**
     * Primitive, so a message whose flag was never set reads as a failure.
     */
    private boolean success;
    private String statusCode;
    private String error;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
