/*
 * Carries the allocation ratios a client submits for diagnosis, all as Strings with getter/setter
 * pairs. Unlike RecAlloc it has no type, score or update time, and unlike the diagnosis result
 * beans it keeps hkRatio. Values are stored as given, with no numeric or range checks.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RoboAccountDiagnoseSubmit {
    /**
     * commodityRatio and alternativeRatio behave like the commented ratios, and each is null until
     * set.
     */
    private String commodityRatio;
    private String cashRatio;   //现金等资产的配置比例
    private String clientId;    //客户号信息
    private String fiRatio;     //固收等资产的配置比例
    /**
     * hkRatio has no counterpart in UserSideBean or RecommendSideBean, so it is dropped if values
     * are copied field by field into those types.
     */
    private String hkRatio;     //港股权益等资产的配置比例
    private String equityRatio; //股票等资产的配置比例
    private String overseasRatio;//境外等资产的配置比例
    private String alternativeRatio;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getHkRatio() {
        return hkRatio;
    }

    public void setHkRatio(String hkRatio) {
        this.hkRatio = hkRatio;
    }

    public String getCashRatio() {
        return cashRatio;
    }

    public void setCashRatio(String cashRatio) {
        this.cashRatio = cashRatio;
    }

    public String getEquityRatio() {
        return equityRatio;
    }

    public void setEquityRatio(String equityRatio) {
        this.equityRatio = equityRatio;
    }

    public String getFiRatio() {
        return fiRatio;
    }

    public void setFiRatio(String fiRatio) {
        this.fiRatio = fiRatio;
    }

    public String getAlternativeRatio() {
        return alternativeRatio;
    }

    public void setAlternativeRatio(String alternativeRatio) {
        this.alternativeRatio = alternativeRatio;
    }

    public String getOverseasRatio() {
        return overseasRatio;
    }

    public void setOverseasRatio(String overseasRatio) {
        this.overseasRatio = overseasRatio;
    }

    public String getCommodityRatio() {
        return commodityRatio;
    }

    public void setCommodityRatio(String commodityRatio) {
        this.commodityRatio = commodityRatio;
    }

}
