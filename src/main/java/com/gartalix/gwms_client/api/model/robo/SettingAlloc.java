/*
 * Keeps a client id with seven ratio strings (cash, equity, fi, alternative, commodity, hk,
 * overseas) plus a type, a score and an update time. Accessors are plain setters and getters with
 * no conversion or checks, and every field starts as null.
 */
package com.gartalix.gwms_client.api.model.robo;

/**
 * 用户资产配置
 * **/
public class SettingAlloc {
    private String clientId;
    /**
     * Nothing makes the seven ratios add up to any total: setting cashRatio to 0.3 and equityRatio
     * to 0.9 gives 1.2 with no error, and no setter touches another field.
     */
    private String cashRatio;
    private String equityRatio;
    private String fiRatio;
    private String alternativeRatio;
    private String commodityRatio;
    private String hkRatio;
    private String overseasRatio;
    private String type;
    /**
     * score and updatetime are text too; updatetime is not refreshed when a ratio changes and only
     * moves through setUpdatetime.
     */
    private String score;
    private String updatetime;
    public void setCashRatio(String cashRatio) {
        this.cashRatio = cashRatio;
    }
    public String getCashRatio() {
        return cashRatio;
    }
    public void setEquityRatio(String equityRatio) {
        this.equityRatio = equityRatio;
    }
    public String getEquityRatio() {
        return equityRatio;
    }
    public void setFiRatio(String fiRatio) {
        this.fiRatio = fiRatio;
    }
    public String getFiRatio() {
        return fiRatio;
    }
    public void setAlternativeRatio(String alternativeRatio) {
        this.alternativeRatio = alternativeRatio;
    }
    public String getAlternativeRatio() {
        return alternativeRatio;
    }
    public void setCommodityRatio(String commodityRatio) {
        this.commodityRatio = commodityRatio;
    }
    public String getCommodityRatio() {
        return commodityRatio;
    }
    public void setHkRatio(String hkRatio) {
        this.hkRatio = hkRatio;
    }
    public String getHkRatio() {
        return hkRatio;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
    public void setOverseasRatio(String overseasRatio) {
        this.overseasRatio = overseasRatio;
    }
    public String getOverseasRatio() {
        return overseasRatio;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getScore() {
        return score;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return clientId;
    }
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public String getUpdatetime() {
        return updatetime;
    }

}
