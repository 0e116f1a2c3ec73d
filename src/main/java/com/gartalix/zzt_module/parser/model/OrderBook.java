/*
 * Holds what GridParser.parseOrderBook builds: one row for each paired grid row after the first,
 * the summary row from row 0, and both split grids. Setters keep the given references, so later
 * changes to those lists or arrays show through.
 */
package com.gartalix.zzt_module.parser.model;

import java.util.List;

public class OrderBook {

    private List<QuoteRow> rows;
    private List<QuoteRow> summaryRows;
    private String[][] gridCells;
    private String[][] secondGridCells;

    public List<QuoteRow> getRows() {
        return rows;
    }

    public void setRows(List<QuoteRow> rows) {
        this.rows = rows;
    }

    public List<QuoteRow> getSummaryRows() {
        return summaryRows;
    }

    public void setSummaryRows(List<QuoteRow> summaryRows) {
        this.summaryRows = summaryRows;
    }

    public String[][] getGridCells() {
        return gridCells;
    }

    public void setGridCells(String[][] gridCells) {
        this.gridCells = gridCells;
    }

    public String[][] getSecondGridCells() {
        return secondGridCells;
    }

    public void setSecondGridCells(String[][] secondGridCells) {
        this.secondGridCells = secondGridCells;
    }
}
