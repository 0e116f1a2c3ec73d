/*
 * Holds one row of a ranked "top hot" stock list as read from JSON, with one field per key. Each
 * @SerializedName names the JSON key the field is bound to. @Expose keeps the field in play when
 * the Gson instance is built to honour only exposed fields. The getters and setters just read and
 * write the fields, with no checks.
 */
package com.gartalix.gwms_client.api.model.stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockTopHot {

    @SerializedName("ticker")
    @Expose
    private String ticker;
    @SerializedName("exchange")
    @Expose
    private String exchange;
    /**
     * superInflow, average, wordRatio and totalRatio are numbers held as text, so callers must
     * parse them; a missing key leaves the field null rather than zero.
     */
    @SerializedName("superInflow")
    @Expose
    private String superInflow;
    @SerializedName("average")
    @Expose
    private String average;
    @SerializedName("wordRatio")
    @Expose
    private String wordRatio;
    @SerializedName("totalRatio")
    @Expose
    private String totalRatio;
    @SerializedName("secName")
    @Expose
    private String secName;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSuperInflow() {
        return superInflow;
    }

    public void setSuperInflow(String superInflow) {
        this.superInflow = superInflow;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getWordRatio() {
        return wordRatio;
    }

    public void setWordRatio(String wordRatio) {
        this.wordRatio = wordRatio;
    }

    public String getTotalRatio() {
        return totalRatio;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }
}
