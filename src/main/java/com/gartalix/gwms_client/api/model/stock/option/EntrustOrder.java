/*
 * Holds one current entrust record: identifiers such as fund account, entrust number and contract,
 * coded direction, type, status and property strings, prices and quantities, times, withdrawal
 * fields and a stock type. Each field is read and written only through its own getter and setter,
 * with no derived values or validation. Coded fields stay raw strings, and the primitive doubles
 * read 0.0 when the source sends nothing.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class EntrustOrder {

    /**
     * 资金账户
     */
    private String fundAccount;

    /**
     * 委托编号
     */
    private String entrustNo;
    /**
     * 交易市场
     */
    private String exchangeType;

    /**
     * 股东帐户
     */
    private String stockAccount;
    /**
     * 合约代码
     */
    private String soptCode;
    /**
     * 合约名称
     */
    private String soptName;

    /**
     * 证券代码
     */

    private String soptReportCode;

    /**
     * 委托方向(0-买入 1-卖出 2-备兑开仓 3-备兑平仓 4-行权 5-买入平仓
     * 6-卖出开仓 7-备兑锁定 8-备兑解锁 E-担保品买入 F-担保品卖出 G-锁定 H-解锁 I-行权）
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
     * 合同编号
     */
    private String reportNo;

    /**
     * 申报时间
     */
    private String reportTime;

    /**
     * 委托类型(0-普通委托 1-卖出证券 2-买入证券 3-激活委托 4-取消委托 5-期权备兑锁定
     * 6-期权备兑解锁 7-期权操作 8-期权资金划拨 9-期权组合锁定 A-期权组合解锁)
     */
    private String entrustType;

    /**
     * 初始日期
     */
    private String initDate;

    /**
     * 委托状态(0-未报 1-待报 2-已报 3-已报待撤 4-部分待撤 5-部成待撤（已成交部分,其它部分已撤单）8-已成（委托"全部成交）' 9-废单）
     */
    private String entrustStatus;

    /**
     * 委托时间
     */
    private String entrustTime;

    /**
     * 委托日期
     */
    private String entrustDate;

    /**
     * 委托属性（1-普通委托 2-撤单委托 A-行权委托 B-分红委托）
     */
    private String entrustProp;
    /**
     * 撤单信息
     */
    private String cancelInfo;
    /**
     * 撤单数量
     */
    private double withdrawAmount;
    /**
     * 可撤标志
     */
    private String withdrawFlag;
    /**
     * 合同序号
     */
    private String contractId;
    /**
     * 明细编码
     */
    private String positionStr;

    /**
     * 错误明细
     */
    private String errorNoT;

    /**
     * 股票类型
     */
    private String stockType;

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * initDate is a separate string from entrustDate; neither is derived from the other here.
     */
    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }
    public String getInitDate() {
        return initDate;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }
    public String getFundAccount() {
        return fundAccount;
    }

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
     * Direction codes are compared as strings, and the listed codes give exercise under both 4 and
     * I, so a check for exercise orders needs both values.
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

    /**
     * Entrust, business and withdraw amounts are three independent doubles; the class keeps no sum
     * between them, so a 100-lot order with 40 filled and 60 withdrawn only adds up if the source
     * sends matching numbers.
     */
    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }
    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }
    public double getBusinessPrice() {
        return businessPrice;
    }

    /**
     * reportNo and contractId are separate strings, both described above as contract numbers, so
     * copy the one the receiving side expects.
     */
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

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
    public String getEntrustType() {
        return entrustType;
    }

    /**
     * The setter stores any status string; the list documented here runs 0 to 5 then 8 and 9,
     * while EntrustHisOrder also lists 6, 7, A and B, so code reading a status should handle
     * values outside this list.
     */
    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }
    public String getEntrustStatus() {
        return entrustStatus;
    }

    /**
     * Time and date are separate strings in source format; sorting records chronologically means
     * combining entrustDate and entrustTime first.
     */
    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }
    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }
    public String getEntrustDate() {
        return entrustDate;
    }

    /**
     * The property codes here (1, 2, A, B) match the list on EntrustHisQueryBody, while
     * EntrustHisOrder documents a different list for a field of the same name.
     */
    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }
    public String getEntrustProp() {
        return entrustProp;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }
    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    /**
     * withdrawFlag is a raw string kept next to withdrawAmount; the class never derives one from
     * the other, so whether an order can still be withdrawn is read only from the flag the source
     * sends.
     */
    public void setWithdrawFlag(String withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }
    public String getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
    public String getContractId() {
        return contractId;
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
