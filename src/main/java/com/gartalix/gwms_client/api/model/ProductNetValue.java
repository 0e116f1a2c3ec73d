/*
 * Holds one point of a net value series: an id, a date as a primitive long, unit and cumulative
 * net values, and a day-over-day change rate in nullable wrapper types, each read and replaced
 * through plain accessors.
 */
package com.gartalix.gwms_client.api.model;

/**
 * 业绩走势图
 * 
 * @ClassName ProductNetValue
 */
public class ProductNetValue {
    /** 唯一标识ID */
    private Long id;
    /** 净值日期 */
    private long netValueDate;
    /** 单位净值 */
    private Double unitNetValue;
    /** 累计单位净值 */
    private Double accumulativeNetValue;
    /** 日环比 */
    private Double rateOfChange;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(long netValueDate) {
        this.netValueDate = netValueDate;
    }

    /**
     * The Double wrapper lets a missing value stay null instead of 0.0; unboxing a null result
     * into a double throws NullPointerException.
     */
    public Double getUnitNetValue() {
        return unitNetValue;
    }

    public void setUnitNetValue(Double unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public Double getAccumulativeNetValue() {
        return accumulativeNetValue;
    }

    public void setAccumulativeNetValue(Double accumulativeNetValue) {
        this.accumulativeNetValue = accumulativeNetValue;
    }

    public Double getRateOfChange() {
        return rateOfChange;
    }

    public void setRateOfChange(Double rateOfChange) {
        this.rateOfChange = rateOfChange;
    }
}
