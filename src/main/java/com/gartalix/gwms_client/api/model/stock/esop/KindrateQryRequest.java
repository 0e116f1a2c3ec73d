/*
 * Query input for product information that combines a paging object with market, executives flag,
 * product term and product code values. Each accessor only stores or returns its field.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 金融产品信息查询
 */

public class KindrateQryRequest {
    /*交易市场*/
    private String exchangeType;
    /*高管标识*/
    private String executivesFlag;

    private FinancingPageRequest pageRequest;
    /*产品期限*/
    private int prodKindDays;
    /*产品代码*/
    private String soptCode;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExecutivesFlag() {
        return executivesFlag;
    }

    public void setExecutivesFlag(String executivesFlag) {
        this.executivesFlag = executivesFlag;
    }

    public FinancingPageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(FinancingPageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    /**
     * An int that reads 0 until set, so 0 cannot be told apart from an unset term;
     * HisFinexecontractResponse holds its contractTerm as a double instead.
     */
    public int getProdKindDays() {
        return prodKindDays;
    }

    public void setProdKindDays(int prodKindDays) {
        this.prodKindDays = prodKindDays;
    }

    /**
     * Same name and String type as soptCode in EntryEntrustRequest and in both contract response
     * types.
     */
    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }
}
