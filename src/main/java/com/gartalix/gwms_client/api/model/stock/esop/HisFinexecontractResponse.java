/*
 * Holds one historical contract record as a mutable bean: each setter stores its argument
 * unchanged and each getter returns the stored field, with no computation or check. Many of its
 * fields share names and types with ContractQueryResponse. It also carries a contract term and a
 * clearing date, and it lacks fields such as marketValue, profit, avMarginRatio and
 * integralUpdate. Doubles read 0.0 and Strings read null until set.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 历史金融产品合约查询
 */

public class HisFinexecontractResponse {

    /*履约金额*/
    private double backBalance;
    /*授信担保折算金额*/
    private double bfareBalance;

    /**
     * No comment of its own; same name and String type as clientId in ContractQueryResponse.
     */
    private String clientId;

    /**
     * Contract number as a String, matching contractId in ContractQueryResponse and in the request
     * types that take one.
     */
    private String contractId;
    /*合约期限*/
    private double contractTerm;
    /*到期日*/
    private String dateBack;
    /*清算日*/
    private String dateClear;
    /*委托本金*/
    private double entrustAmount;
    /*委托余额*/
    private double entrustBalance;
    /*委托日期*/
    private String entrustDate;
    /*交易市场*/
    private String exchangeType;
    /*高管标识*/
    private String executivesFlag;
    /*合约还款年化利率*/
    private double expireYearRate;

    /**
     * Uncommented here, but declared as the same double as finSellBalance in
     * ContractQueryResponse.
     */
    private double finSellBalance;
    /*合约状态*/
    private String finexeContractStatus;
    /*合约类型*/
    private String finexeContractType;

    /**
     * A raw String like the other dates in this class; nothing parses it or checks its format.
     */
    private String initDate;
    /*关联合约号*/
    private String joinContractId;
    /*预警比例*/
    private double marginAlertRatio;
    /*平仓比例*/
    private double marginDrawRatio;
    /*关注比例*/
    private double marginFocusRatio;
    /*处置比例*/
    private double marginTreatRatio;
    /*币种*/
    private String moneyType;
    /*实际履约*/
    private double realBackBalance;
    /*实际到期日*/
    private String realDateBack;
    /*实际合约年化利率*/
    private double realYearRate;
    /*备注*/
    private String remark;
    /*归还本金*/
    private double repaidBalance;
    /*自有资金*/
    private double selfBalance;
    /*结算利息*/
    private double settleInterest;
    /*产品代码*/
    private String soptCode;
    /*息费*/
    private double soptTax;
    /*股东账号*/
    private String stockAccount;
    /*标的证券*/
    private String stockCode;
    /*标的证券简称*/
    private String stockName;
    /*应计利息*/
    private double sumBackAmount;
    /*未结息*/
    private double unsettleInterest;

    public void setBackBalance(double backBalance) {
        this.backBalance = backBalance;
    }

    /**
     * Reads 0.0 when never set, so an absent amount and a zero amount look the same to callers.
     */
    public double getBackBalance() {
        return this.backBalance;
    }

    public void setBfareBalance(double bfareBalance) {
        this.bfareBalance = bfareBalance;
    }

    public double getBfareBalance() {
        return this.bfareBalance;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractId() {
        return this.contractId;
    }

    /**
     * Term is a double, while KindrateQryRequest holds prodKindDays as an int; matching a term to
     * a product's days needs a conversion by the caller, e.g. 180.0 to 180.
     */
    public void setContractTerm(double contractTerm) {
        this.contractTerm = contractTerm;
    }

    public double getContractTerm() {
        return this.contractTerm;
    }

    public void setDateBack(String dateBack) {
        this.dateBack = dateBack;
    }

    public String getDateBack() {
        return this.dateBack;
    }

    /**
     * The clearing date exists only in this history record; ContractQueryResponse has no such
     * field, so code that maps one type to the other must leave it unset.
     */
    public void setDateClear(String dateClear) {
        this.dateClear = dateClear;
    }

    public String getDateClear() {
        return this.dateClear;
    }

    /**
     * A double as in ContractQueryResponse; passing it into EntryEntrustRequest needs a cast to
     * long that drops any fraction, e.g. 2000.5 becomes 2000.
     */
    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getEntrustAmount() {
        return this.entrustAmount;
    }

    public void setEntrustBalance(double entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public double getEntrustBalance() {
        return this.entrustBalance;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustDate() {
        return this.entrustDate;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return this.exchangeType;
    }

    public void setExecutivesFlag(String executivesFlag) {
        this.executivesFlag = executivesFlag;
    }

    public String getExecutivesFlag() {
        return this.executivesFlag;
    }

    public void setExpireYearRate(double expireYearRate) {
        this.expireYearRate = expireYearRate;
    }

    public double getExpireYearRate() {
        return this.expireYearRate;
    }

    public void setFinSellBalance(double finSellBalance) {
        this.finSellBalance = finSellBalance;
    }

    public double getFinSellBalance() {
        return this.finSellBalance;
    }

    /**
     * Status is an unvalidated String; any code the caller sets is kept as is.
     */
    public void setFinexeContractStatus(String finexeContractStatus) {
        this.finexeContractStatus = finexeContractStatus;
    }

    public String getFinexeContractStatus() {
        return this.finexeContractStatus;
    }

    public void setFinexeContractType(String finexeContractType) {
        this.finexeContractType = finexeContractType;
    }

    public String getFinexeContractType() {
        return this.finexeContractType;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getInitDate() {
        return this.initDate;
    }

    public void setJoinContractId(String joinContractId) {
        this.joinContractId = joinContractId;
    }

    public String getJoinContractId() {
        return this.joinContractId;
    }

    /**
     * The four threshold ratios are independent fields; no order among them is enforced here.
     */
    public void setMarginAlertRatio(double marginAlertRatio) {
        this.marginAlertRatio = marginAlertRatio;
    }

    public double getMarginAlertRatio() {
        return this.marginAlertRatio;
    }

    /**
     * The live contract record names this accessor setMarginDawRatio, so a copy between the two
     * types that matches properties by name misses this field, and the value must be moved by
     * hand.
     */
    public void setMarginDrawRatio(double marginDrawRatio) {
        this.marginDrawRatio = marginDrawRatio;
    }

    public double getMarginDrawRatio() {
        return this.marginDrawRatio;
    }

    public void setMarginFocusRatio(double marginFocusRatio) {
        this.marginFocusRatio = marginFocusRatio;
    }

    public double getMarginFocusRatio() {
        return this.marginFocusRatio;
    }

    public void setMarginTreatRatio(double marginTreatRatio) {
        this.marginTreatRatio = marginTreatRatio;
    }

    public double getMarginTreatRatio() {
        return this.marginTreatRatio;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyType() {
        return this.moneyType;
    }

    /**
     * realBackBalance and backBalance are kept separately, and neither is derived from the other.
     */
    public void setRealBackBalance(double realBackBalance) {
        this.realBackBalance = realBackBalance;
    }

    public double getRealBackBalance() {
        return this.realBackBalance;
    }

    public void setRealDateBack(String realDateBack) {
        this.realDateBack = realDateBack;
    }

    public String getRealDateBack() {
        return this.realDateBack;
    }

    public void setRealYearRate(double realYearRate) {
        this.realYearRate = realYearRate;
    }

    public double getRealYearRate() {
        return this.realYearRate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Same name and double type as repaidBalance in FinancingBalanceBackRequest.
     */
    public void setRepaidBalance(double repaidBalance) {
        this.repaidBalance = repaidBalance;
    }

    public double getRepaidBalance() {
        return this.repaidBalance;
    }

    public void setSelfBalance(double selfBalance) {
        this.selfBalance = selfBalance;
    }

    public double getSelfBalance() {
        return this.selfBalance;
    }

    /**
     * This record has settleInterest and unsettleInterest but no batch-unsettled interest field,
     * unlike ContractQueryResponse.
     */
    public void setSettleInterest(double settleInterest) {
        this.settleInterest = settleInterest;
    }

    public double getSettleInterest() {
        return this.settleInterest;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getSoptCode() {
        return this.soptCode;
    }

    public void setSoptTax(double soptTax) {
        this.soptTax = soptTax;
    }

    public double getSoptTax() {
        return this.soptTax;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return this.stockAccount;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return this.stockCode;
    }

    /**
     * Plain String with no length or content check.
     */
    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return this.stockName;
    }

    public void setSumBackAmount(double sumBackAmount) {
        this.sumBackAmount = sumBackAmount;
    }

    public double getSumBackAmount() {
        return this.sumBackAmount;
    }

    public void setUnsettleInterest(double unsettleInterest) {
        this.unsettleInterest = unsettleInterest;
    }

    /**
     * With no equals, hashCode or toString defined, instances compare by identity and print in the
     * default Object form.
     */
    public double getUnsettleInterest() {
        return this.unsettleInterest;
    }
}
