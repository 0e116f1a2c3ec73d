/*
 * Serializable key/value entry with an optional count; its fields are public and either
 * constructor sets them.
 */
package com.gartalix.gwms_client.e;

import java.io.Serializable;

public class ColumnSpec implements Serializable {

    public String key;
    public String value;
    public int count;

    /**
     * count stays 0 with this constructor.
     */
    public ColumnSpec(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    public ColumnSpec(String key, String value, int count) {
        super();
        this.key = key;
        this.value = value;
        this.count = count;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

}
