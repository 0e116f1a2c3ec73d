/*
 * A mutable holder for one parsed time-share answer. The setters store references as given, so
 * arrays and lists stay shared with whoever passed them. quotes is kept as a List of Object, and
 * getTrendList exposes that same list as TrendData without copying or checking elements.
 */
package com.gartalix.zzt_module.detail;

import com.gartalix.cicc_chartview.model.TrendData;

import java.util.List;

/**
 * A time-share answer as QuoteParser.buildResult gives it: the stock's header, one TrendData per
 * minute so far (quotes), the five-level order book (chartData), and whether it is the five-day chart.
 */
public class QuoteResult {
    private boolean expanded;
    private String newMarketNo;
    private int precision;
    private int lotSize;
    private int decimals;
    private String[] rowNames;
    private int[] sortKeys;
    private StockHeaderData header;
    private List<Object> quotes;
    private ChartData chartData;
    private String[] columnNames;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getNewMarketNo() {
        return newMarketNo;
    }

    public void setNewMarketNo(String newMarketNo) {
        this.newMarketNo = newMarketNo;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * Returns the stored array itself, so a caller's edits show up in this result too.
     */
    public String[] getRowNames() {
        return rowNames;
    }

    public void setRowNames(String[] rowNames) {
        this.rowNames = rowNames;
    }

    public int[] getSortKeys() {
        return sortKeys;
    }

    public void setSortKeys(int[] sortKeys) {
        this.sortKeys = sortKeys;
    }

    public StockHeaderData getHeader() {
        return header;
    }

    public void setHeader(StockHeaderData header) {
        this.header = header;
    }

    public List<Object> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<Object> quotes) {
        this.quotes = quotes;
    }

    /** The quotes as the chart takes them: one TrendData per minute. */
    @SuppressWarnings("unchecked")
    public List<TrendData> getTrendList() {
        // A view through an unchecked cast, not a copy: adding to either list changes both, a null
        // quotes gives null, and an element that is not a TrendData fails with ClassCastException
        // only when it is read as one.
        return (List<TrendData>) (List<?>) quotes;
    }

    public ChartData getChartData() {
        return chartData;
    }

    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

}
