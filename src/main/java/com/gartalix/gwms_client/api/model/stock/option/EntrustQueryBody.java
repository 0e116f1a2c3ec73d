/*
 * Holds the filters for a paged query of current entrusts: entrust number, property, market, code,
 * query direction and query type, each stored as set and null until set.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * 委托查询对象
 */
public class EntrustQueryBody {
    /**
     * 委托编号
     */
    private String entrustNo;

    /**
     * 委托属性(0-普通委托 1-撤单委托 2-行权委托 F-分红委托)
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
     * 查询方向(1-正序查询 2-倒序查询)
     */
    private String queryKind;

    /**
     * 查询类型(0-全部 1-可撤 2-不可撤 3-可撤和未报)
     */
    private String queryType;

    /**
     * 合约代码
     */
    private String soptCode;

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    /**
     * The property codes documented here (0, 1, 2, F) differ from those on EntrustHisQueryBody and
     * EntrustOrder, so a value copied from either may not mean the same thing in this filter.
     */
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

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    /**
     * queryKind and queryType are unrelated codes that both use digit strings, so setting one
     * where the other is meant passes silently; neither is checked here.
     */
    public void setQueryKind(String queryKind) {
        this.queryKind = queryKind;
    }

    public String getQueryKind() {
        return queryKind;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getSoptCode() {
        return soptCode;
    }
}
