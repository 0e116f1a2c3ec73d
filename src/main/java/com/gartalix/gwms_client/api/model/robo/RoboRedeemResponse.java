/*
 * Gathers the values of one redemption result in eleven String fields: module and function codes,
 * account, client and connection ids, a pdfPath, portfolio and product details, a taskFlag and an
 * errorCode. Each accessor stores or returns its field unchanged, with no checks and no derived
 * values, and every field stays null until set.
 */
package com.gartalix.gwms_client.api.model.robo;

/**
 * 智能投顾赎回返回结果
 */

public class RoboRedeemResponse {
    private String module;
    private String functionCode;
    private String acctId;
    private String clientId;
    private String connectionId;
    /**
     * pdfPath is kept as a plain string; nothing here checks that it names an existing file or
     * resolves it against any directory.
     */
    private String pdfPath;
    private String portfolioId;
    private String portfolioName;
    private String productType;
    private String taskFlag;
    /**
     * errorCode is not interpreted here: no method tests its value or throws because of it, so any
     * handling of it happens in the caller.
     */
    private String errorCode;

    public void setModule(String module) {
        this.module = module;
    }
    public String getModule() {
        return module;
    }
    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
    public String getFunctionCode() {
        return functionCode;
    }
    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }
    public String getAcctId() {
        return acctId;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return clientId;
    }
    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }
    public String getConnectionId() {
        return connectionId;
    }
    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
    public String getPdfPath() {
        return pdfPath;
    }
    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }
    public String getPortfolioId() {
        return portfolioId;
    }
    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }
    public String getPortfolioName() {
        return portfolioName;
    }
    public void setProductType(String productType) {
        this.productType = productType;
    }
    public String getProductType() {
        return productType;
    }
    public void setTaskFlag(String taskFlag) {
        this.taskFlag = taskFlag;
    }
    public String getTaskFlag() {
        return taskFlag;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }
}
