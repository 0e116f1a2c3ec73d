/*
 * Holds a type, a lower and upper range bound and a value, all as Strings with plain accessors.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

/**
 * 智能投顾赎回费详细
 */

public class RsFee implements Serializable {
    private String type;
    /**
     * Nothing checks that rangeLow is at most rangeHigh or that either parses as a number; a row
     * with rangeLow 100 and rangeHigh 50 is stored as given.
     */
    private String rangeLow;
    private String rangeHigh;
    private String value;
    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
    public void setRangeLow(String rangeLow) {
        this.rangeLow = rangeLow;
    }
    public String getRangeLow() {
        return rangeLow;
    }
    public void setRangeHigh(String rangeHigh) {
        this.rangeHigh = rangeHigh;
    }
    public String getRangeHigh() {
        return rangeHigh;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}
