/*
 * Holds one record from a repurchase business query: account, stock, order and date fields as
 * strings, plus the entrusted quantity as a double. Each field has a plain getter and setter that
 * copy the value in or out without conversion or checks. Every date and flag is therefore the raw
 * text the source supplied. Fields left unset read as null, and entrustBalance reads as 0.0.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName QrpBusinQryResponse
 * @Description 质押业务信息查询
 */
public class QrpBusinQryResponse {
    // 设计资金账号 高
    private String clientId;
    // 当前日期 高
    private String currDate;
    // 当前时间 高
    private String currTime;
    // 截至日期 高
    private String endDate;
    // 委托库入库数量 高
    private double entrustBalance;
    // 委托方向
    private String entrustBs;
    // 委托日期 高
    private String entrustDate;
    // 委托编号 高
    private String entrustNo;
    // 委托属性 高
    private String entrustProp;
    // 交易类型 高
    private String exchangeType;
    // 初始日期 高
    private String initDate;
    // 原申请编号 高
    private String originalAppno;
    // 原委托日期 高
    private String originalDate;
    // 是否允许顺延 高
    private String postponeFlag;
    // 提前了结标志 高
    private String preBackFlag;
    // 备注 高
    private String remark;
    // 报价流水号 高
    private String serialNo;
    // 起始日期 高
    private String startDate;
    // 股东帐号 高
    private String stockAccount;
    // 证券代码 高
    private String stockCode;
    //证券名称 高
    private String stockName;
    // 有效日期 高
    private String validDate;

    /**
     * advanceDate is declared just below these accessors, which Java allows. It is another String
     * date, and no format is checked.
     */
    public String getAdvanceDate() {
        return advanceDate;
    }

    public void setAdvanceDate(String advanceDate) {
        this.advanceDate = advanceDate;
    }

    private String advanceDate;
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Dates here, such as endDate, startDate and validDate, are stored as given. Compare them as
     * dates only after parsing them with the format the source uses.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getEntrustBalance() {
        return entrustBalance;
    }

    /**
     * A double quantity, so it defaults to 0.0 when absent and cannot be told apart from a true
     * zero.
     */
    public void setEntrustBalance(double entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    /**
     * entrustBs is a code string whose values are not defined here. Keep it as text rather than
     * mapping it without knowing the source's codes.
     */
    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getOriginalAppno() {
        return originalAppno;
    }

    /**
     * originalAppno and originalDate point back to an earlier request by value only. No lookup of,
     * or link to, another object happens here.
     */
    public void setOriginalAppno(String originalAppno) {
        this.originalAppno = originalAppno;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public String getPostponeFlag() {
        return postponeFlag;
    }

    /**
     * postponeFlag and preBackFlag are Strings, not booleans, so test them by comparing text and
     * treat null as unset.
     */
    public void setPostponeFlag(String postponeFlag) {
        this.postponeFlag = postponeFlag;
    }

    public String getPreBackFlag() {
        return preBackFlag;
    }

    public void setPreBackFlag(String preBackFlag) {
        this.preBackFlag = preBackFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    /**
     * stockAccount appears here but not in QrpbusinjourGetResponse, so code that handles both
     * types must not rely on it.
     */
    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
