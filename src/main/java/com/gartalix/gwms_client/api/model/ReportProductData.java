package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ReportProductData implements Serializable {

    private String key;
    private String data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
