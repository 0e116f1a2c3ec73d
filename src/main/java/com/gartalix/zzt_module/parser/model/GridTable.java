/*
 * Holds a split string grid with one label list per row; GridParser.parseTable leaves every list
 * empty.
 */
package com.gartalix.zzt_module.parser.model;

import java.util.List;

public class GridTable {

	private String[][] cells;
	private List<String>[] labels;
	
	public String[][] getCells() {
		return cells;
	}
	
	public void setCells(String[][] cells) {
		this.cells = cells;
	}
	
	public List<String>[] getLabels() {
		return labels;
	}
	
	public void setLabels(List<String>[] labels) {
		this.labels = labels;
	}
}
