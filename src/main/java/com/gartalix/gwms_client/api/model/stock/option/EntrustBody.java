/*
 * Holds the amount, market, order id and code for one entrust action, each filled through a setter
 * and read back unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 委托对象
 */
public class EntrustBody {
    /**
     * 委托数量(行权和资金划拨)
     */
    private long entrustAmount;

    /**
     * 交易市场(SSE-上交所、SZE-深交所)
     */
    private String exchangeType;

    /**
     * 委托编号(行权、解锁时要)
     */
    private String extOrderId;

    /**
     * 证券代码
     */
    private String soptCode;

    /**
     * The amount is a long, unlike the double amounts on the order records, so copying one over
     * needs a cast that drops any fraction, e.g. (long) 2.9 gives 2; an unset amount reads 0.
     */
    public void setEntrustAmount(long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public long getEntrustAmount() {
        return entrustAmount;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExtOrderId(String extOrderId) {
        this.extOrderId = extOrderId;
    }

    public String getExtOrderId() {
        return extOrderId;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getSoptCode() {
        return soptCode;
    }
}
