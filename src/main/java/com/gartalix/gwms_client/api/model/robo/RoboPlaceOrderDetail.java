/*
 * Holds the values exchanged when placing an order: module and function code, the login and
 * queried client numbers, a connection id, the portfolio with its name and product type, a task
 * flag, and an error code with its message. Every field is a String with a plain getter and
 * setter. The class fills in or checks nothing itself.
 */
package com.gartalix.gwms_client.api.model.robo;

/**
 * Unlike RoboPosition and RoboGroupDetail, this class does not implement Serializable.
 */
public class RoboPlaceOrderDetail {

    private String module;
    private String functionCode;
    private String acctId;//登录客户号
    private String clientId;//查询客户号
    private String connectionId;
    private String portfolioId;//组合代码
    private String portfolioName;//组合名称
    private String productType;//产品类型
    private String taskFlag;//任务标识
    /**
     * errorCode and errorInfo stay null until a setter writes them, so null here only means that
     * no value has been set.
     */
    private String errorCode;
    private String errorInfo;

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

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
