/*
 * success is a primitive boolean that defaults to false, so an envelope whose flag was never set
 * reads as a failure. data and error are null until set.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

/**
 * The public-fund counter's own envelope inside ApiBaseMessage: success flag, error text and payload.
 */
public class POFBaseResponse<T> implements Serializable {

    private boolean success;
    private String error;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
