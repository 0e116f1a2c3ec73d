/*
 * Generic holder whose single result field is typed by T, so one wrapper serves different
 * algorithmic-order answers.
 */
package com.gartalix.gwms_client.api.model.stock.algo;

import java.io.Serializable;

/**
 * An algorithmic-order answer holding its result.
 */
public class AlgoOrderBase<T> implements Serializable {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
