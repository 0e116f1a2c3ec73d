/*
 * Holds a parsed grid and its side data between packet parsing and page building. setData clears
 * the grid fields first and then assigns them, and setDataWithInfo adds the extra info and stock
 * properties after that. clear leaves extraInfo, stockProps, price, volume, contactId and hqIndex
 * untouched, and all arrays are stored by reference.
 */
package com.gartalix.zzt_module.grid.model;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.bean.HqIndex;

public class GridModel  {

	private BinaryPacket context;
	/**
	 * GridLoader passes ErrorNo minus one here.
	 */
	private int rowCount;
	
	private int totalCount;
	private String[][] grid;
	private int[] colors;
	private boolean flagged;
    private String extraInfo;

	/**
	 * GridLoader stores market numbers here, one for each data row.
	 */
	private String[] columnTitles;
	private String[] stockProps;
	private String price;
	private String volume;
	private String contactId;
	private HqIndex hqIndex;

	public HqIndex getHqIndex() {
		return hqIndex;
	}

	public void setHqIndex(HqIndex hqIndex) {
		this.hqIndex = hqIndex;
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

	public GridModel()	{
		
	}

	public void clear()	{
		rowCount = 0;
		totalCount = 0;
		grid = null;
		colors = null;
		columnTitles = null;
		flagged = false;
		context = null;
	}

	/**
	 * A grid holding only its header row still counts as not empty.
	 */
	public boolean isEmpty()	{
		return grid == null || grid.length <= 0;
	}

	public void setDataWithInfo(int totalCount, int rowCount, String[][] grid, int[] colors, String[] columnTitles, boolean flagged, String info, String[] props) {
		// setData calls clear, which also resets context to null, so extraInfo and stockProps are
		// assigned only after it returns.
		setData(totalCount, rowCount, grid, colors, columnTitles, flagged);
		extraInfo = info;
		stockProps = props;
	}

	public void setData(int totalCount, int rowCount, String[][] grid, int[] colors, String[] columnTitles, boolean flagged) {
		clear();
		this.totalCount = totalCount;
		this.rowCount = rowCount;
		this.grid = grid;
		this.colors = colors;
		this.columnTitles = columnTitles;
		this.flagged = flagged;
	}
	
	public void setContext(BinaryPacket msg)	{
		context = msg;
	}

	public int getRowCount() {
		return rowCount;
	}
	public String getExtraInfo()	{
		return this.extraInfo;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String[][] getGrid() {
		return grid;
	}

	public int[] getColors() {
		return colors;
	}

	public String[] getColumnTitles() {
		return columnTitles;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public BinaryPacket getContext() {
		return context;
	}
	
	public String[] getStockProps()	{
		return this.stockProps;
	}
}
