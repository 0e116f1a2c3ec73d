/*
 * Holds the filters for a paged holdings query: a market code, a contract code and a paging
 * object, each stored as given through its setter.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 持仓查询对象
 */
public class HoldQueryBody {

    /**
     * 交易市场
     */
    private String exchangeType;

    /**
     * 分页参数对象
     */
    private PageRequest pageRequest;

    /**
     * 合约代码
     */
    private String soptCode;

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    /**
     * The PageRequest reference is stored as passed and is null until set.
     */
    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }
    public String getSoptCode() {
        return soptCode;
    }

}
