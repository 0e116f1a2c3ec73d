/*
 * Holds one dividend-method setting for a fund as five independent String fields, with plain
 * setters and getters and no validation or constructor logic.
 */
package com.gartalix.gwms_client.api.model;

/**
 * 功能描述:代理分红方式设置
 */
public class PfCurDIvidend {
    //分红方式代码
    private String dividendMethodId;
    //分红方式名称
    private String dividendMethodName;
    //基金代码
    private String fundCode;
    //备注
    private String memo;
    /**
     * Stored with no link to fundCode; nothing here checks that the two values belong together.
     */
    private String taCode;

    /**
     * Setters precede getters in this class. Each setter overwrites its field with the argument,
     * null included.
     */
    public void setDividendMethodId(String dividendMethodId) {
        this.dividendMethodId = dividendMethodId;
    }

    public String getDividendMethodId() {
        return dividendMethodId;
    }

    public void setDividendMethodName(String dividendMethodName) {
        this.dividendMethodName = dividendMethodName;
    }

    public String getDividendMethodName() {
        return dividendMethodName;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getTaCode() {
        return taCode;
    }
    
}
