package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ReportProductDict implements Serializable {

    private String key;
    private String checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
