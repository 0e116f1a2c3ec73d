/*
 * A read-only answer envelope: callers check isSuccess, then read getData or getError; no method
 * here writes the fields.
 */
package com.gartalix.openaccount.model;

/**
 * The envelope of an API answer: whether it succeeded, its data, or the error text.
 */
public class ApiBaseMessage<T> {
    private boolean success;
    private T data;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
