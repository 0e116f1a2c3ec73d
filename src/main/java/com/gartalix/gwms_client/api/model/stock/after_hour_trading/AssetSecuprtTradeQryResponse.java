/*
 * Holds one result record as a mutable bean: a public no-argument constructor and, for each field,
 * a setter that stores its argument unchanged and a getter that returns it, with no validation,
 * conversion or derived values. Of the 33 fields only businessAmount and entrustAmount are double;
 * every other value, prices included, is a String, so callers parse them as needed. Setters can be
 * called in any order and repeated, with the last call winning, and the object holds no link to
 * any other record.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

public class AssetSecuprtTradeQryResponse {
    private String bsName;
    /**
     * A primitive double, so a record where this was never set reads 0.0, which cannot be told
     * apart from a real zero, whereas unset String fields read null.
     */
    private double businessAmount;
    /**
     * 成交均价
     */
    private String businessPrice;
    private String cbpconferId;
    /**
     * Defaults to 0.0 like businessAmount; the two amounts are stored independently and nothing
     * here relates one to the other.
     */
    private double entrustAmount;
    private String entrustBs;
    private String entrustDate;
    private String entrustNo;
    /**
     * 申报价格
     */
    private String entrustPrice;
    private String entrustProp;
    private String entrustStatus;
    private String entrustTime;
    private String entrustType;
    private String entrustWay;
    private String entrustWayName;
    /**
     * errorInfo and errorNo, together with returnInfo, reductionType and seatNo, have no
     * counterpart in HisSecuprtTradeQryResponse, so code copying between the two types has nothing
     * to map them to.
     */
    private String errorInfo;
    private String errorNo;
    private String exchangeType;
    private String initDate;
    private String propName;
    private String propSeatNo;
    private String reductionType;
    private String relationName;
    private String relationTel;
    private String reportNo;
    private String reportTime;
    private String returnInfo;
    private String seatNo;
    private String statusName;
    private String stockAccount;
    private String stockCode;
    private String stockName;
    /**
     * 合约分类名称
     */
    private String typeName;

    /**
     * Leaves every String field null and both amounts at 0.0; values come in only through the
     * setters.
     */
    public AssetSecuprtTradeQryResponse() {
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBsName() {
        return bsName;
    }

    /**
     * Stores the value as given, accepting negatives, NaN or infinities without rounding or
     * checks.
     */
    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setCbpconferId(String cbpconferId) {
        this.cbpconferId = cbpconferId;
    }

    public String getCbpconferId() {
        return cbpconferId;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    /**
     * Takes a String here, whereas HisSecuprtTradeQryResponse declares entrustPrice as double, so
     * moving a value from this type to that one needs an explicit parse, and a null or non-numeric
     * string has no direct double form.
     */
    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    /**
     * entrustStatus and statusName are set separately, and nothing here keeps them consistent with
     * each other.
     */
    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustWay(String entrustWay) {
        this.entrustWay = entrustWay;
    }

    public String getEntrustWay() {
        return entrustWay;
    }

    public void setEntrustWayName(String entrustWayName) {
        this.entrustWayName = entrustWayName;
    }

    public String getEntrustWayName() {
        return entrustWayName;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropSeatNo(String propSeatNo) {
        this.propSeatNo = propSeatNo;
    }

    public String getPropSeatNo() {
        return propSeatNo;
    }

    public void setReductionType(String reductionType) {
        this.reductionType = reductionType;
    }

    public String getReductionType() {
        return reductionType;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationTel(String relationTel) {
        this.relationTel = relationTel;
    }

    public String getRelationTel() {
        return relationTel;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    /**
     * No format or length check is applied, so null, empty or padded codes are kept exactly as
     * passed.
     */
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns the price String exactly as set and never parsed, so it may be null even when
     * businessAmount holds a nonzero value.
     */
    public String getBusinessPrice() {
        return businessPrice;
    }

    /**
     * This setter follows its getter, unlike the other pairs, which has no effect on behaviour; it
     * stores the String as given.
     */
    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }
}
