/*
 * Groups a key and a name with a list of ReportProductDict entries; the getter returns the stored
 * list itself, so changes to it change this object, and the list is null until set.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class ReportProductData implements Serializable {

    private String key;
    private String name;
    private List<ReportProductDict> data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ReportProductDict> getData() {
        return data;
    }

    public void setData(List<ReportProductDict> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
