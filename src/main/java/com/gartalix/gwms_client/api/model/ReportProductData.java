package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ReportProductData implements Serializable {

    private String key;
    private int data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
