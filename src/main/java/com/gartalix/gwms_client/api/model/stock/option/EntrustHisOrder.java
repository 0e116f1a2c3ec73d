/*
 * Holds one historical entrust record as a flat set of strings and doubles: identifiers, market
 * and account, direction, type, status and property codes, prices, quantities, times and error
 * fields. Every field has a plain getter and setter with no logic, so coded values stay raw
 * strings and are never checked against the listed codes. Numbers default to 0.0 and strings to
 * null, so a double the source leaves out is indistinguishable from zero.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 委托历史记录
 */
public class EntrustHisOrder {

    /**
     * Declared first but reached only through the accessor pair near the end of the class; as a
     * primitive it reads 0.0 until set.
     */
    private double assurePrice;

    /**
     * 合同号(合同编号)
     */
    private String contractId;


    /**
     * 委托号
     */
    private String entrustNo;

    /**
     * 交易市场
     */
    private String exchangeType;

    /**
     * 委托方向(0-买入 1-卖出 2-备兑开仓 3-备兑平仓 4-行权 5-买入平仓(期权) 6-卖出开仓(期权) 7-备兑锁定(期权) 8-备兑解锁(期权) E-担保品买入 F-担保品卖出 G-锁定 H-解锁 I-行权)
     */
    private String entrustBs;

    /**
     * 委托价格
     */
    private double entrustPrice;

    /**
     * 委托数量
     */
    private double entrustAmount;

    /**
     * 成交数量
     */
    private double businessAmount;

    /**
     * 成交均价
     */
    private double businessPrice;

    /**
     * 上报编号
     */
    private String reportNo;

    /**
     * 委托日期
     */
    private String entrustDate;

    /**
     * 委托时间
     */
    private String entrustTime;

    /**
     * 申报时间
     */
    private String reportTime;

    /**
     * 委托类型 0普通委托 1卖出证券 2买入证券 3激活委托 4取消委托 5期权备兑锁定 6期权备兑解锁 7期权操作 8期权资金划拨 9期权组合锁定 A期权组合解锁
     */
    private String entrustType;

    /**
     * 委托状态(0-未报 1-待报 2-已报 3-已报待撤 4-部分待撤 5-部成待撤（已成交部分,其它部分已撤单） 6-己撤(委托"全部成交"或者委 托"全部已撤"或者委托"部成部撤"）
     * 7-部成(委托"部分成交") 8-已成（委托"全部成交）' 9-废单 A-待审核（证券交易所资金处 于审核中,目前未使用此状态）B-已审核（证券交 易所资金已审核）
     */
    private String entrustStatus;

    /**
     * 错误号
     */
    private String errorNo;

    /**
     * 合约代码
     */
    private String soptCode;

    /**
     * 合约名称
     */
    private String soptName;

    /**
     * 明细编码
     */
    private String positionStr;

    /**
     * 证券代码
     */
    private String soptReportCode;

    /**
     * 错误明细
     */
    private String errorNoT;

    /**
     * 股东账号
     */
    private String stockAccount;

    /**
     * 委托属性(0-限价 3-最优五档即时成交剩余撤销 4-最优五档即时成交转限价 D- 最优五档即时成交剩余转限价)
     */
    private String entrustProp;

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }
    public String getEntrustNo() {
        return entrustNo;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
    public String getExchangeType() {
        return exchangeType;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }
    public String getStockAccount() {
        return stockAccount;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }
    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptName(String soptName) {
        this.soptName = soptName;
    }
    public String getSoptName() {
        return soptName;
    }

    public void setSoptReportCode(String soptReportCode) {
        this.soptReportCode = soptReportCode;
    }
    public String getSoptReportCode() {
        return soptReportCode;
    }

    /**
     * Direction codes mix digits and letters and are compared as strings; the listed codes give
     * exercise under both 4 and I, so a filter for exercise orders must test both values.
     */
    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }
    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
    public double getEntrustAmount() {
        return entrustAmount;
    }

    /**
     * Entrust and business amounts are separate doubles set independently; nothing here keeps
     * businessAmount at or below entrustAmount, so for 100 entrusted and 40 done the remaining 60
     * has to be computed by the caller.
     */
    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }
    public double getBusinessAmount() {
        return businessAmount;
    }

    /**
     * Kept apart from entrustPrice; when the source sends no fill price it stays 0.0, which reads
     * the same as a zero price.
     */
    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }
    public double getBusinessPrice() {
        return businessPrice;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }
    public String getReportNo() {
        return reportNo;
    }

    /**
     * Date and time are separate unparsed strings, so ordering records by time means combining
     * entrustDate with entrustTime in the source's format.
     */
    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }
    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }
    public String getEntrustTime() {
        return entrustTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
    public String getReportTime() {
        return reportTime;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
    public String getEntrustType() {
        return entrustType;
    }

    /**
     * The setter accepts any string, including status codes outside the listed 0 to 9 and A to B.
     */
    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }
    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }
    public String getErrorNo() {
        return errorNo;
    }

    public void setAssurePrice(double assurePrice) {
        this.assurePrice = assurePrice;
    }
    public double getAssurePrice() {
        return assurePrice;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
    public String getContractId() {
        return contractId;
    }

    /**
     * The property codes listed here (0, 3, 4, D) differ from those on the query bodies, so a
     * value used as a query filter is not necessarily the one a record carries.
     */
    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }
    public String getEntrustProp() {
        return entrustProp;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setErrorNoT(String errorNoT) {
        this.errorNoT = errorNoT;
    }
    public String getErrorNoT() {
        return errorNoT;
    }
}
