/*
 * Generic wrapper whose only content is a list typed by T, so one class serves answers of any
 * element type.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;
import java.util.List;

/**
 * A market-insight answer holding its data list.
 */
public class StockErrorCountMsg<T> implements Serializable {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
