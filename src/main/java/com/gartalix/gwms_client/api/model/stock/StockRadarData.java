/*
 * Holds a set of score values for a stock as Strings that start null and are stored unchanged by
 * plain accessors; no score is computed from another, so integratedScore is whatever was set, not
 * a mix of the others.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockRadarData {
    /*研究得分*/
    private String valueScore;//价值得分
    private String trendScore;//趋势得分
    private String mainCapitalScore;//主力资金

    /*综合研判数据*/
    private String hotScore;//热度评分
    /**
     * researchScore sits with the combined-judgement group but has no description; it is stored
     * and returned as set.
     */
    private String researchScore;
    private String integratedScore;//综合评分

    public String getValueScore() {
        return valueScore;
    }

    public void setValueScore(String valueScore) {
        this.valueScore = valueScore;
    }

    public String getTrendScore() {
        return trendScore;
    }

    public void setTrendScore(String trendScore) {
        this.trendScore = trendScore;
    }

    public String getMainCapitalScore() {
        return mainCapitalScore;
    }

    public void setMainCapitalScore(String mainCapitalScore) {
        this.mainCapitalScore = mainCapitalScore;
    }

    public String getHotScore() {
        return hotScore;
    }

    public void setHotScore(String hotScore) {
        this.hotScore = hotScore;
    }

    public String getResearchScore() {
        return researchScore;
    }

    public void setResearchScore(String researchScore) {
        this.researchScore = researchScore;
    }

    public String getIntegratedScore() {
        return integratedScore;
    }

    public void setIntegratedScore(String integratedScore) {
        this.integratedScore = integratedScore;
    }
}
