/*
 * Carries one allocation profile for a client: a type, a score, an update time and seven
 * per-asset-class ratios. Each value is an unparsed String behind a getter/setter pair. Nothing
 * here checks that the ratios are numeric or that they add up to any total, so values such as
 * "30", "50" and "30" are held exactly as given. Callers doing sums must parse them and treat
 * null, the state of each field until set, as absent.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RecAlloc {
    private String commodityRatio; //商品
    private String updatetime;  //更新时间
    private String type;        //画像类型
    /**
     * Stored as text like the ratios, so ordering scores needs numeric parsing first: compared as
     * Strings, "9" sorts after "10".
     */
    private String score;       //用户画像风险分
    private String cashRatio;   //现金等资产的配置比例
    private String clientId;    //客户号信息
    private String fiRatio;     //固收等资产的配置比例
    private String hkRatio;     //港股权益等资产的配置比例
    private String equityRatio; //股票等资产的配置比例
    /**
     * hkRatio and overseasRatio are separate fields with no link between them here.
     */
    private String overseasRatio;//境外等资产的配置比例
    private String alternativeRatio;//另类等资产的配置比例
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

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

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
