/*
 * Holds one dated point of a trend chart: a value for the stock, one for its industry and one
 * under the CSIValue key, plus the names shown with them. Gson maps each JSON key through
 * @SerializedName, so several keys differ from the Java names, such as the snake_case keys and
 * CSIValue mapping to cSIValue. The accessors just copy values in and out.
 */
package com.gartalix.gwms_client.api.model.stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockTrendChart {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The three values are primitive doubles, so a key absent from the JSON leaves 0.0, which
     * reads the same as a real zero.
     */
    @SerializedName("stockValue")
    @Expose
    private double stockValue;
    @SerializedName("industryValue")
    @Expose
    private double industryValue;
    /**
     * The key keeps its capital C while the field starts lower-case; renaming the field is
     * harmless, but changing the string breaks the mapping.
     */
    @SerializedName("CSIValue")
    @Expose
    private double cSIValue;
    @SerializedName("sec_name")
    @Expose
    private String secName;
    @SerializedName("security_full_name")
    @Expose
    private String securityFullName;
    @SerializedName("l2_sw_industry_name")
    @Expose
    private String l2SwIndustryName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getStockValue() {
        return stockValue;
    }

    public void setStockValue(double stockValue) {
        this.stockValue = stockValue;
    }

    public double getIndustryValue() {
        return industryValue;
    }

    public void setIndustryValue(double industryValue) {
        this.industryValue = industryValue;
    }

    public double getCSIValue() {
        return cSIValue;
    }

    public void setCSIValue(double cSIValue) {
        this.cSIValue = cSIValue;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSecurityFullName() {
        return securityFullName;
    }

    public void setSecurityFullName(String securityFullName) {
        this.securityFullName = securityFullName;
    }

    public String getL2SwIndustryName() {
        return l2SwIndustryName;
    }

    public void setL2SwIndustryName(String l2SwIndustryName) {
        this.l2SwIndustryName = l2SwIndustryName;
    }
}
