/*
 * A mutable row holder in which each pair of setters writes the same field under two names, and
 * the getters read those three fields back as stored. Texts and names are one list, codes are the
 * column titles and the type is the market tag.
 */
package com.gartalix.zzt_module.grid;

import java.util.List;

/**
 * One row of a quote grid page: its cell texts, the colour of each cell, the row's market numbers
 * (the page's column titles) and its market tag ("港", "融", "科", ...).
 */
public class QuotationRow {
    private List<String> values;
    private List<Integer> colors;
    private String[] columnTitles;
    private String marketTag;

    /**
     * Stores the caller's list itself, so later changes to it show through both getTexts and
     * getNames.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    public void setCells(List<String> cells) {
        this.values = cells;
    }

    public List<String> getTexts() {
        return values;
    }

    public List<String> getNames() {
        return values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColumnTitles(String[] columnTitles) {
        this.columnTitles = columnTitles;
    }

    /**
     * Overwrites whatever setColumnTitles stored, and the reverse; the last call wins.
     */
    public void setMarketNos(String[] marketNos) {
        this.columnTitles = marketNos;
    }

    public String[] getCodes() {
        return columnTitles;
    }

    public void setMarketTag(String marketTag) {
        this.marketTag = marketTag;
    }

    public void setTypeLabel(String typeLabel) {
        this.marketTag = typeLabel;
    }

    public String getType() {
        return marketTag;
    }
}
