/*
 * Holds one position snapshot for a portfolio: share counts, a net value, its date and the
 * portfolio name, all as strings with plain getters and setters and no logic.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

/**
 * Unlike several sibling models it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class WSCPostionInfo {
    /**
     * 产品Id
     */
    private String portfolio_id;
    /**
     * 现有份额
     */
    private String currencyvol;
    /**
     * 可用份额
     */
    private String enablevol;
    /**
     * 净值日期
     */
    private String updatedtime;
    /**
     * 净值
     */
    private String netvalue;
    /**
     * 产品名称
     */
    private String portfolio_name;

    public String getPortfolio_id() {
        return portfolio_id;
    }

    public void setPortfolio_id(String portfolio_id) {
        this.portfolio_id = portfolio_id;
    }

    public String getCurrencyvol() {
        return currencyvol;
    }

    public void setCurrencyvol(String currencyvol) {
        this.currencyvol = currencyvol;
    }

    /**
     * Nothing here keeps enablevol within currencyvol; both are stored as given.
     */
    public String getEnablevol() {
        return enablevol;
    }

    public void setEnablevol(String enablevol) {
        this.enablevol = enablevol;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getNetvalue() {
        return netvalue;
    }

    public void setNetvalue(String netvalue) {
        this.netvalue = netvalue;
    }

    public String getPortfolio_name() {
        return portfolio_name;
    }

    public void setPortfolio_name(String portfolio_name) {
        this.portfolio_name = portfolio_name;
    }
}
