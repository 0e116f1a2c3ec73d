/*
 * Holds one contract record from the contract query as a mutable bean with a default constructor
 * and one getter and setter per field. Nothing is computed or checked: each setter stores its
 * argument as given and each getter returns the stored field, so the object only carries values
 * from whatever fills it to whatever reads it. Amounts, rates and ratios are primitive doubles
 * that read 0.0 until set. Identifiers, codes, dates and text are Strings that read null until
 * set. FinancingContractQueryRequest carries the same class comment.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 合约查询接口
 */

public class ContractQueryResponse {
    /*平均担保比例*/
    private double avMarginRatio;
    /*履约金额*/
    private double backBalance;
    /*批清算未结息*/
    private double batchUnsettleInterest;
    /*授信担保折算金额*/
    private double bfareBalance;

    /**
     * Client identifier with no comment of its own; EntryEntrustRequest and
     * FinancingExtSotpSellAmountQryRequest declare a clientId String under the same name, so a
     * value read here can go to their setters unchanged.
     */
    private String clientId;

    /**
     * Contract number as a String; it shares its name and type with contractId in
     * EntryEntrustResponse, FinancingBalanceBackRequest and FinancingContractQueryRequest, so a
     * value passes between them without conversion.
     */
    private String contractId;
    /*到期日*/
    private String dateBack;
    /*委托本金*/
    private double entrustAmount;
    /*委托余额*/
    private double entrustBalance;
    /*委托日期*/
    private String entrustDate;
    /*市场类型*/
    private String exchangeType;
    /*高管标志*/
    private String executivesFlag;
    /*合约还款年化利率*/
    private double expireYearRate;
    /*融资卖出余额*/
    private double finSellBalance;
    /*欠息*/
    private double fineBalance;
    /*罚息利率*/
    private double fineRate;
    /*合约状态*/
    private String finexeContractStatus;
    /*合约类型*/
    private String finexeContractType;

    /**
     * Uncommented date kept as a raw String; nothing in this class parses it or checks its format,
     * so it keeps whatever form the caller sets.
     */
    private String initDate;
    /*静态维持整仓盈余*/
    private double integralBalance;
    /*动态维持担保比例*/
    private double integralUpdate;
    /*关联合约号*/
    private String joinContractId;

    /*上次结息日*/
    private double lastInterestDate;
    /*预警比例*/
    private double marginAlertRatio;
    /*平仓比例*/
    private double marginDawRatio;
    /*关注比例*/
    private double marginFocusRatio;
    /*处置比例*/
    private double marginTreatRatio;
    /*标的证券总市值*/
    private double marketValue;
    /*币种*/
    private String moneyType;
    /*预计履约金额*/
    private double preendBackBalance;
    /*盈亏*/
    private double profit;
    /*实际履约*/
    private double realBackBalance;
    /*实际到期日*/
    private String realDateBack;
    /*实际合约年化利率*/
    private double realYearRate;
    /*补充保证金*/
    private double recoupBalance;
    /*补充担保品折算率*/
    private double recoupRate;
    /*备注*/
    private String remark;
    /*归还本金*/
    private double repaidBalance;
    /*自有资金*/
    private double selfBalance;
    /*本年已结息*/
    private double settleInterest;
    /*收费产品*/
    private String soptCode;
    /*本年息费*/
    private double soptTax;
    /*股东账号*/
    private String stockAccount;
    /*标的证券*/
    private String stockCode;
    /*标的证券名称*/
    private String stockName;
    /*证券类型*/
    private String stockType;
    /*应计利息*/
    private double sumBackAmount;
    /*未结息*/
    private double unsettleInterest;

    /**
     * Ratio setters such as this one store the double with no range check, so a negative value or
     * NaN is kept and returned unchanged.
     */
    public void setAvMarginRatio(double avMarginRatio) {
        this.avMarginRatio = avMarginRatio;
    }

    /**
     * Reads 0.0 when the setter was never called, because the field is a primitive double; this
     * value alone cannot tell an absent ratio from a zero one.
     */
    public double getAvMarginRatio() {
        return this.avMarginRatio;
    }

    public void setBackBalance(double backBalance) {
        this.backBalance = backBalance;
    }

    public double getBackBalance() {
        return this.backBalance;
    }

    /**
     * Batch-unsettled interest is a field of its own beside unsettleInterest; the class never
     * sums, compares or reconciles the two.
     */
    public void setBatchUnsettleInterest(double batchUnsettleInterest) {
        this.batchUnsettleInterest = batchUnsettleInterest;
    }

    public double getBatchUnsettleInterest() {
        return this.batchUnsettleInterest;
    }

    /**
     * The amount arrives already computed; nothing here derives it from marketValue or any rate
     * field.
     */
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
     * The due date stays a String, separate from realDateBack, so comparing planned and actual due
     * dates needs both getters and parsing by the caller.
     */
    public void setDateBack(String dateBack) {
        this.dateBack = dateBack;
    }

    public String getDateBack() {
        return this.dateBack;
    }

    /**
     * Takes a double, while EntryEntrustRequest holds entrustAmount as a long; moving a value from
     * this record into that request needs an explicit cast that drops any fraction, e.g. 1500.75
     * becomes 1500.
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

    public void setEntrustDate(String entrustDate)
    {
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

    /**
     * Stored unscaled: whether 0.05 or 5 is set, the same number comes back, since the class
     * applies no percentage conversion.
     */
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

    public void setFineBalance(double fineBalance) {
        this.fineBalance = fineBalance;
    }

    public double getFineBalance() {
        return this.fineBalance;
    }

    public void setFineRate(double fineRate) {
        this.fineRate = fineRate;
    }

    public double getFineRate() {
        return this.fineRate;
    }

    /**
     * Status is a free String code with no check; FinancingContractQueryRequest filters on a field
     * named enContractStatus, and no mapping between the two is done here.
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

    public void setInitDate(String initDate)
    {
        this.initDate = initDate;
    }

    public String getInitDate() {
        return this.initDate;
    }

    public void setIntegralBalance(double integralBalance) {
        this.integralBalance = integralBalance;
    }

    public double getIntegralBalance() {
        return this.integralBalance;
    }

    /**
     * Kept apart from avMarginRatio; the class neither computes nor compares the two ratios.
     */
    public void setIntegralUpdate(double integralUpdate) {
        this.integralUpdate = integralUpdate;
    }

    public double getIntegralUpdate() {
        return this.integralUpdate;
    }

    public void setJoinContractId(String joinContractId) {
        this.joinContractId = joinContractId;
    }

    public String getJoinContractId() {
        return this.joinContractId;
    }

    public void setLastInterestDate(double lastInterestDate) {
        this.lastInterestDate = lastInterestDate;
    }

    public double getLastInterestDate() {
        return this.lastInterestDate;
    }

    /**
     * The alert, focus and treat ratios and marginDawRatio are independent fields, and no order
     * among them is enforced, so any combination of values can be set.
     */
    public void setMarginAlertRatio(double marginAlertRatio) {
        this.marginAlertRatio = marginAlertRatio;
    }

    public double getMarginAlertRatio() {
        return this.marginAlertRatio;
    }

    /**
     * HisFinexecontractResponse names the matching accessor setMarginDrawRatio, so copying between
     * the two response types must call the differently named methods; a copy that matches
     * properties by name skips this field.
     */
    public void setMarginDawRatio(double marginDawRatio) {
        this.marginDawRatio = marginDawRatio;
    }

    public double getMarginDawRatio() {
        return this.marginDawRatio;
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

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getMarketValue() {
        return this.marketValue;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyType() {
        return this.moneyType;
    }

    public void setPreendBackBalance(double preendBackBalance) {
        this.preendBackBalance = preendBackBalance;
    }

    public double getPreendBackBalance() {
        return this.preendBackBalance;
    }

    /**
     * The value may be negative or zero; the setter applies no sign check.
     */
    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getProfit() {
        return this.profit;
    }

    /**
     * backBalance, preendBackBalance and realBackBalance are three separate amounts stored side by
     * side, with no relation among them enforced here.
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

    public void setRecoupBalance(double recoupBalance) {
        this.recoupBalance = recoupBalance;
    }

    public double getRecoupBalance() {
        return this.recoupBalance;
    }

    public void setRecoupRate(double recoupRate) {
        this.recoupRate = recoupRate;
    }

    public double getRecoupRate() {
        return this.recoupRate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Shares its name and double type with repaidBalance in FinancingBalanceBackRequest, so this
     * getter's result can be passed to that request's setter directly.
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

    public void setSettleInterest(double settleInterest) {
        this.settleInterest = settleInterest;
    }

    public double getSettleInterest() {
        return this.settleInterest;
    }

    /**
     * Same name and String type as soptCode in EntryEntrustRequest, KindrateQryRequest and
     * HisFinexecontractResponse.
     */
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

    /**
     * Same name and String type as stockCode in FinancingAssureStockRequest,
     * FinancingRequestBaseBody and FinancingExtSotpSellAmountQryRequest.
     */
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return this.stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return this.stockName;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getStockType() {
        return this.stockType;
    }

    /**
     * Accrued interest is stored as received, not computed from any rate or date field here.
     */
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
     * The class defines no equals, hashCode or toString, so two instances holding equal values are
     * unequal under equals and print in the default Object form.
     */
    public double getUnsettleInterest() {
        return this.unsettleInterest;
    }
}
