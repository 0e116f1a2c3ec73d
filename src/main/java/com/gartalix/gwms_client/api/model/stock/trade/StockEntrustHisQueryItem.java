/*
 * Represents one row of an entrust history query: order identity, stock and market, requested and
 * filled quantities and prices, dates and times, and coded categories each paired with a display
 * name. Every field is a String, so numbers and dates stay in the text form they were set with,
 * and any arithmetic or ordering needs parsing by the caller. The bean only stores values through
 * getter and setter pairs. It checks nothing and keeps no code in step with its name field.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

public class StockEntrustHisQueryItem {
    /**
     * 成交金额
     */
    private String businessBalance;
    /**
     * 成交数量
     */
    private String businessAmount;
    /**
     * 证券账户
     */
    private String stockAccount;
    /**
     * 取消信息
     */
    private String cancelInfo;
    /**
     * 申报序号
     */
    private String reportNo;
    /**
     * 成交均价
     */
    private String businessPrice;
    /**
     * 市场代码
     */
    private String exchangeType;
    /**
     * 市场名称
     */
    private String exchangeName;
    /**
     * 委托数量
     */
    private String entrustAmount;
    /**
     * 委托日期
     */
    private String entrustDate;
    /**
     * 报盘时间
     */
    private String reportTime;
    /**
     * 当前日期
     */
    private String currDate;
    /**
     * 定位串
     */
    private String positionStr;
    /**
     * 委托属性
     */
    private String entrustProp;
    /**
     * 委托时间
     */
    private String entrustTime;
    /**
     * 委托类别
     */
    private String entrustType;
    /**
     * 委托类别名称
     */
    private String typeName;
    /**
     * 证券名称
     */
    private String stockName;
    /**
     * 委托价格
     */
    private String entrustPrice;
    /**
     * 委托方式
     */
    private String entrustWay;
    /**
     * 委托方式名称
     */
    private String entrustWayName;
    /**
     * 委托编号
     */
    private String entrustNo;
    /**
     * 证券代码
     */
    private String stockCode;
    /**
     * 委托状态
     */
    private String entrustStatus;
    /**
     * 委托状态名称
     */
    private String statusName;
    /**
     * 委托买卖类别
     */
    private String entrustBs;
    /**
     * 买卖类别名称
     */
    private String bsName;


    /**
     * Returned as text, so comparing two balances with equals compares spellings, not values;
     * parse the text before summing or comparing.
     */
    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    /**
     * The filled quantity is held apart from entrustAmount, and nothing here requires it to stay
     * at or below that quantity.
     */
    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Average price is returned exactly as it was set; it is not computed from the filled balance
     * and quantity, so the three can disagree if set separately.
     */
    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    /**
     * Paired with exchangeType, but setting one never updates the other.
     */
    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    /**
     * Date and time strings are not parsed, so their format is whatever the setter received;
     * sorting them as strings works only if every value uses the same fixed width.
     */
    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    /**
     * Opaque string returned as given; no method reads or builds it.
     */
    public String getPositionStr() {
        return positionStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    /**
     * Display name for entrustType; like the other name fields it is set independently of its
     * code.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustWay() {
        return entrustWay;
    }

    public void setEntrustWay(String entrustWay) {
        this.entrustWay = entrustWay;
    }

    public String getEntrustWayName() {
        return entrustWayName;
    }

    public void setEntrustWayName(String entrustWayName) {
        this.entrustWayName = entrustWayName;
    }

    /**
     * Identifies the order as text, so leading zeros and whitespace are kept and take part in
     * equals comparisons.
     */
    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * The status code and statusName are separate fields, so changing one leaves the other as it
     * was.
     */
    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * The buy or sell code is kept as text, and bsName holds its label separately.
     */
    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

}
