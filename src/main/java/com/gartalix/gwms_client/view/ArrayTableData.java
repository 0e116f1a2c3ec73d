/*
 * Wraps a two-dimensional array as SmartTable table data, with each inner array becoming one
 * Column. create builds those columns, passes a copy of the first inner array as the table's data
 * list, and keeps the whole array as cells. The rows field holds the same Column objects the
 * parent table uses, so the bulk setters change every column's format, draw format, min width or
 * max width in one call. transpose is a standalone helper that swaps the two indexes of a jagged
 * array.
 */
package com.gartalix.gwms_client.view;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 重写tabledata 实现部分功能
 *
 */

public class ArrayTableData<T> extends com.bin.david.form.data.table.TableData<T> {

    /**
     * Holds the Column objects built by create, one per inner array; they are the same objects the
     * parent table shows.
     */
    private List<com.bin.david.form.data.column.Column<T>> rows;
    /**
     * The array that create was given, returned unchanged by getCells.
     */
    private T[][] cells;

    /**
     * Result length is the longest row's length, and each result row has matrix.length slots;
     * cells missing from short rows stay null, e.g. {{a,b,c},{d}} gives {{a,d},{b,null},{c,null}}.
     * Returns null for null input or when no row has any elements.
     */
    public static <T> T[][] transpose(T[][] matrix) {
        T[][] result = null;
        if (matrix != null) {
            T[] comRow = null;
            int rowsCount = 0;
            for (T[] row : matrix) {
                if (row != null && row.length > rowsCount) {
                    rowsCount = row.length;
                    comRow = row;
                }
            }
            if (comRow != null) {
                // The outer array takes the input's own component type, so the result is the same
                // array class as the input.
                result = (T[][]) Array.newInstance(matrix.getClass()
                        .getComponentType(), rowsCount);
                for (int i = 0; i < matrix.length; i++) {
                    for (int j = 0; j < matrix[i].length; j++) {
                        if (result[j] == null) {
                            // Each result row is created on first use, typed from the widest row's
                            // component type.
                            result[j] = (T[]) Array.newInstance(comRow.getClass().getComponentType(), matrix.length);
                        }
                        result[j][i] = matrix[i][j];

                    }
                }
            }
        }
        return result;
    }


    /**
     * Each entry of datas becomes one Column, titled by titles[i] or by "" when titles is null.
     * datas[0] is used as the data list, so datas needs at least one entry.
     */
    public static <T> ArrayTableData<T> create(String title, String[] titles, T[][] datas, com.bin.david.form.data.format.draw.IDrawFormat<T> format) {
        List<com.bin.david.form.data.column.Column<T>> list = new ArrayList<com.bin.david.form.data.column.Column<T>>();
        for (int i = 0; i < datas.length; i++) {
            T[] row = datas[i];
            com.bin.david.form.data.column.Column<T> rowS = new com.bin.david.form.data.column.Column<T>(titles == null ? "" : titles[i],
                    null, format);
            rowS.setDatas(Arrays.asList(row));
            list.add(rowS);
        }
        // The first inner array is copied into a new ArrayList and used as the table's data list,
        // so its size sets the data list length.
        ArrayList<T> t = new ArrayList<T>(Arrays.asList(datas[0]));
        ArrayTableData<T> tableData = new ArrayTableData<T>(title, t, list);
        tableData.setCells(datas);
        return tableData;
    }

    public static <T> ArrayTableData<T> createWithConfig(com.bin.david.form.core.SmartTable table, String title, T[][] datas, com.bin.david.form.data.format.draw.IDrawFormat<T> format) {
        // create is called with null titles, so every column title would be ""; hiding the title
        // row avoids an empty header.
        table.getConfig().setShowColumnTitle(false);
        return create(title, null, datas, format);
    }


    public void setCellStyle(com.bin.david.form.data.format.IFormat<T> style) {
        for (com.bin.david.form.data.column.Column<T> row : rows) {
            row.setFormat(style);
        }

    }


    public void setFormat(com.bin.david.form.data.format.draw.IDrawFormat<T> format) {
        for (com.bin.david.form.data.column.Column<T> row : rows) {
            row.setDrawFormat(format);
        }
    }

    /**
     * Applies the value to every row through setMinWidth. The parameter name does not match the method name.
     */
    public void setMinWidth(int hight) {
        for (com.bin.david.form.data.column.Column<T> row : rows) {
            row.setMinWidth(hight);
        }

    }

    public void setMaxWidth(int hight) {
        for (com.bin.david.form.data.column.Column<T> row : rows) {
            row.setMaxWidth(hight);
        }

    }

    protected ArrayTableData(String title, List<T> data, List<com.bin.david.form.data.column.Column<T>> rows) {
        // The parent gets its own copy of the list, but it holds the same Column objects as rows,
        // so the bulk setters below still reach every shown column.
        super(title, data, new ArrayList<com.bin.david.form.data.column.Column<T>>(rows));
        this.rows = rows;
    }


    public List<com.bin.david.form.data.column.Column<T>> getRows() {
        return rows;
    }

    public T[][] getCells() {
        return cells;
    }

    public void setCells(T[][] cells) {
        this.cells = cells;
    }

}
