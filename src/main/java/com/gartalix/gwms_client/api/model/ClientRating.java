/*
 * Holds one client rating record as plain properties with direct getters and setters and no logic.
 * Several aspects appear twice, as an int id and as a String: investDuration and investDurationId,
 * investVariety and investVarietyId, expectedRevenue and expectedRevenueId. Each half is set on
 * its own, so nothing keeps a pair consistent. It is Serializable and has only the implicit
 * no-argument constructor.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ClientRating implements Serializable {

    private String clientId;
    private int entityId;
    /**
     * scoreId is a numeric id and scoreMemo is free text stored beside it; neither is checked
     * against the other.
     */
    private int scoreId;
    private String scoreMemo;
    /**
     * effectTime and expireTime are raw longs. The class never compares them, so an expire time
     * earlier than the effect time is stored as given.
     */
    private long effectTime;
    private String investDuration;
    private String investVariety;
    /**
     * confirmFlag and riskFlag are ints rather than booleans, so any int value can be set; both
     * read 0 until set.
     */
    private int confirmFlag;
    private long expireTime;
    private int expectedRevenueId;
    private String expectedRevenue;
    private int riskFlag;
    private int investDurationId;
    private int investVarietyId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getScoreId() {
        return scoreId;
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }

    public String getScoreMemo() {
        return scoreMemo;
    }

    public void setScoreMemo(String scoreMemo) {
        this.scoreMemo = scoreMemo;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public String getInvestDuration() {
        return investDuration;
    }

    public void setInvestDuration(String investDuration) {
        this.investDuration = investDuration;
    }

    public String getInvestVariety() {
        return investVariety;
    }

    public void setInvestVariety(String investVariety) {
        this.investVariety = investVariety;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getExpectedRevenueId() {
        return expectedRevenueId;
    }

    public void setExpectedRevenueId(int expectedRevenueId) {
        this.expectedRevenueId = expectedRevenueId;
    }

    public String getExpectedRevenue() {
        return expectedRevenue;
    }

    public void setExpectedRevenue(String expectedRevenue) {
        this.expectedRevenue = expectedRevenue;
    }

    public int getRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(int riskFlag) {
        this.riskFlag = riskFlag;
    }

    public int getInvestDurationId() {
        return investDurationId;
    }

    public void setInvestDurationId(int investDurationId) {
        this.investDurationId = investDurationId;
    }

    public int getInvestVarietyId() {
        return investVarietyId;
    }

    public void setInvestVarietyId(int investVarietyId) {
        this.investVarietyId = investVarietyId;
    }
}
