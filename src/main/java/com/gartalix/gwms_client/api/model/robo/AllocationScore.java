/*
 * Holds the result of an allocation scoring step as a plain mutable bean. It carries a target
 * allocation, a recommended allocation, a score with its integer level and two rating levels, and
 * several text comments. Nothing here computes or checks values: each setter stores its argument
 * as given and each getter returns the stored reference. Callers that read the SettingAlloc or
 * RecAlloc therefore share the same object.
 */
package com.gartalix.gwms_client.api.model.robo;

public class AllocationScore {

    private SettingAlloc settingAlloc;//目标设定
    private RecAlloc recAlloc;//模拟推荐
    /**
     * This is a primitive float, so a score that was never set reads as 0.0f, the same as a real
     * zero. Any rounding must happen before the setter, because the value is stored unchanged.
     */
    private float scoreRounded;//风险等级和建议分数
    private String shortComment;
    private String longComment;//对客户的提示
    private String resultComment;//对投资品种的建议
    /**
     * These three int levels default to 0 when never set, so a 0 cannot show whether a level was
     * assigned or is truly zero.
     */
    private int scoreLevel;
    private int ratingRiskLevel;
    private int ratingDurationLevel;
    private String scoreComment;

    public void setSettingAlloc(SettingAlloc settingAlloc) {
        this.settingAlloc = settingAlloc;
    }

    public SettingAlloc getSettingAlloc() {
        return settingAlloc;
    }

    public void setRecAlloc(RecAlloc recAlloc) {
        this.recAlloc = recAlloc;
    }

    public RecAlloc getRecAlloc() {
        return recAlloc;
    }

    public void setScoreRounded(float scoreRounded) {
        this.scoreRounded = scoreRounded;
    }

    public float getScoreRounded() {
        return scoreRounded;
    }

    public void setShortComment(String shortComment) {
        this.shortComment = shortComment;
    }

    public String getShortComment() {
        return shortComment;
    }

    public void setLongComment(String longComment) {
        this.longComment = longComment;
    }

    public String getLongComment() {
        return longComment;
    }

    public void setResultComment(String resultComment) {
        this.resultComment = resultComment;
    }

    public String getResultComment() {
        return resultComment;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setRatingRiskLevel(int ratingRiskLevel) {
        this.ratingRiskLevel = ratingRiskLevel;
    }

    public int getRatingRiskLevel() {
        return ratingRiskLevel;
    }

    public void setRatingDurationLevel(int ratingDurationLevel) {
        this.ratingDurationLevel = ratingDurationLevel;
    }

    public int getRatingDurationLevel() {
        return ratingDurationLevel;
    }

    public void setScoreComment(String scoreComment) {
        this.scoreComment = scoreComment;
    }

    public String getScoreComment() {
        return scoreComment;
    }
}
