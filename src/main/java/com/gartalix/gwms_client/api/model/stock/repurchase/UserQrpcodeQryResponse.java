/*
 * Describes one repurchase product returned by a code query: its term, unit, quota, declaration
 * limits, start date, flags and three yield rates. It is a mutable bean whose accessors each read
 * or write a single field with no validation or derived values. Numeric limits and the quota are
 * primitive doubles defaulting to 0.0, while the three rates are boxed and remain null until set,
 * so callers can detect a missing rate.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class UserQrpcodeQryResponse {
    /**
     * 回购有效天数
     */
    private String apptermDay;
    /**
     * 回购期限
     */
    private String bondTerm;
    /**
     * 回购最小单位
     */
    private double buyUnit;
    /**
     * 拥有可回购资金额度
     */
    private double enableQuota;
    /**
     * 交易所
     */
    private String exchangeType;
    /**
     * 到期购回收益率
     */
    private Double expireYearRate;
    /**
     * 委托申报最高量
     */
    private double highBalance;
    /**
     * 回购起始日
     */
    private String initDate;
    /**
     * 委托申报最低量
     */
    private double lowBalance;
    /**
     * 展期标志
     */
    private String postponeFlag;
    /**
     * 提前购回标志
     */
    private String preBackFlag;
    /**
     * 提前购回收益率
     */
    private Double preendYearRate;
    /**
     * 回购提前终止预约年化收益率
     */
    private Double pretermYearRate;
    /**
     * 回购代码
     */
    private String stockCode;
    /**
     * 证券名称
     */
    private String stockName;

    /**
     * The valid-days count is a string, not a number, so arithmetic on it needs parsing by the
     * caller.
     */
    public String getApptermDay() {
        return apptermDay;
    }

    public void setApptermDay(String apptermDay) {
        this.apptermDay = apptermDay;
    }

    public String getBondTerm() {
        return bondTerm;
    }

    public void setBondTerm(String bondTerm) {
        this.bondTerm = bondTerm;
    }

    /**
     * The purchase unit, lowest and highest declaration amounts are separate doubles; nothing here
     * keeps the low amount under the high one or checks that either fits the unit.
     */
    public double getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(double buyUnit) {
        this.buyUnit = buyUnit;
    }

    /**
     * Under JavaBeans naming these two accessors expose a property called enableQuote, not
     * enableQuota, so any rename changes the property name that bean-based tools see.
     */
    public double getEnableQuote() {
        return enableQuota;
    }

    public void setEnableQuote(double enableQuota) {
        this.enableQuota = enableQuota;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public Double getExpireYearRate() {
        return expireYearRate;
    }

    public void setExpireYearRate(Double expireYearRate) {
        this.expireYearRate = expireYearRate;
    }

    public double getHighBalance() {
        return highBalance;
    }

    public void setHighBalance(double highBalance) {
        this.highBalance = highBalance;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public double getLowBalance() {
        return lowBalance;
    }

    public void setLowBalance(double lowBalance) {
        this.lowBalance = lowBalance;
    }

    public String getPostponeFlag() {
        return postponeFlag;
    }

    public void setPostponeFlag(String postponeFlag) {
        this.postponeFlag = postponeFlag;
    }

    public String getPreBackFlag() {
        return preBackFlag;
    }

    public void setPreBackFlag(String preBackFlag) {
        this.preBackFlag = preBackFlag;
    }

    /**
     * The early-repurchase, at-expiry and early-termination rates are independent boxed fields,
     * and any one of them may be null.
     */
    public Double getPreendYearRate() {
        return preendYearRate;
    }

    public void setPreendYearRate(Double preendYearRate) {
        this.preendYearRate = preendYearRate;
    }

    public Double getPretermYearRate() {
        return pretermYearRate;
    }

    public void setPretermYearRate(Double pretermYearRate) {
        this.pretermYearRate = pretermYearRate;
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
}
