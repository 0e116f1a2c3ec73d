/*
 * Carries one fee row with no logic: every field is set and read on its own, and nothing checks
 * that rangeLow stays below rangeHigh or that the units agree.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

/**
 * One fee row as the server gives it: category, value and unit, and the range it applies to.
 */
public class FundFeeRaw implements Serializable {

    /**
     * category, level and rangeCondition are free strings; no set of allowed values is enforced
     * here.
     */
    private String category;
    /**
     * Primitive, so a row whose value was never set reads 0.0 and cannot be told apart from a real
     * zero fee.
     */
    private double value;
    private String unit;
    private String level;
    private String rangeCondition;
    /**
     * rangeLow and rangeHigh also default to 0.0, so a row with both unset reads as the range 0 to
     * 0 rather than as no range.
     */
    private double rangeLow;
    private double rangeHigh;
    private String rangeUnit;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRangeCondition() {
        return rangeCondition;
    }

    public void setRangeCondition(String rangeCondition) {
        this.rangeCondition = rangeCondition;
    }

    public double getRangeLow() {
        return rangeLow;
    }

    public void setRangeLow(double rangeLow) {
        this.rangeLow = rangeLow;
    }

    public double getRangeHigh() {
        return rangeHigh;
    }

    public void setRangeHigh(double rangeHigh) {
        this.rangeHigh = rangeHigh;
    }

    public String getRangeUnit() {
        return rangeUnit;
    }

    public void setRangeUnit(String rangeUnit) {
        this.rangeUnit = rangeUnit;
    }
}
