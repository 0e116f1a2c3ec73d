/*
 * Holds a fund position within a group as five strings mapped to JSON keys by Gson annotations,
 * with plain getters and setters and no logic.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WscGroupCombineFund implements Serializable {

    /**
     * A fixed serial version keeps Java-serialized instances readable across compatible field
     * changes as long as this number stays the same.
     */
    private static final long serialVersionUID = 3881557833392556597L;
    @Expose
    @SerializedName("currencyvol")
    private String currencyvol;
    @Expose
    @SerializedName("enablevol")
    private String enablevol;
    @Expose
    @SerializedName("portfolio_id")
    private String portfolioId;
    @Expose
    @SerializedName("updatedtime")
    private String updatedtime;
    @Expose
    @SerializedName("netvalue")
    private String netvalue;

    /**
     * @return The portfolioId
     */
    public String getPortfolioId() {
        return portfolioId;
    }

    /**
     * @param portfolioId The portfolioId
     */
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    /**
     * @return The currencyvol
     */
    public String getCurrencyvol() {
        return currencyvol;
    }

    /**
     * @param currencyvol The currencyvol
     */
    public void setCurrencyvol(String currencyvol) {
        this.currencyvol = currencyvol;
    }

    /**
     * @return The enablevol
     */
    public String getEnablevol() {
        return enablevol;
    }

    /**
     * @param enablevol The enablevol
     */
    public void setEnablevol(String enablevol) {
        this.enablevol = enablevol;
    }

    /**
     * @return The updatedtime
     */
    public String getUpdatedtime() {
        return updatedtime;
    }

    /**
     * @param updatedtime The updatedtime
     */
    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getNetvalue() {
        return netvalue;
    }

    public void setNetvalue(String netvalue) {
        this.netvalue = netvalue;
    }
}
