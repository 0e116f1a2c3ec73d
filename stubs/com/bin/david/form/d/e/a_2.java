// Stand-in for SmartTable: ArrayTableData (obfuscated name): a table from a 2-D array, one inner array per column;
// static a(name, titles, data, drawFormat) = create, a(matrix) = transpose.
package com.bin.david.form.d.e;

import com.bin.david.form.d.a.b_2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_2<T> extends e_2<T> {
    protected a_2(String tableName, List<T> t, List<b_2<T>> columns) {
        super(tableName, t, columns);
    }

    protected static <T> List<b_2<T>> columns(String[] titleNames, T[][] data, com.bin.david.form.d.c.c.c_2<T> drawFormat) {
        List<b_2<T>> columns = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            b_2<T> column = new b_2<T>(titleNames == null || i >= titleNames.length || titleNames[i] == null ? "" : titleNames[i],
                    null, drawFormat);
            column.setDatas(new ArrayList<>(Arrays.asList(data[i])));
            columns.add(column);
        }
        return columns;
    }

    protected static <T> List<T> rows(T[][] data) {
        return data.length == 0 ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(data[0]));
    }

    public static <T> a_2<T> a(String tableName, String[] titleNames, T[][] data, com.bin.david.form.d.c.c.c_2<T> drawFormat) {
        return new a_2<T>(tableName, rows(data), columns(titleNames, data, drawFormat));
    }

    /** Rows become columns; cells a shorter row lacks stay null. */
    @SuppressWarnings("unchecked")
    public static <T> T[][] a(T[][] matrix) {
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
    protected T clickValue(b_2 column, int row) {
        return (T) column.getValue(row);
    }
}
