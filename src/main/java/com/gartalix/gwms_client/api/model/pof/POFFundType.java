/*
 * Maps a JSON object whose keys are Chinese fund-category names onto six English-named String
 * fields through Gson's @SerializedName, so each key's value lands in its matching field.
 */
package com.gartalix.gwms_client.api.model.pof;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes only the annotated names. Renaming a Java field leaves the JSON unchanged,
 * while editing an annotation string changes which key is matched, and a key absent from the input
 * leaves its field null.
 */
public class POFFundType {
    // 债券型
    @SerializedName("债券型") private String bondType;
    // 货币市场型
    @SerializedName("货币市场型") private String currencyMarketType;
    // 保本型
    @SerializedName("保本型") private String guaranteedType;
    // 混合型
    @SerializedName("混合型") private String mixtureType;
    // 商品型
    @SerializedName("商品型") private String commodityType;
    // 股票型
    @SerializedName("股票型") private String investmentType;

    public String getBondType() {
        return bondType;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public String getCurrencyMarketType() {
        return currencyMarketType;
    }

    public void setCurrencyMarketType(String currencyMarketType) {
        this.currencyMarketType = currencyMarketType;
    }

    public String getGuaranteedType() {
        return guaranteedType;
    }

    public void setGuaranteedType(String guaranteedType) {
        this.guaranteedType = guaranteedType;
    }

    public String getMixtureType() {
        return mixtureType;
    }

    public void setMixtureType(String mixtureType) {
        this.mixtureType = mixtureType;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }
}
