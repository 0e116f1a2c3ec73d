/*
 * Holds one entry of a portfolio's return history as read from JSON by Gson: name, id, a weekly
 * return figure, a creation time and a one-week return figure. All five values stay Strings, so no
 * date or number parsing happens here.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoboProtfolioHistory {
    @SerializedName("portfolioName") @Expose private String portfolioName;
    @SerializedName("portfolioId") @Expose private String portfolioId;
    /**
     * weeklyRetsCal is a String here, while RoboProtFolioDetail holds weeklyRets as a double, so
     * moving a value between them needs parsing or formatting.
     */
    @SerializedName("weeklyRetsCal") @Expose private String weeklyRetsCal;
    /**
     * Keeps whatever text the JSON holds, so sorting entries by it follows string order unless the
     * value is parsed first.
     */
    @SerializedName("createTime") @Expose private String createTime;
    /**
     * The key must match return1weekAcc exactly, including the digit and the letter case.
     */
    @SerializedName("return1weekAcc") @Expose private String return1weekAcc;
    /**
     *
     * @return
     * The portfolioName
     */
    public String getPortfolioName() {
        return portfolioName;
    }

    /**
     *
     * @param portfolioName
     * The portfolioName
     */
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    /**
     *
     * @return
     * The portfolioId
     */
    public String getPortfolioId() {
        return portfolioId;
    }

    /**
     *
     * @param portfolioId
     * The portfolioId
     */
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    /**
     *
     * @return
     * The weeklyRetsCal
     */
    public String getWeeklyRetsCal() {
        return weeklyRetsCal;
    }

    /**
     *
     * @param weeklyRetsCal
     * The weeklyRetsCal
     */
    public void setWeeklyRetsCal(String weeklyRetsCal) {
        this.weeklyRetsCal = weeklyRetsCal;
    }

    /**
     *
     * @return
     * The createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     *
     * @param createTime
     * The createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     *
     * @return
     * The return1weekAcc
     */
    public String getReturn1weekAcc() {
        return return1weekAcc;
    }

    /**
     *
     * @param return1weekAcc
     * The return1weekAcc
     */
    public void setReturn1weekAcc(String return1weekAcc) {
        this.return1weekAcc = return1weekAcc;
    }
}
