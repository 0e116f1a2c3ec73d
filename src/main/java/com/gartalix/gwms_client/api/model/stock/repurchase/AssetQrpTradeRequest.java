/*
 * Request object for a repurchase trade, holding the stock account, stock code, end date, quantity
 * and postpone flag that a caller fills in.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName AssetQrpTradeRequest
 * @Description 参与受托
 */
public class AssetQrpTradeRequest {
    //股东账号
    private String stockAccount;
    //资产代码，交易所证券代码
    private String stockCode;
    //有效期（YYYYMMDD）
    private String endDate;
    //受托库入库数量
    private double entrustBalance;
    //是否允许顺延
    private String postponeFlag;

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Stores the text as given. The YYYYMMDD format noted on the field is not checked here, so a
     * wrong value passes through unchanged.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getEntrustBalance() {
        return entrustBalance;
    }

    /**
     * entrustBalance is a double, so it defaults to 0.0 when never set, and no check limits it to
     * whole quantities.
     */
    public void setEntrustBalance(double entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public String getPostponeFlag() {
        return postponeFlag;
    }

    public void setPostponeFlag(String postponeFlag) {
        this.postponeFlag = postponeFlag;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

}
