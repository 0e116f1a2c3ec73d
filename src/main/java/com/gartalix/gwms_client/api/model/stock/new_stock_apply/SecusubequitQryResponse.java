/*
 * Holds one account's subscription-limit reply as plain mutable fields: two separate amount
 * limits, a quota, market, account and date strings, and a boolean flag. Each field is read and
 * written through its own getter and setter, with no checks or conversion between them. Nothing is
 * computed or cross-checked here, so any agreement between the amounts, the market and the flag
 * rests with whatever fills the object.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

public class SecusubequitQryResponse {
    /**
     * 客户编号
     */
    private String clientId;

    /**
     * 沪市可申购限额
     */
    private double enableAmount;

    /**
     * 深市可申购限额
     */
    private double enableAmount2;

    /**
     * 交易市场
     */
    private String exchangeType;

    /**
     * 股东开户日期
     */
    private String initDate;

    /**
     * 股东注册日期
     */
    private String registerDate;

    /**
     * 科创板可申购额度
     */
    private double stibEnableQuota;

    /**
     * 交易账号
     */
    private String stockAccount;

    /**
     * 是否科创板
     */
    private boolean isKcb;

    /**
     * With the accessor pair named isKcb and setKcb, JavaBean naming exposes this boolean as a
     * property called kcb, not isKcb; it reads false until set.
     */
    public boolean isKcb() {
        return isKcb;
    }

    public void setKcb(boolean kcb) {
        isKcb = kcb;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return clientId;
    }

    /**
     * The two amounts and the quota are primitive doubles, so a value that was never set reads 0.0
     * and can't be told apart from a real zero limit.
     */
    public void setEnableAmount(double enableAmount) {
        this.enableAmount = enableAmount;
    }
    public double getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount2(double enableAmount2) {
        this.enableAmount2 = enableAmount2;
    }
    public double getEnableAmount2() {
        return enableAmount2;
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

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
    public String getRegisterDate() {
        return registerDate;
    }

    public void setStibEnableQuota(double stibEnableQuota) {
        this.stibEnableQuota = stibEnableQuota;
    }
    public double getStibEnableQuota() {
        return stibEnableQuota;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }
    public String getStockAccount() {
        return stockAccount;
    }
}
