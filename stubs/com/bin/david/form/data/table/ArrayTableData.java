// Stand-in for SmartTable: ArrayTableData: a table from a 2-D array, one inner array per column; create builds
// one, transformColumnArray transposes an array.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayTableData<T> extends TableData<T> {
    protected ArrayTableData(String tableName, List<T> t, List<Column<T>> columns) {
        super(tableName, t, columns);
    }

    protected static <T> List<Column<T>> columns(String[] titleNames, T[][] data, com.bin.david.form.data.format.draw.IDrawFormat<T> drawFormat) {
        List<Column<T>> columns = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            Column<T> column = new Column<T>(titleNames == null || i >= titleNames.length || titleNames[i] == null ? "" : titleNames[i],
                    null, drawFormat);
            column.setDatas(new ArrayList<>(Arrays.asList(data[i])));
            columns.add(column);
        }
        return columns;
    }

    protected static <T> List<T> rows(T[][] data) {
        return data.length == 0 ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(data[0]));
    }

    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data, com.bin.david.form.data.format.draw.IDrawFormat<T> drawFormat) {
        return new ArrayTableData<T>(tableName, rows(data), columns(titleNames, data, drawFormat));
    }

    /** Rows become columns; cells a shorter row lacks stay null. */
    @SuppressWarnings("unchecked")
    public static <T> T[][] transformColumnArray(T[][] matrix) {
        int width = 0;
        for (T[] row : matrix) width = Math.max(width, row == null ? 0 : row.length);
        Class<?> component = matrix.getClass().getComponentType().getComponentType();
        T[][] result = (T[][]) Array.newInstance(component, width, matrix.length);
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; matrix[i] != null && j < matrix[i].length; j++) result[j][i] = matrix[i][j];
        }
        return result;
    }

    /** The click listener of an array table gets the cell's value. */
    @Override
    @SuppressWarnings("unchecked")
    protected T clickValue(Column column, int row) {
        return (T) column.getValue(row);
    }
}
