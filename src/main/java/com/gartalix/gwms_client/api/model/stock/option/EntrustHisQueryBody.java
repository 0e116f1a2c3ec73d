/*
 * Holds the filters for a paged history query: a date range, property and market codes, a contract
 * code and a paging object, each stored as set.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 委托历史查询对象
 */
public class EntrustHisQueryBody {
    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 委托属性(1-普通委托 2-撤单委托 A-行权委托 B-分红委托)
     */
    private String entrustProp;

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

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * Dates are plain strings passed on as set; nothing checks that startDate comes before endDate
     * or fixes their format.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getEndDate() {
        return endDate;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }
    public String getEntrustProp() {
        return entrustProp;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
    public String getExchangeType() {
        return exchangeType;
    }

    /**
     * The setter keeps the given PageRequest reference, so changing that object afterwards changes
     * this body too; it is null until set.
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public String getStartDate() {
        return startDate;
    }

}
