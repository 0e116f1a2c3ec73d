/*
 * Holds one page of grid data built by GridLoader.buildPage: the display rows with their colors
 * and tags, the titles, the raw grid, and the packet's price, volume, contact id, total count and
 * HqIndex. The setters store references without copying, and buildPage never fills remark or
 * footer.
 */
package com.gartalix.zzt_module.grid;

import com.gartalix.zzt_module.bean.HqIndex;

import java.util.List;

public class GridPage {
    /**
     * One row for each grid row after the header.
     */
    private List<QuotationRow> rows;
    /**
     * The header row with its last entry removed.
     */
    private List<String> titles;

    /**
     * Raw grid whose row 0 is the header.
     */
    private String[][] grid;
    /**
     * Taken from the packet's MaxCount.
     */
    private int totalCount;
    private String price;
    private String volume;
    private String contactId;
    private String remark;
    private String footer;
    private HqIndex hqIndex;

    public List<QuotationRow> getRows() {
        return rows;
    }

    public void setRows(List<QuotationRow> rows) {
        this.rows = rows;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String[][] getGrid() {
        return grid;
    }

    public void setGrid(String[][] grid) {
        this.grid = grid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public HqIndex getHqIndex() {
        return hqIndex;
    }

    public void setHqIndex(HqIndex hqIndex) {
        this.hqIndex = hqIndex;
    }
}
