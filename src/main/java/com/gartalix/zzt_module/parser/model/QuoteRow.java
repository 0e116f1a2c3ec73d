/*
 * One order-book row joining both grids' cells, shared header names and a stock-code column.
 */
package com.gartalix.zzt_module.parser.model;

public class QuoteRow {

    public QuoteColumn gridColumn = new QuoteColumn();
    public QuoteColumn secondColumn = new QuoteColumn();
    public QuoteColumn headerColumn = new QuoteColumn();
    public int stockCodeIndex;
}
